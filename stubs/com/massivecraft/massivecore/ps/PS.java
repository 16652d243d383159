/* Stand-in for MassiveCore's PS: a place, here the chunk that holds a block. */
package com.massivecraft.massivecore.ps;

import org.bukkit.Location;

public final class PS {

	private final String chunk;

	private PS(String chunk) {
		this.chunk = chunk;
	}

	public static PS valueOf(Location location) {
		return new PS(location.getWorld().getName() + " " + (location.getBlockX() >> 4) + " " + (location.getBlockZ() >> 4));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PS && ((PS) other).chunk.equals(chunk);
	}

	@Override
	public int hashCode() {
		return chunk.hashCode();
	}
}
