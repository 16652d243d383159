/*
 * Gates furnace notifications on Factions territory, used when support_factions is set and both
 * Factions and MassiveCore are enabled. A player is notified only while the faction at their
 * position equals their own faction, unless they hold furnace.notify.exempt.
 */
package me.furnace.Support;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import me.furnace.FurnaceNotify;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class IFACTION {

	public static boolean has_support() {
		return FurnaceNotify.CONFIG.getBoolean("support_factions");
	}

	public static boolean has_plugin() {
		Plugin factions = FurnaceNotify.MANAGER.getPlugin("Factions");
		Plugin massive_core = FurnaceNotify.MANAGER.getPlugin("MassiveCore");
		if(factions != null && factions.isEnabled() && massive_core != null && massive_core.isEnabled()) {
			return true;
		} else {
			return false;
		}
	}

	public static Faction get_faction_location(Location location) {
		return BoardColl.get().getFactionAt(PS.valueOf(location));
	}

	public static boolean has_permission(Player TARGET) {
		Faction player_faction = MPlayer.get(TARGET).getFaction();
		// The land checked is at the player's own location, not the furnace's.
		Faction faction = get_faction_location(TARGET.getLocation());
		if(!faction.equals(player_faction)) {
			if(!TARGET.hasPermission("furnace.notify.exempt")) {
				return false;
			}
		}
		return true;
	}
}
