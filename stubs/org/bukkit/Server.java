// Stand-in for the server: runs console lines "<player> /<command> [args]".
package org.bukkit;

import java.io.InputStreamReader;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
	final World world = new World();
	final PluginManager pluginManager = new PluginManager();
	final CommandSender console = new CommandSender("console");
	final Map<String, Player> players = new HashMap<>();
	final JavaPlugin plugin;

	public Server() throws Exception {
		// This replaces the static server each time, whereas Bukkit refuses to set its server
		// twice.
		Bukkit.server = this;
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }

	public PluginManager getPluginManager() { return pluginManager; }

	Player player(String name) throws Exception {
		Player player = players.get(name);
		if (player == null) {
			player = new Player(name, world.spawn);
			players.put(name, player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		return player;
	}

	public void command(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		CommandSender sender = words[0].equals("console") ? console : player(words[0]);
		if (words.length < 2) return;
		String name = words[1].substring(1);
		String[] args = Arrays.copyOfRange(words, 2, words.length);
		if (description.contains("commands." + name)) {
			// The result is ignored here, whereas Bukkit sends the command's usage text when
			// onCommand returns false.
			plugin.onCommand(sender, new Command(name), name, args);
		} else if (name.equals("op") && sender == console) {
			player(args[0]).op = true;
		} else if (name.equals("tp") && sender instanceof Player player) {
			player.teleport(new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]),
					Double.parseDouble(args[2]), Float.parseFloat(args[3]), Float.parseFloat(args[4])));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) server.command(in.nextLine());
	}
}
