/* Stand-in for PlotSquared's BukkitUtil: the plot at a place. */
package com.github.intellectualsites.plotsquared.bukkit.util;

import java.util.ArrayList;
import java.util.List;

import com.github.intellectualsites.plotsquared.plot.object.Plot;

import org.bukkit.Location;

public class BukkitUtil {

	public static final List<Plot> PLOTS = new ArrayList<>();

	// null outside every plot
	public static Plot getPlot(Location location) {
		for (Plot plot : PLOTS) {
			if (plot.contains(location)) {
				return plot;
			}
		}
		return null;
	}
}
