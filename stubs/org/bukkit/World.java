/* Stand-in for the Bukkit API (server 1.15): a world's blocks and the effects played in it. */
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

public class World {

	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// Air where nothing was placed
	public Block getBlockAt(Location location) {
		return blocks.getOrDefault(location.toString(), new Block(Material.AIR, null));
	}

	public void setBlock(Location location, Block block) {
		blocks.put(location.toString(), block);
	}

	public void playEffect(Location location, Effect effect, int data) {
		CraftServer.print("effect " + effect + " at " + location + " data " + data);
	}
}
