/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a boss bar that the server sends. */
package net.minecraft.server.v1_15_R1;

public class BossBattleServer extends BossBattle {

	public BossBattleServer(IChatBaseComponent title, BarColor color, BarStyle style) {
		super(title, color, style);
	}
}
