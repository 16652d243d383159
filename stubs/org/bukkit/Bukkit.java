/* Stand-in for the Bukkit API (server 1.15): the running server, set by the stand-in server. */
package org.bukkit;

public final class Bukkit {

	private static Server server;

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
