/* Stand-in for the Bukkit API (server 1.15): some of the effects, by their names. */
package org.bukkit;

public enum Effect {

	CLICK1, CLICK2, SMOKE, MOBSPAWNER_FLAMES, ENDER_SIGNAL, EXTINGUISH
}
