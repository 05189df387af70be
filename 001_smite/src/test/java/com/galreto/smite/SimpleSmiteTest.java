package com.galreto.smite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleSmiteTest {

	//Binds a stick, looks down and left clicks
	private static final String CLICK = "join Steve\nSteve hold stick\nSteve /smitetool\nSteve look 90\nSteve leftclick";

	/**
	 * JUnit gives each test its own empty folder, so config.yml carries over only between runs
	 * inside one test.
	 */
	@TempDir
	File folder;

	//Starts the stand-in server on the folder with this module's plug-in, types the lines (each argument may hold several) and returns what they printed, colours left out
	private String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Server server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
		server.load(new File("target/classes"));
		// Drops the plug-in's enabling log line, so the output starts with what the typed lines
		// print.
		out.reset();
		for (String line : String.join("\n", lines).split("\n")) {
			server.line(line);
		}
		// Each ChatColor prints as § and one code letter, which this removes.
		return out.toString(StandardCharsets.UTF_8).replaceAll("§.", "");
	}

	@Test
	void smiteStrikesTheLookedAtBlock() throws Exception {
		// Steve stands at 0.5 64 0.5 with his eyes at 65.62. At pitch 0 his sight runs level
		// through air only, and at pitch 90 it goes straight down to the first stone block, 0 63
		// 0.
		assertEquals("""
				[Steve] [SimpleSmite] You are not looking at any blocks
				Lightning at 0 63 0
				[Steve] [SimpleSmite] You smite the very ground around of you!
				""", run("join Steve", "Steve /smite", "Steve look 90", "Steve /smite"));
	}

	@Test
	void smiteStrikesANamedPlayerWithThePermission() throws Exception {
		// Names match in any case, so alex finds Alex at 10 64 10, while Bob never joined.
		assertEquals("""
				Lightning at 10 64 10
				[Steve] [SimpleSmite] Alex has been smitten!
				[Steve] [SimpleSmite] Player not found!
				""", run("join Steve", "op Steve", "join Alex 10 64 10", "Steve /smite alex", "Steve /smite Bob"));
	}

	@Test
	void smiteWithoutThePermissionStrikesTheSendersSight() throws Exception {
		// Without op Steve has no permission, so the name is passed over and his own sight is
		// struck.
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
		// A trailing space leaves an empty last argument. The empty answer there shows the
		// completer gave a list, since null would list every player. Options match in any case.
		assertEquals("""
				tab:
				tab: Alex
				tab:
				tab: enablechat disablechat
				tab: disablechat
				""", run("join Steve", "join Alex", "Steve tab /smite A", "op Steve", "Steve tab /smite A", "Steve tab /smite Alex ",
						"Steve tab /smitetool ", "Steve tab /smitetool DIS"));
	}

	@Test
	void smitetoolBindsAndUnbindsTheHeldItemType() throws Exception {
		// An empty hand holds air, which counts as no item. A second /smitetool on the same type
		// removes it, and the words a b change nothing.
		assertEquals("""
				[Steve] [SimpleSmite] You must be holding an item to bind it as a tool
				[Steve] [SimpleSmite] Successfully added minecraft:blaze_rod as a smite tool.
				[Steve] [SimpleSmite] Successfully removed minecraft:blaze_rod as a smite tool.
				""", run("join Steve", "Steve /smitetool", "Steve hold blaze_rod", "Steve /smitetool", "Steve /smitetool a b"));
	}

	@Test
	void leftClickWithABoundToolStrikesAndCancels() throws Exception {
		// At pitch 45 the sight drops 1.62 to reach y 63 while moving as far along z, from 0.5 to
		// 2.12, so block 0 63 2 is struck. Only that strike cancels a click. The sword, the empty
		// hand and Alex's unbound stick do nothing.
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

	@Test
	void chatOptionsSetTheFileAndTheClickMessage() throws Exception {
		Path config = folder.toPath().resolve("plugins/SimpleSmite/config.yml");
		assertEquals("""
				[Steve] [SimpleSmite] Chat messages disabled
				[Steve] [SimpleSmite] Invalid option! Valid Options: enablechat, disablechat
				""", run("join Steve", "Steve /smitetool disablechat", "Steve /smitetool maybe"));
		assertEquals("chat-messages: false\n", Files.readString(config));
		//A new start reads false from the file
		assertEquals("""
				[Steve] [SimpleSmite] Successfully added minecraft:stick as a smite tool.
				Lightning at 0 63 0
				Steve's click was cancelled
				[Steve] [SimpleSmite] Chat messages enabled
				Lightning at 0 63 0
				[Steve] [SimpleSmite] You smite the very ground around of you!
				Steve's click was cancelled
				""", run(CLICK, "Steve /smitetool ENABLECHAT", "Steve leftclick"));
		// ENABLECHAT in capitals is accepted and saved.
		assertEquals("chat-messages: true\n", Files.readString(config));
	}

	@Test
	void getChatRepairsAMissingOrInvalidSetting() throws Exception {
		Path config = folder.toPath().resolve("plugins/SimpleSmite/config.yml");
		Files.createDirectories(config.getParent());
		Files.writeString(config, "chat-messages: maybe\n");
		// A value that is not a boolean is reported, and true is written back.
		assertTrue(run(CLICK).contains("[SimpleSmite] Invalid option, 'maybe' for 'chat-messages' in config. Valid values are 'true' or 'false'. This has been defaulted to true\n[Steve] [SimpleSmite] You smite"));
		assertEquals("chat-messages: true\n", Files.readString(config));
		Files.writeString(config, "other: 1\n");
		assertTrue(run(CLICK).contains("[SimpleSmite] No config found for 'chat-messages' in config.yml. This has been defaulted to true.\n[Steve] [SimpleSmite] You smite"));
		// The other key stays, and the missing one is added after it.
		assertEquals("other: 1\nchat-messages: true\n", Files.readString(config));
	}
}
