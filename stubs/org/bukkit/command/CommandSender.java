/* Stand-in for the Bukkit API (server 1.15): who sends a command. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);
}
