/*
 * Wraps one furnace block state, optionally paired with the player looking at it, and turns its
 * cook progress into a configured notification. send_message is the main entry point. It rejects
 * listed players and disabled worlds, derives a percentage from cook time and picks a message key
 * by ten-point band. It then fills placeholders from the furnace inventory and the viewer, and
 * shows the text on the boss bar or action bar. Reaching the finished band also calls
 * send_animation, which plays the configured effect at the furnace; settings are read from
 * FurnaceNotify.CONFIG on every call.
 */
package me.furnace.Manager;

import java.util.List;

import me.furnace.FurnaceNotify;
import me.furnace.Version.IVERSION;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

public class IFURNACE {

	/**
	 * Lowercased viewer name, checked against FurnaceNotify.DATABASE_LIST; only the two-argument
	 * constructor sets it.
	 */
	private String NAME;
	private Player VIEWER;
	private Furnace FURNACE;

	public IFURNACE(Furnace FURNACE) {
		this.FURNACE = FURNACE;
	}

	public IFURNACE(Player VIEWER, Furnace FURNACE) {
		this.VIEWER = VIEWER;
		this.FURNACE = FURNACE;
		this.NAME = this.VIEWER.getName().toLowerCase();
	}

	public Player get_viewer() {
		return this.VIEWER;
	}

	public Furnace get_furnace() {
		return this.FURNACE;
	}

	public Location get_location() {
		return this.FURNACE.getLocation();
	}

	public FurnaceInventory get_inventory() {
		return this.FURNACE.getInventory();
	}

	public int get_cook_time() {
		return this.FURNACE.getCookTime();
	}

	public int get_burn_time() {
		return this.FURNACE.getBurnTime();
	}

	public ItemStack get_smelting_item() {
		return this.get_inventory().getSmelting();
	}

	public ItemStack get_fuel_item() {
		return this.get_inventory().getFuel();
	}

