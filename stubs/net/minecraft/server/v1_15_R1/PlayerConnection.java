/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a player's connection, which prints each packet sent to it. */
package net.minecraft.server.v1_15_R1;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

public class PlayerConnection {

	private final String name;

	public PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(Packet packet) {
		CraftServer.print(name + " <- " + packet);
	}
}
