// Stand-in for the server API: operators have every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public boolean op;
	Location location;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	public boolean hasPermission(String permission) { return op; }

	public Location getLocation() { return location; }

	public World getWorld() { return location.getWorld(); }

	/**
	 * This always succeeds and prints, whereas Bukkit's teleport returns a boolean.
	 */
	public void teleport(Location to) {
		location = to;
		System.out.println(name + " is at " + to.getWorld().getName() + " " + to.getX() + ", " + to.getY() + ", " + to.getZ()
				+ " yaw " + to.getYaw() + " pitch " + to.getPitch());
	}
}
