/*
 * Drives the spawn plugin end to end by feeding "<player> /<command> args" lines to a stub Server
 * and checking what reaches standard output and plugins/Spawn/config.yml. Before each test the
 * config file is deleted and a new Server enables the plugin, so every test starts from default
 * settings. run() clears the captured output first, so each assertion sees only its own lines'
 * text.
 */
package me.obmevel.spawn;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class SpawnTest {
	static final String SETSPAWN = "console /op Steve\nSteve /tp 10.6 70 -3.2 45.7 12.5\nSteve /setspawn";
	static final String AT_SPAWN = " is at world 10.6, 70.0, -3.2 yaw 45.7 pitch 12.5\n";
	File config = new File("plugins/Spawn/config.yml");
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	@Before
	public void start() throws Exception {
		config.delete();
		System.setOut(new PrintStream(out));
		server = new Server();
	}

	String run(String lines) throws Exception {
		out.reset();
		for (String line : lines.split("\n")) server.command(line);
		return out.toString();
	}

	@Test
	public void enableWritesDefaults() throws Exception {
		assertEquals("SpawnSetup: false\nSpawn:\n  X: 0\n  Y: 0\n  Z: 0\n  Pitch: 0\n  Yaw: 0\n  World: world\n", Files.readString(config.toPath()));
	}

	@Test
	public void setspawnStoresSpawnOnce() throws Exception {
		// The world spawn line expects -3.2 as -4, while the "To:" line expects 10.6 and -3.2 as
		// 11 and -3.
		assertTrue(run(SETSPAWN).matches("(?s).*world is 10, 70, -4.*To: \u00a7f11, 70, -3.*has been setup.*"));
		assertFalse(run("Steve /setspawn").contains("has been setup"));
	}

	@Test
	public void spawnTeleports() throws Exception {
		assertTrue(run(SETSPAWN + "\nSteve /tp 0 64 0 0 0\nSteve /spawn").endsWith("Steve" + AT_SPAWN));
	}

	@Test
	public void spawnposTellsSpawn() throws Exception {
		assertTrue(run(SETSPAWN + "\nSteve /spawnpos").endsWith("11, 70, -3\n"));
	}

	@Test
	public void spawnreloadReadsEdits() throws Exception {
		Files.writeString(config.toPath(), "SpawnSetup: true\nSpawn:\n  X: 5\n");
		assertTrue(run("console /op Steve\nSteve /spawnreload\nSteve /spawnpos").endsWith("5, 0, 0\n"));
	}

	@Test
	public void refusals() throws Exception {
		String said = run("Steve /setspawn\nSteve /spawn\nSteve /spawnpos\nSteve /spawnreload\nconsole /spawn\nconsole /op Steve\nSteve /spawn\nSteve /spawnpos");
		// Of these eight commands, console /op prints nothing, so seven refusals split the output
		// into eight pieces.
		assertEquals(8, said.split("not have permission|only be used by a player|not been setup").length);
	}

	@Test
	public void joinSendsToSpawnAfterSetup() throws Exception {
		assertEquals("", run("Alex"));
		run(SETSPAWN);
		assertEquals("Bob" + AT_SPAWN, run("Bob"));
		// A new Server reloads the saved config, so the spawn survives a restart.
		server = new Server();
		assertEquals("Carl" + AT_SPAWN, run("Carl"));
	}
}
