/*
 * Bukkit plugin that keeps one spawn point in config.yml and lets players set it, view it,
 * teleport to it and reload it. onEnable writes defaults when the file is absent, caches a spawn
 * Location built from the config and registers SpawnerListener. onCommand matches four command
 * names. The setspawn command writes the player's position to the config, saves it and rebuilds
 * the cached Location, and spawnreload rebuilds it from disk. The spawn and spawnpos commands
 * check the SpawnSetup flag in the live config before using the cached Location.
 */
package me.obmevel.spawn;

import java.io.File;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Bold "[Spawn] " header, in white with an aqua word, that starts the messages sent to
	 * players.
	 */
	static String prefix = ChatColor.BOLD + "[" +ChatColor.DARK_AQUA + ChatColor.BOLD + "Spawn" + ChatColor.WHITE + ChatColor.BOLD + "] ";
 	public String no_permission = prefix + ChatColor.RED + ChatColor.BOLD+ "You do not have permission";
 	/**
 	 * Only its existence is checked, so the defaults are written only when no config.yml is on
 	 * disk.
 	 */
 	File file = new File(getDataFolder() + File.separator + "config.yml");
 	public static boolean spawnSetup;
	/**
	 * Shared cached spawn, rebuilt in onEnable, setspawn and spawnreload, and used as the teleport
	 * and position source.
	 */
	public static Location spawn;
	
	public void onEnable() {
 		// Check if config.yml exists, if not create it
 	    if (!file.exists()) {
 	    	getLogger().log(Level.INFO, "Creating config.yml");
 	    	getConfig().addDefault("SpawnSetup", false);
 	    	getConfig().addDefault("Spawn.X", 0);
 	    	getConfig().addDefault("Spawn.Y", 0);
 	    	getConfig().addDefault("Spawn.Z", 0);
 	    	getConfig().addDefault("Spawn.Pitch", 0);
 	    	getConfig().addDefault("Spawn.Yaw", 0);
 	    	getConfig().addDefault("Spawn.World","world");
 	    	// Defaults are not written by saveConfig unless they are copied into the config, so
 	    	// this step is what puts the keys into the new file.
 	    	getConfig().options().copyDefaults(true);
 	    	saveConfig();
 	    }

    	// Set variables from config.yml
    	spawnSetup = getConfig().getBoolean("SpawnSetup");
    	// If no world named by Spawn.World is loaded at enable time, getWorld returns null and
    	// the Location has no world.
    	spawn = (new Location(this.getServer().getWorld(getConfig().getString("Spawn.World")), 
    					getConfig().getDouble("Spawn.X"), getConfig().getDouble("Spawn.Y"),
    					getConfig().getDouble("Spawn.Z"), (float) getConfig().getDouble("Spawn.Yaw"), 
    					(float) getConfig().getDouble("Spawn.Pitch")));
        
        // Register listeners
        PluginManager pm = Bukkit.getServer().getPluginManager();
        // The plugin instance is passed so the listener can reach this plugin.
        pm.registerEvents(new SpawnerListener(this), this);
    }
  
	/* Spawn Commands
	 * setspawn - sets the spawn value for /spawn command
	 * spawnpos - tells player coordinates of spawn
	 * spawn - Teleports the player to spawn
	 * spawnreload - reloads config.yml
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {     
	    // Non-player senders only get the message in the else branch.
	    if(sender instanceof Player) {
	    	Player player = (Player) sender;
	    	// The name checks are separate ifs, but one name can match only one of them, so at
	    	// most one block runs.
	    	if(cmd.getName().equalsIgnoreCase("setspawn"))  {
	    		// If the player doesn't have permission tell them
	    		if(!player.hasPermission("spawn.setspawn")) {
	    			player.sendMessage(no_permission);
	    			return true;
	    		} 
	    		// Set world spawn location and the /spawn location
	    		player.getWorld().setSpawnLocation(player.getLocation().getBlockX(), player.getLocation().getBlockY(), player.getLocation().getBlockZ());
	    		// The world spawn above uses whole block coordinates, while the config keeps the
	    		// exact doubles plus yaw and pitch; X 10.7 gives world block 10 but config X 10.7.
	    		getConfig().set("Spawn.X", player.getLocation().getX());
	    		getConfig().set("Spawn.Y", player.getLocation().getY());
	    		getConfig().set("Spawn.Z", player.getLocation().getZ());
	    		getConfig().set("Spawn.Yaw", player.getLocation().getYaw());
	    		getConfig().set("Spawn.Pitch", player.getLocation().getPitch());
	    		getConfig().set("Spawn.World", player.getWorld().getName());
	    		saveConfig();
	    		// The config is read back from disk before the Location is rebuilt, so the cached
	    		// spawn matches the saved file.
	    		reloadConfig();
	    		
	            spawn = (new Location(this.getServer().getWorld(getConfig().getString("Spawn.World")), 
	    				getConfig().getDouble("Spawn.X"), getConfig().getDouble("Spawn.Y"),
	    				getConfig().getDouble("Spawn.Z"), (float) getConfig().getDouble("Spawn.Yaw"), 
	    				(float) getConfig().getDouble("Spawn.Pitch")));
	    		
	    		// Shown coordinates are rounded with Math.round, so 10.7 shows as 11 and -3.5
	    		// shows as -3.
	    		player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + " Set Spawn To: " + ChatColor.WHITE +
	    						Math.round(player.getLocation().getX()) + ", " + Math.round(player.getLocation().getY()) + ", " +  Math.round(player.getLocation().getZ()));
	    		
	    		// If spawn has not been setup before, set SpawnSetup to true
	    		if(!getConfig().getBoolean("SpawnSetup")) {
	    			// Sent only while the flag is still false, so just the first setspawn reports
	    			// setup and turns the flag on.
	    			player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + "Spawn has been setup.");
	    			getConfig().set("SpawnSetup", true);
		    		saveConfig();
		    		reloadConfig();
	    		}
	    	}
	    	
	    	// Spawn command
	    	if(cmd.getName().equalsIgnoreCase("spawn"))  {
	    		if(!player.hasPermission("spawn.spawn")) {
	    			player.sendMessage(no_permission);
	    			return true;
	    		} 
	    		// The flag is read from the live config, which setspawn and spawnreload update.
	    		if(getConfig().getBoolean("SpawnSetup")) {
	    			player.teleport(spawn);
	    		} else {
	    			player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + "Spawn has not been setup. Use /setspawn");
	    		}
	    	}
	    	
	    	// Spawn position command
	    	if(cmd.getName().equalsIgnoreCase("spawnpos"))  {
	    		if(!player.hasPermission("spawn.pos")) {
	    			player.sendMessage(no_permission);
	    			return true;
	    		} 
	    		if(getConfig().getBoolean("SpawnSetup")) {
	    			// The cached spawn is used here, so hand edits show only after spawnreload.
	    			player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + "Spawn Position: " + ChatColor.WHITE + ChatColor.BOLD
	    					+ Math.round(spawn.getX()) + ", " + Math.round(spawn.getY()) + ", " +  Math.round(spawn.getZ()));
	    		} else {
	    			player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + "Spawn has not been setup. Use /setspawn");
	    		}
	    	}
	    	
	    	// Spawn reload config Command
	    	if(cmd.getName().equalsIgnoreCase("spawnreload"))  {
	    		if(!player.hasPermission("spawn.reload")) {
	    			player.sendMessage(no_permission);
	    			return true;
	    		} 
	    		// Read hand edits and rebuild the cached spawn
	    		reloadConfig();
	    		// The world name is looked up again, so a world loaded after enable can be picked
	    		// up here.
	    		spawn = (new Location(this.getServer().getWorld(getConfig().getString("Spawn.World")), 
	    				getConfig().getDouble("Spawn.X"), getConfig().getDouble("Spawn.Y"),
	    				getConfig().getDouble("Spawn.Z"), (float) getConfig().getDouble("Spawn.Yaw"), 
	    				(float) getConfig().getDouble("Spawn.Pitch")));
	    		player.sendMessage(prefix + ChatColor.DARK_AQUA + ChatColor.BOLD + "Reloaded config.yml");
	    	}
	    } else {
	    	sender.sendMessage("Spawn commands can only be used by a player");
	    }
	    // Returns true on every path, so Bukkit never prints the command's usage text.
	    return true;
	}
}
