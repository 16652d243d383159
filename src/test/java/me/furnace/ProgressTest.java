/*
 * Tests what a player looking at a lit furnace is sent: when the bar is added and removed, who
 * gets nothing, how the cook progress picks a message band and names the items, and the effect
 * played when it is done. Furnaces are placed with console lines that give the place, cook time,
 * total, burn time and items. Cook time 100 of 200 gives the 50% that most of the assertions look
 * for.
 */
package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// What a player looking at a lit furnace is shown
class ProgressTest {

	@Test
	void progress_shows_as_a_bar_until_the_player_looks_away() throws Exception {
		Console.run("join Steve furnace.notify", "furnace world 0 64 0 100 200 800 IRON_ORE 12 COAL 8", "look Steve world 0 64 0");
		// The text shows the items, the fuel and the burn time, and the bar uses the purple colour
		// and progress style from the first start's config.
		assertTrue(Console.run("tick 22").contains("Steve <- bossbar add: 50% 12 Iron Ore, fuel Coal 8, burn 800 [PURPLE PROGRESS]"));
		// After looking away, four ticks are not enough for the bar to be removed; it goes within
		// the next four.
		String out = Console.run("look Steve world 0 65 0", "tick 4");
		assertFalse(out.contains("Steve <- bossbar"));
		assertTrue(Console.run("tick 4").contains("Steve <- bossbar remove: 50% 12 Iron Ore"));
		Console.run("quit Steve");
	}

	@Test
	void progress_needs_the_permission_and_an_allowed_world_and_player() throws Exception {
		Console.run("join Nop", "join End furnace.notify", "join Off furnace.notify furnace.toggle", "player Off /furnace toggle",
				"furnace world 1 64 0 100 200 800 IRON_ORE 12", "furnace world_the_end 1 64 0 100 200 800 IRON_ORE 12",
				"furnace world 1 64 1 0 200 800 IRON_ORE 12",
				"look Nop world 1 64 0", "look End world_the_end 1 64 0", "look Off world 1 64 0");
		// Nop lacks furnace.notify, End is in world_the_end, Off has turned notices off, and the
		// furnace at world 1 64 1 has cook time 0, so no one is shown anything.
		assertFalse(Console.run("tick 30").contains("bossbar"));

		// An unlit furnace takes away the bar that a lit one gave
		Console.run("join Cold furnace.notify", "look Cold world 1 64 0", "tick 2", "look Cold world 1 64 1");
		assertTrue(Console.run("tick 8").contains("Cold <- bossbar remove: 50%"));
		Console.run("quit Nop", "quit End", "quit Off", "quit Cold");
	}

	@Test
	void progress_bands_and_item_names() throws Exception {
		// Bands 0, 10 and 90 and DONE get marked messages, and with bossbar_enabled false the text
		// goes to the action bar.
		Console.config("Messages.0", "0:%progress% %smelting% %fuel%%fuel_amount%", "Messages.10", "10:%progress%",
				"Messages.90", "90:%progress%", "Messages.DONE", "done:%smelting_amount% %smelting% %fuel_amount% %fuel% %viewer%",
				"bossbar_enabled", false);
		Console.run("join Bea furnace.notify", "tick 20");
		// 19 of 200 is 9.5%, shown as 9 in band 0, and with no fuel item the fuel shows as
		// Remaining Fuel with an empty amount.
		assertEquals("Bea <- actionbar: 0:9 Nether Quartz Remaining Fuel\n", look("19 200 NETHER_QUARTZ_ORE 1"));
		// 20 of 200 is exactly 10%, which picks band 10.
		assertEquals("Bea <- actionbar: 10:10\n", look("20 200 SAND 1"));
		// 195 of 200 is 97.5%, shown as 97 and still in band 90.
		assertEquals("Bea <- actionbar: 90:97\n", look("195 200 SAND 1"));
		// 980 of 1000 is 98%, which already counts as done, so only the end of the output is
		// compared with the done message.
		assertTrue(look("980 1000 GOLD_ORE 3 LAVA_BUCKET 1").endsWith("Bea <- actionbar: done:3 Gold Ore 1 Lava Bucket Bea\n"));
		// 196 of 200 is also 98%, which is done.
		assertTrue(look("196 200 SAND 1").contains("Bea <- actionbar: done:"));
		Console.run("quit Bea");
		Console.config();
	}

	// Bea looks at a new lit furnace with that cook time, total and inventory for one run
	private static int furnaces;

	private static String look(String furnace) throws Exception {
		// The counter gives each call a new z, so no furnace from an earlier call is seen again.
		furnaces++;
		String at = "world 10 64 " + furnaces;
		// The split keeps cook time and total apart from the rest, so "20 200 SAND 1" becomes the
		// console line for a furnace with cook time 20, total 200, burn time 100 and one sand.
		String[] state = furnace.split(" ", 3);
		return Console.run("furnace " + at + " " + state[0] + " " + state[1] + " 100 " + state[2], "look Bea " + at, "tick 2");
	}

	@Test
	void done_plays_the_effect_unless_unknown() throws Exception {
		// Cook time 199 of 200 is 99.5%, so Dan gets the done message at once.
		Console.run("join Dan furnace.notify", "furnace world 2 64 0 199 200 100 IRON_ORE 1", "look Dan world 2 64 0");
		String out = Console.run("tick 22");
		assertTrue(out.contains("Dan <- bossbar add: Iron Ore done for Dan"));
		// Being done plays MOBSPAWNER_FLAMES twice at the furnace, with data -1 and then 0.
		assertTrue(out.contains("effect MOBSPAWNER_FLAMES at world 2 64 0 data -1\neffect MOBSPAWNER_FLAMES at world 2 64 0 data 0\n"));

		// Each Console.config starts again from the first start's config, so an unknown effect
		// name is tested alone here, with debug on to print the warning.
		Console.config("effect", "NO_SUCH_EFFECT", "debug", true);
		out = Console.run("tick 22");
		assertTrue(out.contains("Dan <- bossbar add: Iron Ore done"));
		assertFalse(out.contains("effect "));
		assertTrue(out.contains("Effect was not found or was invalid"));
		// The effect name is back to the default here, so this shows that effect_enabled false
		// alone stops the effect.
		Console.config("effect_enabled", false);
		assertFalse(Console.run("tick 22").contains("effect "));
		Console.config();
		Console.run("quit Dan");
	}
}
