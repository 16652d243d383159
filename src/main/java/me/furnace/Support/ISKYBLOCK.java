/*
 * Gates furnace notifications on IridiumSkyblock islands, looked up at the player's location.
 * Standing outside any island denies notification. On an island, the owner, matched ignoring case,
 * and listed members pass, and others need furnace.notify.exempt.
 */
package me.furnace.Support;

import com.iridium.iridiumskyblock.Island;
import com.iridium.iridiumskyblock.IslandManager;

import me.furnace.FurnaceNotify;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ISKYBLOCK {

	public static boolean has_support() {
		return FurnaceNotify.CONFIG.getBoolean("support_iridiumskyblock");
	}

	public static boolean has_plugin() {
		Plugin plugin = FurnaceNotify.MANAGER.getPlugin("IridiumSkyblock");
		if(plugin != null && plugin.isEnabled()) {
			return true;
		}
		return false;
	}

	public static Island get_island_location(Location location) {
		// A new IslandManager is created for every lookup.
		return new IslandManager().getIslandViaLocation(location);
	}

	public static boolean has_permission(Player TARGET) {
		String name = TARGET.getName();
		Island island = get_island_location(TARGET.getLocation());
		if(island == null) {
			return false;
		}
		if(!island.getOwner().equalsIgnoreCase(name) && !island.getMembers().contains(name)) {
			if(!TARGET.hasPermission("furnace.notify.exempt")) {
				return false;
			}
		}
		return true;
	}
}
