package me.furnace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.furnace.Commands.FURNACE;
import me.furnace.Scheduler.ISCHEDULER;
import me.furnace.Support.IFACTION;
import me.furnace.Support.IGEOFURNACE;
import me.furnace.Support.IPLOTS;
import me.furnace.Support.ISKYBLOCK;
import me.furnace.Version.IVERSION;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plugin entry point; shared state sits in statics so the command executor and the version and
 * scheduler classes reach it without an instance.
 */
public class FurnaceNotify extends JavaPlugin implements Listener {

	// Plugin
	public static Plugin PLUGIN;

	// Files
	private static File CONFIG_FILE;
	private static File DATABASE_FILE;

	// Configuration
	public static FileConfiguration CONFIG;
	public static boolean GEOFURNACE = false;

	// Data
	public static FileConfiguration DATABASE;
	/**
	 * Lowercased player names written by the toggle command; a name present here is reported as
	 * "disabled", absent as "enabled". It is written to disk only in onDisable, so toggles since
	 * the last disable or reload live only in memory.
	 */
	public static List<String> DATABASE_LIST;

	// Tool's
	public static Server SERVER = Bukkit.getServer();
	public static String PREFIX = "&8[&cFurnaceNotify&8] &r";
	public static PluginManager MANAGER = SERVER.getPluginManager();
	public static BukkitScheduler SCHEDULER = SERVER.getScheduler();
	public static ConsoleCommandSender CONSOLE = SERVER.getConsoleSender();
	/**
	 * Fourth package segment of the server implementation, e.g. "org.bukkit.craftbukkit.v1_8_R3"
	 * gives "v1_8_R3"; a package with fewer than four segments throws during class initialisation.
	 */
	public static String VERSION = SERVER.getClass().getPackage().getName().split("\\.")[3];

	// Start plugin
	public void onEnable() {

		// Must be set first; every step below and all static helpers go through PLUGIN.
		PLUGIN = this;

		// Grab database file
		DATABASE_FILE = new File(PLUGIN.getDataFolder(), "database.dat");

		// Try to create file if not exist
		if (!(DATABASE_FILE.exists())) {

			PLUGIN.saveResource("database.dat", false);

		}

		// Load the file
		DATABASE = YamlConfiguration.loadConfiguration(DATABASE_FILE);
		DATABASE_LIST = DATABASE.getStringList("Users");

		// Create the list if missing
		if (DATABASE_LIST == null) {

			DATABASE_LIST = new ArrayList<String>();

		}

		// Write default config if missing
		saveDefaultConfig();

		// Get plugin info
		Double V = Double.valueOf(getDescription().getVersion());

		// Grab config file
		CONFIG_FILE = new File(PLUGIN.getDataFolder(), "config.yml");

		// Load the config
		CONFIG = YamlConfiguration.loadConfiguration(CONFIG_FILE);

		// Check if version miss match
		// or is a first time user
		if ((CONFIG.getString("ver") == null) || (CONFIG.getDouble("ver") != V)) {

			// Warn about it
			s(PREFIX + "&c&lIt seems like you are outdated, creating new settings...");

			// Store plugin version and defaults
			CONFIG.set("ver", V);
			// Reached when "ver" is missing or differs from the plugin version, so these bossbar
			// values overwrite user edits on every version change. Versions compare as doubles, so
			// "1.10" and "1.1" count as equal.
			CONFIG.set("bossbar_enabled", true);
			CONFIG.set("bossbar_color", "purple");
			CONFIG.set("bossbar_style", "progress");

			// Save
			try {

				// Save file
				CONFIG.save(CONFIG_FILE);

			} catch (IOException e) {

				// Debug
				e.printStackTrace();

			}

		}

		// Start scheduler and version support
		new ISCHEDULER();
		new IVERSION(true);

		// Create listener
		MANAGER.registerEvents(this, PLUGIN);

		// Create command
		getCommand("furnace").setExecutor(new FURNACE());

		// Then debug
		SCHEDULER.runTaskLater(PLUGIN, new Runnable() {

			// Runs 20 ticks (one second at 20 ticks per second) after enable; until then
			// GEOFURNACE stays false.
			@Override
			public void run() {

				// Send message
				d("&aPlugin command have been created sucessfully.");
				if (hasPlaceholderAPI()) {

					d("&dPlaceholderAPI support have been found, using it for messages.");

				}
				if (IFACTION.has_support() && IFACTION.has_plugin()) {

					d("&dFactions support have been found, using it.");

				}
				if (IPLOTS.has_support() && IPLOTS.has_plugin()) {

					d("&dPlotSquared support have been found, using it.");

				}
				if (ISKYBLOCK.has_support() && ISKYBLOCK.has_plugin()) {

					d("&dIridiumSkyblock support have been found, using it.");

				}
				// GEOFURNACE is set whether or not debug is on; d() only gates the message.
				if (IGEOFURNACE.has_plugin()) {

					// Grab geofurnace
					GEOFURNACE = true;

					d("&dGeoFurnace support have been found, using it.");

				}

			}

		}, 20);

	}

