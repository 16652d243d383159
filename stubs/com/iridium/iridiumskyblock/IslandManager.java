/* Stand-in for IridiumSkyblock's IslandManager: the island at a place; every manager sees the same islands. */
package com.iridium.iridiumskyblock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class IslandManager {

	public static final List<Island> ISLANDS = new ArrayList<>();

	// null outside every island
	public Island getIslandViaLocation(Location location) {
		for (Island island : ISLANDS) {
			if (island.contains(location)) {
				return island;
			}
		}
		return null;
	}
}
