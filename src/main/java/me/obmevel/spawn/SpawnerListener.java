package me.obmevel.spawn;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class SpawnerListener implements Listener {
	Main plugin;
	
	public SpawnerListener(Main plugin) {
		this.plugin = plugin;
	}
	
	// Send joining players to spawn once it has been setup
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		if(plugin.getConfig().getBoolean("SpawnSetup")) {
			event.getPlayer().teleport(Main.spawn);
		}
	}
}
