/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a boss bar's text, colour and style. */
package net.minecraft.server.v1_15_R1;

public abstract class BossBattle {

	public enum BarStyle {
		PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20
	}

	public enum BarColor {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
	}

	protected final IChatBaseComponent title;
	protected final BarColor color;
	protected final BarStyle style;

	// The style is set first: javac then lists it first of the nested classes, where IVERSION takes it
	protected BossBattle(IChatBaseComponent title, BarColor color, BarStyle style) {
		this.style = style;
		this.title = title;
		this.color = color;
	}
}
