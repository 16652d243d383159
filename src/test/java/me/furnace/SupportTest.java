/*
 * Tests how the Factions, PlotSquared and IridiumSkyblock integrations decide who sees a furnace's
 * progress, how GeoFurnace changes the fuel names, and how PlaceholderAPI fills messages.
 * install() loads these plug-ins and places furnaces that are 50% done once for the whole class.
 * Each test then chooses which integrations are enabled with only() or Console.config, and ticks
 * 20 after the reload before it looks. shown() counts a player as shown only when a bar is added
 * in the two ticks after the player looks.
 */
package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The other plug-ins that the progress and the messages defer to
class SupportTest {

	// Lit furnaces on unclaimed land (0), on Red's claim (100), in Pat's plot (300) and on isa's island (500)
	@BeforeAll
	static void install() throws Exception {
		// Ann joins faction Red, which claims the chunk holding world 100 100; Pat owns the plot
		// from 300 to 310 with Mem as a member; isa owns the island from 500 to 520 with Ivy as a
		// member; and Eve also holds furnace.notify.exempt.
		Console.run("plugin Factions", "plugin MassiveCore", "plugin PlotSquared", "plugin IridiumSkyblock",
				"faction Ann Red", "claim Red world 100 100", "plot world 300 300 310 310 Pat Mem", "island world 500 500 520 520 isa Ivy",
				"join Ann furnace.notify", "join Bob furnace.notify", "join Eve furnace.notify furnace.notify.exempt",
				"join Pat furnace.notify", "join Mem furnace.notify", "join Isa furnace.notify", "join Ivy furnace.notify");
		// Each furnace sits at x and z equal to the given number, cooking 100 of 200.
		for (int at : new int[] { 0, 100, 300, 500 }) {
			Console.run("furnace world " + at + " 64 " + at + " 100 200 800 IRON_ORE 12");
		}
	}

	// Whether the player, standing at that furnace, gets the progress
	private static boolean shown(String player, int at) throws Exception {
		// Only a new bar at 50% counts, so a bar shown before this call does not make the result
		// true.
		return Console.run("look " + player + " world " + at + " 64 " + at, "tick 2").contains(player + " <- bossbar add: 50%");
	}

	private static void only(String support) throws Exception {
		// Exactly the flag that matches the name is true, and any other name turns all three off.
		Console.config("support_factions", support.equals("factions"), "support_plotsquared", support.equals("plotsquared"),
				"support_iridiumskyblock", support.equals("iridiumskyblock"));
		Console.run("tick 20");
	}

	@Test
	void factions_show_it_on_the_players_own_factions_land() throws Exception {
		only("factions");
		// Ann sees the furnace on her own faction's claim but not in the wilderness.
		assertTrue(shown("Ann", 100));
		assertFalse(shown("Ann", 0));
		// Bob has no faction, so he is kept off Red's claim but sees the wilderness furnace, and
		// exempt Eve sees it on the claim.
		assertFalse(shown("Bob", 100));
		assertTrue(shown("Bob", 0));
		assertTrue(shown("Eve", 100));
	}

	@Test
	void plotsquared_shows_it_outside_plots_and_to_the_plots_players() throws Exception {
		only("plotsquared");
		assertTrue(shown("Bob", 0));
		// Bob sees the furnace outside any plot but not inside Pat's plot, where the owner, the
		// member and exempt Eve all see it.
		assertFalse(shown("Bob", 300));
		assertTrue(shown("Pat", 300));
		assertTrue(shown("Mem", 300));
		assertTrue(shown("Eve", 300));
	}

	@Test
	void iridiumskyblock_shows_it_on_the_islands_players_only() throws Exception {
		only("iridiumskyblock");
		// The owner is stored as "isa" but player Isa is shown, so island names are matched
		// regardless of case.
		assertTrue(shown("Isa", 500));
		assertTrue(shown("Ivy", 500));
		assertFalse(shown("Bob", 500));
		assertTrue(shown("Eve", 500));
		// With only this integration on, even exempt Eve sees nothing at 0, which lies on no
		// island.
		assertFalse(shown("Eve", 0));
	}

	@Test
	void the_first_supported_and_installed_decides() throws Exception {
		Console.config();
		Console.run("tick 20");
		// With the first start's config, Factions decides: 300 is unclaimed and Bob has no
		// faction, so he sees the furnace inside Pat's plot.
		assertTrue(shown("Bob", 300));
		Console.config("support_factions", false);
		Console.run("tick 20");
		// With Factions off, the plot rule decides and hides it from Bob.
		assertFalse(shown("Bob", 300));
	}

	@Test
	void geofurnace_names_buckets_and_empty_slots_lava() throws Exception {
		Console.config();
		Console.run("join Gus furnace.notify", "furnace world 1 64 1 100 200 800 IRON_ORE 12 BUCKET 1", "tick 20");
		// Without GeoFurnace, a bucket in the fuel slot is named Bucket, and the furnace at 0 64
		// 0, which has no fuel item, shows Remaining Fuel with no amount.
		assertTrue(Console.run("look Gus world 1 64 1", "tick 2").contains("fuel Bucket 1,"));
		assertTrue(Console.run("look Gus world 0 64 0", "tick 2").contains("fuel Remaining Fuel ,"));
		// The console line reloads FurnaceNotify so that it finds GeoFurnace.
		Console.run("plugin GeoFurnace", "furnace", "tick 20");
		// With GeoFurnace, the bucket is named Lava Bucket and the empty fuel slot is named Lava.
		assertTrue(Console.run("look Gus world 1 64 1", "tick 2").contains("fuel Lava Bucket 1,"));
		assertTrue(Console.run("look Gus world 0 64 0", "tick 2").contains("fuel Lava ,"));
	}

	@Test
	void placeholderapi_fills_every_message_and_debug_names_the_integrations() throws Exception {
		Console.config("Messages.title", "&c%player_name%", "debug", true);
		String out = Console.run("join Pip furnace.toggle", "player Pip /furnace toggle", "tick 20");
		// Without PlaceholderAPI, the placeholder is left as it is, but the "&c" still does not
		// reach the title.
		assertTrue(out.contains("Pip <- title: %player_name%\n"));
		assertFalse(out.contains("PlaceholderAPI support"));

		Console.run("plugin PlaceholderAPI", "furnace");
		out = Console.run("player Pip /furnace toggle", "tick 20");
		assertTrue(out.contains("Pip <- title: Pip\n"));
		for (String found : new String[] { "PlaceholderAPI", "Factions", "PlotSquared", "IridiumSkyblock" }) {
			// The found integration is passed as the assertion's message, so a failure names which
			// one is missing.
			assertTrue(out.contains("[FurnaceNotify] " + found + " support have been found"), found);
		}
		// The help text carries no "&" once it has been filled.
		assertFalse(Console.run("player Pip /furnace").contains("&"));
		Console.config();
	}
}
