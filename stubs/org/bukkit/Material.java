/* Stand-in for the Bukkit API (server 1.15): some of the materials, by their names. */
package org.bukkit;

public enum Material {

	AIR, FURNACE, IRON_ORE, GOLD_ORE, NETHER_QUARTZ_ORE, COBBLESTONE, SAND, OAK_LOG, COAL, CHARCOAL, BLAZE_ROD, BUCKET, LAVA_BUCKET;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
