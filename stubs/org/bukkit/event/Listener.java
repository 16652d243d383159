/* Stand-in for the Bukkit API (server 1.15): a holder of event handlers. */
package org.bukkit.event;

public interface Listener {
}
