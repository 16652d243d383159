package me.furnace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

/**
 * The stand-in server with the plug-in, started in a temporary folder: one for each test class,
 * as each runs in a JVM of its own.
 */
final class Console {

	static final File FOLDER;
	static final File DATA;
	private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
	private static final CraftServer SERVER;
	// What the first start printed, and the config that it left
	static final String START;
	private static final byte[] CONFIG;

	static {
		try {
			FOLDER = Files.createTempDirectory("server").toFile();
			DATA = new File(FOLDER, "plugins/FurnaceNotify");
			SERVER = new CraftServer(FOLDER, new PrintStream(OUT, true, "UTF-8"));
			SERVER.load();
			START = run();
			CONFIG = Files.readAllBytes(new File(DATA, "config.yml").toPath());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	// Runs the console lines; gives what the server printed since the last call
	static String run(String... lines) throws Exception {
		for (String line : lines) {
			SERVER.console(line);
		}
		String printed = OUT.toString("UTF-8");
		OUT.reset();
		return printed;
	}

	// Sets config values, path and value by turns, over the first start's config, then reloads the
	// plug-in from the console; the next run gives what that printed
	static void config(Object... pairs) throws Exception {
		File file = new File(DATA, "config.yml");
		Files.write(file.toPath(), CONFIG);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		for (int i = 0; i < pairs.length; i += 2) {
			config.set((String) pairs[i], pairs[i + 1]);
		}
		config.save(file);
		SERVER.console("furnace");
	}
}
