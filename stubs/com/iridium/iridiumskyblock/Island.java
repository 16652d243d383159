/* Stand-in for IridiumSkyblock's Island: an area with its owner's and members' names. */
package com.iridium.iridiumskyblock;

import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Location;

public class Island {

	private final Predicate<Location> area;
	private final String owner;
	private final List<String> members;

	public Island(Predicate<Location> area, String owner, List<String> members) {
		this.area = area;
		this.owner = owner;
		this.members = members;
	}

	public boolean contains(Location location) {
		return area.test(location);
	}

	public String getOwner() {
		return owner;
	}

	public List<String> getMembers() {
		return members;
	}
}
