package me.furnace.Commands;

import java.util.List;

import me.furnace.FurnaceNotify;
import me.furnace.Version.IVERSION;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Executor for /furnace: "toggle [player]" and "reload"; anything else shows the help list.
 */
public class FURNACE implements CommandExecutor {

	// Tools
	private boolean help(Player EXECUTOR) {

		// Grab help list
		List<String> L = FurnaceNotify.CONFIG.getStringList("Messages.Help");

		// Check if empty
		if (L == null || L.isEmpty()) {

			// Send message
			FurnaceNotify.d("&cHelp messages was not found in the config.");
			// Always true, so Bukkit never adds the usage text after help.
			return true;

		}

		// Send help
		for (String M : L) {

			// Send message
			EXECUTOR.sendMessage(FurnaceNotify.color(EXECUTOR, M));

		}
		return true;

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Check if plugin's command
		if (!(cmd.getName().equalsIgnoreCase("furnace"))) {

			return false;

		}

		// Check if console
		if (!(sender instanceof Player)) {

			// Reboot plugin
			FurnaceNotify.MANAGER.disablePlugin(FurnaceNotify.PLUGIN);
			// Any console use, whatever the arguments, reloads the plugin; returning false also
			// makes Bukkit print the usage text.
			FurnaceNotify.MANAGER.enablePlugin(FurnaceNotify.PLUGIN);
			return false;

		}

		// Grab user
		Player EXECUTOR = (Player) sender;

		// Check if arg's was not provided
		if (args.length == 0 || args.length > 2) {

			// Load help menu
			help(EXECUTOR);
			return true;

		}

		// Check for sub argument with target
		if (args.length == 2) {

			// Grab sub's
			String SUB = args[0];
			// TARGET is used only by toggle; "reload" ignores the second argument.
			String TARGET = args[1];

			// Check for toggle
			if (SUB.equalsIgnoreCase("toggle")) {

				// Check for permission
				if (sender.hasPermission("furnace.toggle.others")) {

					// Preset status
					String S = "&cdisabled";

					// Grab player
					Player T = FurnaceNotify.SERVER.getPlayer(TARGET);

					// Check if user is online
					if (T == null) {

						// Tell no target
						IVERSION.actionbar_send(EXECUTOR, FurnaceNotify.m("no-target"));
						// Returning false here also makes Bukkit print the usage text after the
						// action bar message.
						return false;

					}

					// Grab name
					String N = T.getName().toLowerCase();

					// Check for user from data
					if (FurnaceNotify.DATABASE_LIST.contains(N)) {

						// Enable it
						S = "&2enabled";

						// Remove user
						FurnaceNotify.DATABASE_LIST.remove(N);

					} else {

						// Add user
						FurnaceNotify.DATABASE_LIST.add(N);

					}

					// Send message
					IVERSION.title_send(T, FurnaceNotify.m("title"), FurnaceNotify.m("toggle").replace("%status%", S));
					// Names match lowercased, so one entry covers every case variant. A listed
					// name was removed and reported "enabled"; an absent one was added and
					// reported "disabled".
					IVERSION.title_send(EXECUTOR, FurnaceNotify.m("title"), FurnaceNotify.m("toggle-others").replace("%status%", S).replace("%target%", T.getDisplayName()));
					return true;

				}

				// No permission
				IVERSION.actionbar_send(EXECUTOR, FurnaceNotify.m("no-perm"));
				return true;

			}
			if (SUB.equalsIgnoreCase("reload")) {

				// Check for permission
				if (sender.hasPermission("furnace.reload")) {

					// Reboot plugin
					FurnaceNotify.MANAGER.disablePlugin(FurnaceNotify.PLUGIN);
					// Disabling runs onDisable, which saves DATABASE_LIST and nulls CONFIG;
					// enabling reloads both, so toggles survive and config edits take effect.
					FurnaceNotify.MANAGER.enablePlugin(FurnaceNotify.PLUGIN);

					// Send finish message
					IVERSION.title_send(EXECUTOR, FurnaceNotify.m("title"), FurnaceNotify.m("reload"));
					// Messages are read only after re-enabling, since CONFIG is null between the
					// two calls.
					return true;

				}

				// No permission
				IVERSION.actionbar_send(EXECUTOR, FurnaceNotify.m("no-perm"));
				return true;

			}

			// Load help menu
			help(EXECUTOR);
			return true;

		}

		// Check for single sub argument
		if (args.length == 1) {

			// Grab sub
			String SUB = args[0];

			// Check for toggle
			if (SUB.equalsIgnoreCase("toggle")) {

				// Check for permission
				if (sender.hasPermission("furnace.toggle")) {

					// Preset status
					String S = "&cdisabled";

					// Grab name
					String N = EXECUTOR.getName().toLowerCase();

					// Check for user from data
					if (FurnaceNotify.DATABASE_LIST.contains(N)) {

						// Enable it
						S = "&2enabled";

						// Remove user
						FurnaceNotify.DATABASE_LIST.remove(N);

					} else {

						// Add user
						FurnaceNotify.DATABASE_LIST.add(N);

					}

					// Send message
					IVERSION.title_send(EXECUTOR, FurnaceNotify.m("title"), FurnaceNotify.m("toggle").replace("%status%", S));
					return true;

				}

				// No permission
				IVERSION.actionbar_send(EXECUTOR, FurnaceNotify.m("no-perm"));
				return true;

			}
			if (SUB.equalsIgnoreCase("reload")) {

				// Check for permission
				if (sender.hasPermission("furnace.reload")) {

					// Reboot plugin
					FurnaceNotify.MANAGER.disablePlugin(FurnaceNotify.PLUGIN);
					FurnaceNotify.MANAGER.enablePlugin(FurnaceNotify.PLUGIN);

					// Send finish message
					IVERSION.title_send(EXECUTOR, FurnaceNotify.m("title"), FurnaceNotify.m("reload"));
					return true;

				}

				// No permission
				IVERSION.actionbar_send(EXECUTOR, FurnaceNotify.m("no-perm"));
				return true;

			}

			// Load help menu
			help(EXECUTOR);

		}
		// Reached only by an unknown single argument, after help; unlike the two-argument case
		// this returns false, so Bukkit also prints the usage text.
		return false;

	}

}
