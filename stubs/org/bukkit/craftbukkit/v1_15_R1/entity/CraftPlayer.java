/* Stand-in for CraftBukkit's player (server 1.15): a name, its permissions, where it looks, and its connection. */
package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final Set<String> permissions;
	private final EntityPlayer handle;
	private Location location;

	public CraftPlayer(String name, Set<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
		this.handle = new EntityPlayer(name);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return CraftServer.uuid(name);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		CraftServer.print(name + " <- chat: " + message);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	// The player stands at the block that it looks at
	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// Both arguments are ignored and the block at the player's own position comes back, unlike
		// Bukkit, which traces the line of sight.
		return location.getWorld().getBlockAt(location);
	}
}
