/*
 * Tests for the furnace command, run against the one server that the Console class starts for this
 * test class. Each test joins players with the permissions it needs, runs commands as them with
 * Console.run and compares what they are sent, often as exact text. Players stay joined and config
 * edits stay in place until removed, so each test quits its players at the end, and a test that
 * edits the config restores the first start's config with Console.config(). HELP and USAGE are the
 * exact lines that several tests compare against.
 */
package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

// /furnace toggle [player], /furnace reload, the help list, and furnace on the console
class FurnaceCommandTest {

	/**
	 * Sam's name is part of every line, so this text matches only the help test's player.
	 */
	private static final String HELP = "Sam <- chat: ---- FurnaceNotify ----\n"
			+ "Sam <- chat: /furnace toggle turns your furnace notices off or on\n"
			+ "Sam <- chat: /furnace toggle <player> does it for another player\n"
			+ "Sam <- chat: /furnace reload reloads the plug-in\n";
	/**
	 * The tests expect this line after the help for a single unknown argument, after an offline
	 * target and from the console.
	 */
	private static final String USAGE = "/furnace [toggle [player] | reload]\n";

	@Test
	void toggle_turns_own_notices_off_and_on() throws Exception {
		// Furnace lines give the place, then cook time 100 of total 200, burn time 800 and the
		// items, so Ann looks at a furnace that is 50% done.
		Console.run("join Ann furnace.notify furnace.toggle", "furnace world 0 64 0 100 200 800 IRON_ORE 12", "look Ann world 0 64 0");
		// Turning notices off sends only the title times, the title and the subtitle.
		assertEquals("Ann <- title times: 30 60 30\nAnn <- title: FurnaceNotify\nAnn <- subtitle: Your furnace notices are disabled\n",
				Console.run("player Ann /furnace toggle"));
		// Thirty ticks pass with no bar while Ann's notices are off.
		assertFalse(Console.run("tick 30").contains("bossbar add"));
		// The capitalised argument shows that the sub-command is matched regardless of case.
		assertTrue(Console.run("player Ann /furnace TOGGLE").contains("Ann <- subtitle: Your furnace notices are enabled\n"));
		// Two ticks after notices are turned back on, Ann, still looking at the 50% furnace, gets
		// the bar again.
		assertTrue(Console.run("tick 2").contains("Ann <- bossbar add: 50%"));

		// A player without furnace.toggle gets only the refusal, on the action bar.
		assertEquals("Nan <- actionbar: You do not have permission to do that.\n", Console.run("join Nan", "player Nan /furnace toggle"));
		Console.run("quit Ann", "quit Nan");
	}

	@Test
	void toggle_turns_another_players_notices_off_and_on() throws Exception {
		// Mod holds only furnace.toggle.others, and Bob holds no permissions.
		Console.run("join Mod furnace.toggle.others", "join Bob");
		String out = Console.run("player Mod /furnace toggle Bob");
		assertTrue(out.contains("Bob <- subtitle: Your furnace notices are disabled\n"));
		assertTrue(out.contains("Mod <- subtitle: Furnace notices disabled for Bob\n"));
		assertTrue(Console.run("player Mod /furnace toggle Bob").contains("Mod <- subtitle: Furnace notices enabled for Bob\n"));

		// For an unknown target, the refusal is followed by the usage line in chat.
		assertEquals("Mod <- actionbar: That player is not online.\nMod <- chat: " + USAGE, Console.run("player Mod /furnace toggle Nobody"));
		assertEquals("Bob <- actionbar: You do not have permission to do that.\n", Console.run("player Bob /furnace toggle Mod"));
		Console.run("quit Mod", "quit Bob");
	}

	@Test
	void reload_applies_config_edits_and_keeps_toggles() throws Exception {
		// Rae turns notices off before the reload, so the test can check that the toggle outlives
		// it.
		Console.run("join Rae furnace.reload furnace.toggle", "player Rae /furnace toggle");
		// Console.config already reloads from the console, and that output is collected by the
		// next run together with Rae's own reload.
		Console.config("Messages.reload", "Edited");
		// out begins with the console reload's disabling line and ends with Rae's reload, whose
		// subtitle is the edited message.
		String out = Console.run("player Rae /furnace reload");
		assertTrue(out.startsWith("Disabling FurnaceNotify v1.0\n"));
		assertTrue(out.endsWith("Enabling FurnaceNotify v1.0\nRae <- title times: 30 60 30\nRae <- title: FurnaceNotify\nRae <- subtitle: Edited\n"));
		// The stored toggle is under the lower-case name, "rae" for Rae.
		assertTrue(FurnaceNotify.DATABASE_LIST.contains("rae"));

		assertEquals("Ray <- actionbar: You do not have permission to do that.\n", Console.run("join Ray", "player Ray /furnace reload"));
		// With no pairs, this restores the first start's config and reloads, and the quit run
		// below collects that output.
		Console.config();
		Console.run("quit Rae", "quit Ray");
	}

	@Test
	void help_for_no_unknown_or_too_many_arguments() throws Exception {
		Console.run("join Sam");
		// With no arguments, with three, or with two unknown ones, the player gets only the help;
		// a single unknown argument also adds the usage line.
		assertEquals(HELP, Console.run("player Sam /furnace"));
		assertEquals(HELP, Console.run("player Sam /furnace a b c"));
		assertEquals(HELP, Console.run("player Sam /furnace what now"));
		assertEquals(HELP + "Sam <- chat: " + USAGE, Console.run("player Sam /furnace what"));
		Console.run("quit Sam");
	}

	@Test
	void console_furnace_reloads_and_prints_the_usage() throws Exception {
		// From the console the reload is confirmed by the usage line rather than a title.
		assertEquals("Disabling FurnaceNotify v1.0\nEnabling FurnaceNotify v1.0\n" + USAGE, Console.run("furnace reload"));
	}
}
