/* Stand-in for PlotSquared's Plot: an area with its owners, trusted players and members. */
package com.github.intellectualsites.plotsquared.plot.object;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import org.bukkit.Location;

public class Plot {

	private final Predicate<Location> area;
	private final Set<UUID> owners = new HashSet<>(), trusted = new HashSet<>(), members = new HashSet<>();

	public Plot(Predicate<Location> area, UUID owner, Set<UUID> members) {
		this.area = area;
		this.owners.add(owner);
		this.members.addAll(members);
	}

	public boolean contains(Location location) {
		return area.test(location);
	}

	public Set<UUID> getOwners() {
		return owners;
	}

	public Set<UUID> getTrusted() {
		return trusted;
	}

	public Set<UUID> getMembers() {
		return members;
	}
}
