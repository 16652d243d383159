/* Stand-in for the Bukkit API (server 1.15): a block's state at its place. */
package org.bukkit.block;

import org.bukkit.Location;

public class BlockState {

	private final Location location;

	public BlockState(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
