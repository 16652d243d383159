/* Stand-in for the Bukkit API (server 1.15): a furnace's smelting and fuel slots. */
package org.bukkit.inventory;

public class FurnaceInventory {

	private final ItemStack smelting, fuel;

	public FurnaceInventory(ItemStack smelting, ItemStack fuel) {
		this.smelting = smelting;
		this.fuel = fuel;
	}

	public ItemStack getSmelting() {
		return smelting;
	}

	// null when the slot is empty
	public ItemStack getFuel() {
		return fuel;
	}
}
