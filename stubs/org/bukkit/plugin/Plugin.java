/* Stand-in for the Bukkit API (server 1.15): a plug-in, as others see it. */
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	File getDataFolder();

	void saveResource(String path, boolean replace);
}
