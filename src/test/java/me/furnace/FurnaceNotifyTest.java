/*
 * Tests the plug-in's life cycle on the shared server: what the first start prints and writes, the
 * debug lines after a reload, what stopping prints and saves, bars removed when players leave, and
 * two static calls. The tests read and set the plug-in's static fields (ISCHEDULER.RUNNING,
 * DATABASE_LIST, VERSION, MANAGER, PLUGIN) directly, as they run in the same JVM as the server. A
 * test that edits the config restores it with Console.config().
 */
package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import me.furnace.Commands.FURNACE;
import me.furnace.Scheduler.ISCHEDULER;
import me.furnace.Version.IVERSION;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

// Start, stop, leaving players and the public calls
class FurnaceNotifyTest {

	@Test
	void start_writes_files_and_defaults_and_debugs() throws Exception {
		// Console.START was captured when the server first started in a new temporary folder, so
		// it still holds the lines about creating the settings.
		assertTrue(Console.START.contains("Enabling FurnaceNotify v1.0"));
		assertTrue(Console.START.contains("creating new settings"));
		assertTrue(new File(Console.DATA, "database.dat").exists());
		YamlConfiguration config = YamlConfiguration.loadConfiguration(new File(Console.DATA, "config.yml"));
		// These are the default values that the first start wrote to config.yml.
		assertEquals(1.0, config.getDouble("ver"));
		assertTrue(config.getBoolean("bossbar_enabled"));
		assertEquals("purple", config.getString("bossbar_color"));
		assertEquals("progress", config.getString("bossbar_style"));
		assertTrue(ISCHEDULER.RUNNING);

		Console.config("debug", true);
		// Running no lines just collects what the reload inside Console.config printed.
		String out = Console.run();
		assertTrue(out.contains("Plugin scheduler have been enabled"));
		assertTrue(out.contains("using version: v1_15_R1"));
		assertFalse(out.contains("have been created sucessfully"));
		// The line about the command appears only after 20 ticks, not during the reload itself.
		assertTrue(Console.run("tick 20").contains("[FurnaceNotify] Plugin command have been created sucessfully."));

		// A server whose internals are not found gets no line that says they were
		FurnaceNotify.VERSION = "v1_16_R1";
		Console.config("debug", true);
		// The field can be restored before the output is read, because the reload already ran
		// inside Console.config.
		FurnaceNotify.VERSION = "v1_15_R1";
		assertFalse(Console.run().contains("using version"));
		Console.config();
	}

	@Test
	void stop_removes_bars_and_saves_toggles() throws Exception {
		// Both players look at a 50% furnace, and Alex turns notices off, so only Ada holds a bar
		// when the server stops.
		Console.run("join Alex furnace.notify furnace.toggle", "join Ada furnace.notify",
				"furnace world 0 64 0 100 200 800 IRON_ORE 12", "look Ada world 0 64 0", "look Alex world 0 64 0",
				"player Alex /furnace toggle", "tick 22");
		// Thirty ticks after the stop, no new bar is added, and the saved list holds Alex's toggle
		// as the YAML item "- alex".
		String out = Console.run("stop", "tick 30");
		assertTrue(out.contains("Disabling FurnaceNotify v1.0"));
		assertTrue(out.contains("Ada <- bossbar remove: 50%"));
		assertFalse(out.contains("bossbar add"));
		assertFalse(ISCHEDULER.RUNNING);
		assertTrue(Files.readAllLines(new File(Console.DATA, "database.dat").toPath()).contains("- alex"));

		// The plug-in is enabled again so later tests find it running, and the reload reads the
		// saved toggle back.
		FurnaceNotify.MANAGER.enablePlugin(FurnaceNotify.PLUGIN);
		assertTrue(FurnaceNotify.DATABASE_LIST.contains("alex"));
		Console.run("quit Alex", "quit Ada");
	}

	@Test
	void quit_and_kick_remove_the_bar() throws Exception {
		Console.run("join Quinn furnace.notify", "join Kim furnace.notify", "furnace world 5 64 5 100 200 800 IRON_ORE 12",
				"look Quinn world 5 64 5", "look Kim world 5 64 5", "tick 22");
		assertTrue(Console.run("quit Quinn").contains("Quinn <- bossbar remove: 50%"));
		assertTrue(Console.run("kick Kim").contains("Kim <- bossbar remove: 50%"));
		// Ten more ticks print no bar lines, so nothing is sent for the players who left.
		assertFalse(Console.run("tick 10").contains("bossbar"));
	}

	@Test
	void public_calls_reach_the_player_and_the_command() throws Exception {
		Console.run("join Tab");
		IVERSION.tablist_send(FurnaceNotify.SERVER.getPlayer("Tab"), "&aHead", "Foot");
		// The expected header has no "&a", so the colour code does not appear in the packet's
		// text.
		assertEquals("Tab <- tablist: Head | Foot\n", Console.run());
		assertSame(FurnaceNotify.PLUGIN, FurnaceNotify.registerCommand("Furnace").getPlugin());
		Console.run("quit Tab");
	}
}