	// Disable plugin
	public void onDisable() {

		// Revert updates
		// and save data
		if (ISCHEDULER.RUNNING) {

			// Cancel task
			ISCHEDULER.TASK.cancel();

			// Update
			ISCHEDULER.RUNNING = false;

			// Send message
			d("&cPlugin scheduler have been disabled.");

		}

		// Remove bossbar from
		// all users
		for (Player USERS : SERVER.getOnlinePlayers()) {

			// Send blank
			IVERSION.bossbar_sendBlank(USERS, false);

		}

		// Add collected users
		DATABASE.set("Users", DATABASE_LIST);

		// Save the file
		try {

			// Save database
			DATABASE.save(DATABASE_FILE);

		} catch (IOException e) {

			// Debug
			e.printStackTrace();

		}

		// Remove config
		CONFIG = null;

		// Remove database
		DATABASE = null;
		// onEnable rebuilds all of these, which the reload command depends on; until it runs,
		// CONFIG is null and d() and m() throw.
		DATABASE_FILE = null;

		// Reset geofurnace
		GEOFURNACE = false;

	}

	// Tool's
	public static boolean hasPlaceholderAPI() {

		// Grab plugin's
		Plugin pl = SERVER.getPluginManager().getPlugin("PlaceholderAPI");

		// Check if found
		if (pl != null && pl.isEnabled()) {

			return true;

		}

		return false;

	}

	public static void s(String MSG) {

		// Send message
		CONSOLE.sendMessage(ChatColor.translateAlternateColorCodes('&', MSG));

	}

	/**
	 * Prints only when "debug" is true in the config; CONFIG must already be loaded.
	 */
	public static void d(String MSG) {

		// Check if debug in config
		if (CONFIG.getBoolean("debug")) {

			// Debug message
			s(PREFIX + MSG);

		}

	}

	/**
	 * Returns the config text uncoloured when found; a missing or empty entry gives a fallback
	 * naming the path, e.g. a missing "Messages.reload" yields "Message reload was not found".
	 */
	public static String m(String PATH) {

		// Check for message
		String M = CONFIG.getString("Messages." + PATH);

		// Check if not found
		if (M == null || M.isEmpty()) {

			// Set message
			M = color(null, "&cMessage " + PATH + " &cwas not found");

		}

		// Send back message
		return M;

	}

	public static String decolor(String MSG) {

		// Check if empty
		if (MSG == null || MSG.isEmpty()) {

			return "";

		}

		// Clean color
		return ChatColor.stripColor(MSG);

	}

	/**
	 * USER may be null, as m passes it. With PlaceholderAPI enabled, its result is returned as is
	 * and the '&' translation below is skipped.
	 */
	public static String color(Player USER, String MSG) {

		// Check if empty
		if (MSG == null || MSG.isEmpty()) {

			return "";

		}

		// Check if support
		if (hasPlaceholderAPI()) {

			// Set placeholders
			return PlaceholderAPI.setPlaceholders(USER, MSG);

		}

		// Inject color
		return ChatColor.translateAlternateColorCodes('&', MSG);

	}

	/**
	 * Prefers the plain name; if unset or owned by another plugin, retries the namespaced form,
	 * e.g. "Furnace" becomes "furnacenotify:furnace" for a plugin named FurnaceNotify. Returns
	 * null unless the command belongs to this plugin.
	 */
	public static PluginCommand registerCommand(String name) {

		// Lowercase the name
		String alias = name.toLowerCase();

		// Check the command
		PluginCommand command = SERVER.getPluginCommand(alias);

		// Fix command
		if (command == null || command.getPlugin() != PLUGIN) {

			// Try the plugin-prefixed command
			command = SERVER.getPluginCommand(PLUGIN.getDescription().getName().toLowerCase() + ":" + alias);

		}

		// Finish
		if (command != null && command.getPlugin() == PLUGIN) {

			// Send back command
			return command;

		}
		return null;

	}

	public static List<String> colorList(Player USER, List<String> LIST) {

		// Check if empty
		if (LIST == null || LIST.isEmpty()) {

			// Null or empty input yields a fixed-size list holding one "", not an empty list.
			return Arrays.asList("");

		}

		// Check if support
		if (hasPlaceholderAPI()) {

			// Set placeholders
			return PlaceholderAPI.setPlaceholders(USER, LIST);

		}

		// Create new list
		List<String> nl = new ArrayList<String>();

		// Go through each
		for (String m : LIST) {

			nl.add(color(USER, m));

		}

		// Send back list
		return nl;

	}

	// Remove bossbar from users
	@EventHandler
	public void LEAVE(PlayerQuitEvent E) {

		// Send blank
		IVERSION.bossbar_sendBlank(E.getPlayer(), false);

	}

	@EventHandler
	public void KICK(PlayerKickEvent E) {

		// Send blank
		IVERSION.bossbar_sendBlank(E.getPlayer(), false);

	}

}
