/*
 * Stand-in for the Minecraft server (CraftBukkit 1.15): loads the plug-in that plugin.yml names,
 * runs its commands, tasks and event handlers, and reads the console words of the README from
 * standard input, printing what players and worlds get.
 */
package org.bukkit.craftbukkit.v1_15_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import com.github.intellectualsites.plotsquared.bukkit.util.BukkitUtil;
import com.github.intellectualsites.plotsquared.plot.object.Plot;
import com.iridium.iridiumskyblock.Island;
import com.iridium.iridiumskyblock.IslandManager;
import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.ps.PS;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

	private final File folder;
	private final PrintStream out;
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<Listener, Plugin> listeners = new LinkedHashMap<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private long ticks;

	// A task of a plug-in, due at a tick, and again each period when it has one
	private class Task implements BukkitTask {

		private final Plugin plugin;
		private final Runnable run;
		private final long period;
		private long due;

		Task(Plugin plugin, Runnable run, long delay, long period) {
			this.plugin = plugin;
			this.run = run;
			this.due = ticks + Math.max(1, delay);
			this.period = period;
		}

		@Override
		public void cancel() {
			tasks.remove(this);
		}
	}

	// The server in that folder; the plug-in's data folder is plugins/<name>/ under it
	public CraftServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."), System.out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && server.console(line)) {
		}
		server.console("stop");
	}

	// Prints colour codes stripped
	public static void print(String text) {
		((CraftServer) Bukkit.getServer()).out.println(ChatColor.stripColor(text));
	}

	// As an offline-mode server derives it from the name
	public static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	// Creates and enables the plug-in that plugin.yml on the class path names, with its commands
	public void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")), (String) yml.get("main"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		@SuppressWarnings("unchecked")
		Map<String, Map<String, Object>> named = (Map<String, Map<String, Object>>) yml.get("commands");
		named.forEach((name, command) -> {
			PluginCommand pluginCommand = new PluginCommand(name, plugin, String.valueOf(command.get("usage")));
			commands.put(name, pluginCommand);
			commands.put(description.getName().toLowerCase() + ":" + name, pluginCommand);
		});
		install(plugin, description);
	}

	private void install(JavaPlugin plugin, PluginDescriptionFile description) {
		plugin.init(description, new File(folder, "plugins/" + description.getName()));
		plugins.put(description.getName(), plugin);
		enablePlugin(plugin);
	}

	// One console line of the README's; false once the server stops
	public boolean console(String line) throws Exception {
		String[] word = line.trim().split("\\s+");
		switch (word[0]) {
		case "":
			break;
		case "join":
			players.put(word[1], new CraftPlayer(word[1], new HashSet<>(Arrays.asList(word).subList(2, word.length)), new Location(world("world"), 0, 0, 0)));
			break;
		case "look":
			players.get(word[1]).setLocation(location(word, 2));
			break;
		case "furnace":
			if (word.length < 10) {
				dispatchCommand(this, line);
				break;
			}
			Location at = location(word, 1);
			ItemStack fuel = word.length > 11 ? new ItemStack(Material.valueOf(word[10]), Integer.parseInt(word[11])) : null;
			FurnaceInventory inventory = new FurnaceInventory(new ItemStack(Material.valueOf(word[8]), Integer.parseInt(word[9])), fuel);
			Furnace furnace = new Furnace(at, Short.parseShort(word[5]), Integer.parseInt(word[6]), Short.parseShort(word[7]), inventory);
			at.getWorld().setBlock(at, new Block(Material.FURNACE, furnace));
			break;
		case "player":
			dispatchCommand(players.get(word[1]), line.trim().split("\\s+", 3)[2]);
			break;
		case "quit":
		case "kick":
			CraftPlayer player = players.get(word[1]);
			// A kick fires only PlayerKickEvent here, whereas on a real server a kicked player
			// also gets PlayerQuitEvent once disconnected.
			call(word[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
			players.remove(word[1]);
			break;
		case "tick":
			for (int tick = Integer.parseInt(word[1]); tick > 0; tick--) {
				tick();
			}
			break;
		case "plugin":
			install(new JavaPlugin() {
			}, new PluginDescriptionFile(word[1], "1.0", null));
			break;
		case "faction":
			MPlayer.get(word[1]).setFaction(Faction.get(word[2]));
			break;
		case "claim":
			Location claimed = new Location(world(word[2]), Integer.parseInt(word[3]), 0, Integer.parseInt(word[4]));
			BoardColl.get().setFactionAt(PS.valueOf(claimed), Faction.get(word[1]));
			break;
		case "plot":
			Set<UUID> members = new HashSet<>();
			for (String member : Arrays.asList(word).subList(7, word.length)) {
				members.add(uuid(member));
			}
			BukkitUtil.PLOTS.add(new Plot(area(word), uuid(word[6]), members));
			break;
		case "island":
			IslandManager.ISLANDS.add(new Island(area(word), word[6], new ArrayList<>(Arrays.asList(word).subList(7, word.length))));
			break;
		case "stop":
			for (Plugin plugin : plugins.values()) {
				disablePlugin(plugin);
			}
			return false;
		default:
			dispatchCommand(this, line);
		}
		return true;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	// <world> <x> <y> <z> from that word on
	private Location location(String[] word, int from) {
		return new Location(world(word[from]), Integer.parseInt(word[from + 1]), Integer.parseInt(word[from + 2]), Integer.parseInt(word[from + 3]));
	}

	// <world> <x1> <z1> <x2> <z2> from the second word on
	private static Predicate<Location> area(String[] word) {
		int x1 = Integer.parseInt(word[2]), z1 = Integer.parseInt(word[3]), x2 = Integer.parseInt(word[4]), z2 = Integer.parseInt(word[5]);
		return at -> at.getWorld().getName().equals(word[1]) && at.getBlockX() >= Math.min(x1, x2) && at.getBlockX() <= Math.max(x1, x2)
				&& at.getBlockZ() >= Math.min(z1, z2) && at.getBlockZ() <= Math.max(z1, z2);
	}

	// A command line, with or without its slash, as the sender types it
	public void dispatchCommand(CommandSender sender, String line) {
		String[] word = line.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = getPluginCommand(word[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		command.execute(sender, word[0], Arrays.copyOfRange(word, 1, word.length));
	}

	private void tick() {
		ticks++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due <= ticks && tasks.contains(task)) {
				if (task.period > 0) {
					task.due += task.period;
				} else {
					tasks.remove(task);
				}
				// An exception from a task ends this loop and reaches the console caller, whereas
				// CraftBukkit's scheduler logs it and goes on.
				task.run.run();
			}
		}
	}

	// To each registered handler that takes the event
	private void call(Object event) throws Exception {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			// Only public methods are found and handler priority is ignored, whereas Bukkit also
			// takes non-public handlers and orders them by priority.
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	@Override
	public Player getPlayer(String name) {
		return players.get(name);
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.put(listener, plugin);
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		if (!plugin.isEnabled()) {
			print("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			((JavaPlugin) plugin).setEnabled(true);
		}
	}

	// Its tasks are cancelled and its listeners dropped
	@Override
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			print("Disabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			((JavaPlugin) plugin).setEnabled(false);
			tasks.removeIf(task -> task.plugin == plugin);
			listeners.values().removeIf(owner -> owner == plugin);
		}
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, 0);
	}

	/**
	 * A period of 0 runs the task once here, whereas CraftBukkit's scheduler repeats such a timer
	 * every tick.
	 */
	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task scheduled = new Task(plugin, task, delay, period);
		tasks.add(scheduled);
		return scheduled;
	}

	@Override
	public void sendMessage(String message) {
		print(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
