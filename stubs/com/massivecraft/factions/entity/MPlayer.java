/* Stand-in for Factions' MPlayer: a player's faction, the wilderness until it joins one. */
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public final class MPlayer {

	private static final Map<String, MPlayer> PLAYERS = new HashMap<>();
	private Faction faction = Faction.WILDERNESS;

	// A player, or a player's name
	public static MPlayer get(Object player) {
		String name = player instanceof Player ? ((Player) player).getName() : String.valueOf(player);
		return PLAYERS.computeIfAbsent(name, key -> new MPlayer());
	}

	public Faction getFaction() {
		return faction;
	}

	public void setFaction(Faction faction) {
		this.faction = faction;
	}
}
