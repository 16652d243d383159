/* Stand-in for the Bukkit API (server 1.15): a furnace's smelting state and inventory. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.FurnaceInventory;

/**
 * A class holding fixed times here, whereas Bukkit's Furnace is an interface whose times can be
 * set.
 */
public class Furnace extends BlockState {

	private final short cookTime, burnTime;
	private final int cookTimeTotal;
	private final FurnaceInventory inventory;

	public Furnace(Location location, short cookTime, int cookTimeTotal, short burnTime, FurnaceInventory inventory) {
		super(location);
		this.cookTime = cookTime;
		this.cookTimeTotal = cookTimeTotal;
		this.burnTime = burnTime;
		this.inventory = inventory;
	}

	public short getCookTime() {
		return cookTime;
	}

	public int getCookTimeTotal() {
		return cookTimeTotal;
	}

	public short getBurnTime() {
		return burnTime;
	}

	public FurnaceInventory getInventory() {
		return inventory;
	}
}
