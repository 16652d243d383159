/* Stand-in for the server internals (net.minecraft.server 1.15), reached by reflection: a player entity and its connection. */
package net.minecraft.server.v1_15_R1;

public class EntityPlayer extends EntityHuman {

	public PlayerConnection playerConnection;

	public EntityPlayer(String name) {
		playerConnection = new PlayerConnection(name);
	}
}
