/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a boss bar shown or removed. */
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutBoss implements Packet {

	public enum Action {
		ADD, REMOVE
	}

	private final Action a;
	private final BossBattle b;

	public PacketPlayOutBoss(Action a, BossBattle b) {
		this.a = a;
		this.b = b;
	}

	// A removal may carry no bar
	@Override
	public String toString() {
		String text = "bossbar " + a.name().toLowerCase() + ": " + (b == null ? "" : b.title);
		return a == Action.ADD ? text + " [" + b.color + " " + b.style + "]" : text;
	}
}
