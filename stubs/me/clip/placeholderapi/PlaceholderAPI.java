/* Stand-in for PlaceholderAPI: fills %player_name% and translates '&' colour codes. */
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class PlaceholderAPI {

	/**
	 * Fills only %player_name%; PlaceholderAPI fills any installed expansion's placeholders.
	 */
	public static String setPlaceholders(Player player, String text) {
		if (player != null) {
			text = text.replace("%player_name%", player.getName());
		}
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static List<String> setPlaceholders(Player player, List<String> text) {
		List<String> filled = new ArrayList<>();
		for (String line : text) {
			filled.add(setPlaceholders(player, line));
		}
		return filled;
	}
}
