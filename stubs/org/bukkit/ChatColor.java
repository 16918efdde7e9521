// Stand-in for the server API.
package org.bukkit;

public enum ChatColor {
	BOLD('l'), DARK_AQUA('3'), WHITE('f'), RED('c');

	final char code;

	ChatColor(char code) { this.code = code; }

	public String toString() { return "\u00a7" + code; }
}
