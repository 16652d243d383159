/*
 * Gates furnace notifications on PlotSquared plots, used when support_plotsquared is set and the
 * plugin is enabled. A player standing outside any plot is allowed. Inside a plot, owners, trusted
 * players and members pass, and anyone else needs furnace.notify.exempt.
 */
package me.furnace.Support;

import com.github.intellectualsites.plotsquared.bukkit.util.BukkitUtil;
import com.github.intellectualsites.plotsquared.plot.object.Plot;

import java.util.UUID;

import me.furnace.FurnaceNotify;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class IPLOTS {

	public static boolean has_support() {
		return FurnaceNotify.CONFIG.getBoolean("support_plotsquared");
	}

	public static boolean has_plugin() {
		Plugin plugin = FurnaceNotify.MANAGER.getPlugin("PlotSquared");
		if(plugin != null && plugin.isEnabled()) {
			return true;
		}
		return false;
	}

	public static Plot get_plot_location(Location location) {
		return BukkitUtil.getPlot(location);
	}

	public static boolean has_permission(Player TARGET) {
		UUID uuid = TARGET.getUniqueId();
		Plot plot = get_plot_location(TARGET.getLocation());
		if(plot == null) {
			return true;
		}
		// Membership is tested by UUID across all three plot roles.
		if(!plot.getOwners().contains(uuid) && !plot.getTrusted().contains(uuid) && !plot.getMembers().contains(uuid)) {
			if(!TARGET.hasPermission("furnace.notify.exempt")) {
				return false;
			}
		}
		return true;
	}
}