	/**
	 * Resolves the "effect" config string case-insensitively to an Effect constant; a missing,
	 * empty or unrecognised name yields null, which send_animation logs and treats as failure.
	 */
	private Effect effect() {
		String effect_name = FurnaceNotify.CONFIG.getString("effect");
		if(effect_name != null && !effect_name.isEmpty()) {
			try {
				return Effect.valueOf(effect_name.toUpperCase());
			} catch(IllegalArgumentException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Callers compare lowercased world names against this list, so entries only match when written
	 * in lowercase.
	 */
	private List<String> disabled_worlds() {
		return FurnaceNotify.CONFIG.getStringList("disabledworlds");
	}

	/**
	 * Builds a display name from the material constant: IRON_ORE becomes iron_ore, then Iron_ore,
	 * then splits on underscores into Iron Ore. Only the first two words are kept, and a null item
	 * gives an empty string.
	 */
	private String item_name(ItemStack item) {
		if(item == null) {
			return "";
		}
		String name = item.getType().name().toLowerCase();
		name = name.substring(0, 1).toUpperCase() + name.substring(1);
		if(name.contains("_")) {
			String[] parts = name.split("_");
			name = parts[0] + " " + parts[1].substring(0, 1).toUpperCase() + parts[1].substring(1);
		}
		return name;
	}

	/**
	 * Returns false without playing anything when the effect is invalid, the viewer is listed or
	 * the world is disabled; otherwise returns true, even with effect_enabled off.
	 */
	public boolean send_animation() {
		Effect effect_type = effect();
		if(effect_type == null) {
			FurnaceNotify.d("&cEffect was not found or was invalid, check the name in config.");
			return false;
		}
		if(this.FURNACE == null) {
			return false;
		}
		Location location = this.get_location();
		if(FurnaceNotify.DATABASE_LIST.contains(NAME)) {
			return false;
		}
		if(this.disabled_worlds() == null || this.disabled_worlds().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		}
		if(FurnaceNotify.CONFIG.getBoolean("effect_enabled")) {
			int radius = FurnaceNotify.CONFIG.getInt("effect_radius");
			// Plays the effect 2 × radius times with data values from -radius up to radius - 1, so
			// a radius of 3 plays it six times with -3 to 2; zero or negative plays nothing.
			for(int i = -radius; i < radius; i++) {
				location.getWorld().playEffect(location, effect_type, i);
			}
			return true;
		}
		return true;
	}

	/**
	 * Percentage of the current item cooked, from 0 to 100. With a total of 200 ticks, 100 elapsed
	 * gives 50, and 196 or more gives 100 through the early-finish check.
	 */
	private int progress() {
		if(this.FURNACE == null) {
			return 100;
		}
		int total = this.FURNACE.getCookTimeTotal();
		int time = this.get_cook_time();
		// treat the last few ticks as finished
		if(time >= total - 4) {
			return 100;
		}
		// Dividing as doubles keeps partial ratios from truncating to zero; the cast then rounds
		// down, so 199 of 400 gives 49.
		double ratio = (double)time / total;
		return (int)(ratio * 100);
	}

	/**
	 * Returns false when there is no viewer or furnace, the viewer is listed, or the world is
	 * disabled, and true once a message has been sent.
	 */
	public boolean send_message() {
		if(this.VIEWER == null) {
			return false;
		}
		if(this.FURNACE == null) {
			return false;
		}
		if(FurnaceNotify.DATABASE_LIST.contains(NAME)) {
			return false;
		}
		String message = null;
		int percent = this.progress();
		Location location = this.get_location();
		if(this.disabled_worlds() == null || this.disabled_worlds().contains(location.getWorld().getName().toLowerCase())) {
			return false;
		} else {
			// Each band selects a message key: 47 picks "40", 97 still picks "90", and 98 to 100
			// pick "DONE" and also fire the furnace effect.
			if(percent < 10) {
				message = FurnaceNotify.m("0");
			}
			if(percent > 97) {
				message = FurnaceNotify.m("DONE");
				this.send_animation();
			}
			if(percent == 10 || percent == 11 || percent == 12 || percent == 13 || percent == 14 || percent == 15 || percent == 16 || percent == 17 || percent == 18 || 
					percent == 19) {
				message = FurnaceNotify.m("10");
			}
			if(percent == 20 || percent == 21 || percent == 22 || percent == 23 || percent == 24 || percent == 25 || percent == 26 || percent == 27 || percent == 28 || 
					percent == 29) {
				message = FurnaceNotify.m("20");
			}
			if(percent == 30 || percent == 31 || percent == 32 || percent == 33 || percent == 34 || percent == 35 || percent == 36 || percent == 37 || percent == 38 || 
					percent == 39) {
				message = FurnaceNotify.m("30");
			}
			if(percent == 40 || percent == 41 || percent == 42 || percent == 43 || percent == 44 || percent == 45 || percent == 46 || percent == 47 || percent == 48 || 
					percent == 49) {
				message = FurnaceNotify.m("40");
			}
			if(percent == 50 || percent == 51 || percent == 52 || percent == 53 || percent == 54 || percent == 55 || percent == 56 || percent == 57 || percent == 58 || 
					percent == 59) {
				message = FurnaceNotify.m("50");
			}
			if(percent == 60 || percent == 61 || percent == 62 || percent == 63 || percent == 64 || percent == 65 || percent == 66 || percent == 67 || percent == 68 || 
					percent == 69) {
				message = FurnaceNotify.m("60");
			}
			if(percent == 70 || percent == 71 || percent == 72 || percent == 73 || percent == 74 || percent == 75 || percent == 76 || percent == 77 || percent == 78 || 
					percent == 79) {
				message = FurnaceNotify.m("70");
			}
			if(percent == 80 || percent == 81 || percent == 82 || percent == 83 || percent == 84 || percent == 85 || percent == 86 || percent == 87 || percent == 88 || 
					percent == 89) {
				message = FurnaceNotify.m("80");
			}
			if(percent == 90 || percent == 91 || percent == 92 || percent == 93 || percent == 94 || percent == 95 || percent == 96 || percent == 97) {
				message = FurnaceNotify.m("90");
			}

			// With the GEOFURNACE flag off, an empty fuel slot shows as Remaining Fuel; with it
			// on, bucket fuels show as Lava Bucket and an empty slot as Lava.
			if(!FurnaceNotify.GEOFURNACE) {
				message = message.replace("%progress%", ""+percent)
						.replace("%burn_time%", ""+this.get_burn_time())
						.replace("%smelting%", this.item_name(this.get_smelting_item()))
						.replace("%smelting_amount%", ""+this.get_smelting_item().getAmount())
						.replace("%viewer%", this.VIEWER.getDisplayName());
				if(this.get_fuel_item() != null) {
					message = message.replace("%fuel%", this.item_name(this.get_fuel_item()))
							.replace("%fuel_amount%", ""+this.get_fuel_item().getAmount());
				} else {
					message = message.replace("%fuel%", "Remaining Fuel")
							.replace("%fuel_amount%", "");
				}
			} else {
				message = message.replace("%progress%", ""+percent)
						.replace("%burn_time%", ""+this.get_burn_time())
						.replace("%smelting%", this.item_name(this.get_smelting_item()))
						.replace("%smelting_amount%", ""+this.get_smelting_item().getAmount())
						.replace("%viewer%", this.VIEWER.getDisplayName());
				if(this.get_fuel_item() != null) {
					ItemStack fuel = this.get_fuel_item();
					if(fuel.getType().name().contains("BUCKET")) {
						message = message.replace("%fuel%", "Lava Bucket")
								.replace("%fuel_amount%", ""+this.get_fuel_item().getAmount());
					} else {
						message = message.replace("%fuel%", this.item_name(this.get_fuel_item()))
								.replace("%fuel_amount%", ""+this.get_fuel_item().getAmount());
					}
				} else {
					message = message.replace("%fuel%", "Lava")
							.replace("%fuel_amount%", "");
				}
			}

			// With the boss bar enabled, a blank bar is sent ahead of the message on every call;
			// otherwise the text goes to the action bar.
			if(FurnaceNotify.CONFIG.getBoolean("bossbar_enabled")) {
				IVERSION.bossbar_sendBlank(this.VIEWER, false);
				IVERSION.bossbar_send(this.VIEWER, message, false);
			} else {
				IVERSION.actionbar_send(this.VIEWER, message);
			}
			return true;
		}
	}
}
