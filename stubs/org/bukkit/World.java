// Stand-in for the server API.
package org.bukkit;

public class World {
	Location spawn = new Location(this, 0, 64, 0, 0, 0);

	public String getName() { return "world"; }

	/**
	 * Bukkit returns a boolean; this prints instead.
	 */
	public void setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z, 0, 0);
		System.out.println("Spawn of world is " + x + ", " + y + ", " + z);
	}
}
