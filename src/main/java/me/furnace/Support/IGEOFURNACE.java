/*
 * True only when the plugin manager finds the queried plugin and it is enabled.
 */
package me.furnace.Support;

import me.furnace.FurnaceNotify;

import org.bukkit.plugin.Plugin;

public class IGEOFURNACE {

	public static boolean has_plugin() {
		Plugin plugin = FurnaceNotify.MANAGER.getPlugin("GeoFurnace");
		if(plugin != null && plugin.isEnabled()) {
			return true;
		}
		return false;
	}
}
