// Stand-in for the server API.
package org.bukkit;

public class World {
	final String name = "world";
	Location spawn = new Location(this, 0, 64, 0, 0, 0);

	public String getName() { return name; }

	public void setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z, 0, 0);
		System.out.println("Spawn of " + name + " is " + x + ", " + y + ", " + z);
	}
}
