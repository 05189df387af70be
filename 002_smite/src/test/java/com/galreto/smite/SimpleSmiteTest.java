package com.galreto.smite;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleSmiteTest {

	@TempDir
	File folder;

	//Starts the stand-in server on the folder with this module's plug-in, types the lines and returns what they printed, colours left out
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		// Drops the enabling log line, so only what the typed lines print is compared.
		out.reset();
		for (String line : lines) {
			server.line(line);
		}
		// Removes each § and the colour letter after it.
		return out.toString(StandardCharsets.UTF_8).replaceAll("§.", "");
	}

	@Test
	void smiteStrikesTheLookedAtBlock() throws Exception {
		// From eyes at 65.62, a level look meets only air, while pitch 90 looks straight down to
		// stone at 0 63 0.
		assertEquals("""
				[Steve] [SimpleSmite] You are not looking at any blocks
				Lightning at 0 63 0
				[Steve] [SimpleSmite] You smite the very ground around of you!
				""", run("join Steve", "Steve /smite", "Steve look 90", "Steve /smite"));
	}

	@Test
	void smiteStrikesANamedPlayerWithThePermission() throws Exception {
		// The lowercase alex still finds Alex, and Bob never joined.
		assertEquals("""
				Lightning at 10 64 10
				[Steve] [SimpleSmite] Alex has been smitten!
				[Steve] [SimpleSmite] Player not found!
				""", run("join Steve", "op Steve", "join Alex 10 64 10", "Steve /smite alex", "Steve /smite Bob"));
	}

	@Test
	void smiteWithoutThePermissionStrikesTheSendersSight() throws Exception {
		assertEquals("""
				Lightning at 0 63 0
				[Steve] [SimpleSmite] You have smitten yourself!
				""", run("join Steve", "join Alex 10 64 10", "Steve look 90", "Steve /smite Alex"));
	}

	@Test
	void consoleIsTurnedAway() throws Exception {
		assertEquals("""
				[Console] [SimpleSmite] You must be a player to use this command
				[Console] [SimpleSmite] You must be a player to use this command
				""", run("/smite Steve", "/smitetool"));
	}

	@Test
	void tabCompletion() throws Exception {
		// Before op no name is offered. After the trailing space the empty last argument gets an
		// empty list, not every player.
		assertEquals("""
				tab:
				tab: Alex
				tab:
				""", run("join Steve", "join Alex", "Steve tab /smite A", "op Steve", "Steve tab /smite A", "Steve tab /smite Alex "));
	}

	@Test
	void smitetoolBindsAndUnbindsTheHeldItemType() throws Exception {
		// The empty hand holds air. A second /smitetool on the same type unbinds it.
		assertEquals("""
				[Steve] [SimpleSmite] You must be holding an item to bind it as a tool
				[Steve] [SimpleSmite] Successfully added minecraft:blaze_rod as a smite tool.
				[Steve] [SimpleSmite] Successfully removed minecraft:blaze_rod as a smite tool.
				""", run("join Steve", "Steve /smitetool", "Steve hold blaze_rod", "Steve /smitetool", "Steve /smitetool"));
	}

	@Test
	void leftClickWithABoundToolStrikesAndCancels() throws Exception {
		// At pitch 45 the sight reaches y 63 at z 2.12, so 0 63 2 is struck. Only that strike
		// cancels the click.
		assertEquals("""
				[Steve] [SimpleSmite] Successfully added minecraft:stick as a smite tool.
				[Steve] [SimpleSmite] You are not looking at any blocks
				Lightning at 0 63 2
				[Steve] [SimpleSmite] You smite the very ground around of you!
				Steve's click was cancelled
				""", run("join Steve", "Steve hold stick", "Steve /smitetool", "Steve leftclick", "Steve look 45", "Steve leftclick",
						"Steve rightclick", "Steve hold diamond_sword", "Steve leftclick", "Steve hold air", "Steve leftclick",
						"join Alex", "Alex hold stick", "Alex leftclick"));
	}
}
