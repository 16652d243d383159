/* Stand-in for the Bukkit API (server 1.15): an online player. */
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	String getDisplayName();

	UUID getUniqueId();

	Location getLocation();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
