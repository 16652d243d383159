/* Stand-in for the Bukkit API (server 1.15): the server's console. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
