/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a title, a subtitle or their times. */
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private EnumTitleAction a;
	private IChatBaseComponent b;
	private int c, d, e;

	@Override
	public String toString() {
		if (a == EnumTitleAction.TIMES) {
			return "title times: " + c + " " + d + " " + e;
		}
		return a.name().toLowerCase() + ": " + b;
	}
}
