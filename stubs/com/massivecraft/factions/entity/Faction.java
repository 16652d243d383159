/* Stand-in for Factions' Faction: one for each name, the wilderness among them. */
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

public final class Faction {

	private static final Map<String, Faction> FACTIONS = new HashMap<>();
	public static final Faction WILDERNESS = get("Wilderness");

	private Faction() {
	}

	public static Faction get(String name) {
		return FACTIONS.computeIfAbsent(name, key -> new Faction());
	}
}
