/* Stand-in for the Bukkit API (server 1.15): a scheduled task. */
package org.bukkit.scheduler;

public interface BukkitTask {

	void cancel();
}
