// Stand-in for the server API: data folder, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {
	final File dataFolder = new File("plugins", Bukkit.getServer().description.getString("name"));
	final File configFile = new File(dataFolder, "config.yml");
	YamlConfiguration config;

	public File getDataFolder() { return dataFolder; }

	public Logger getLogger() { return Logger.getLogger(dataFolder.getName()); }

	public Server getServer() { return Bukkit.getServer(); }

	public YamlConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			getLogger().severe(e.toString());
		}
	}

	public void reloadConfig() {
		// Unlike Bukkit, this applies no defaults from the plugin's bundled config.yml.
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
	}

	public void onEnable() {}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
