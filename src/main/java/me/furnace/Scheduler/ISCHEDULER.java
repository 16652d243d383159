/*
 * Starts one repeating server task that checks what each online player is looking at on every run
 * and pushes furnace progress through IFURNACE.send_message. Constructing the class sets RUNNING
 * and stores the task handle in TASK. Players who are not facing a lit furnace within five blocks,
 * who lack furnace.notify, or whose furnace is not cooking get a blank boss bar instead.
 */
package me.furnace.Scheduler;

import me.furnace.FurnaceNotify;
import me.furnace.Manager.IFURNACE;
import me.furnace.Support.IFACTION;
import me.furnace.Support.IPLOTS;
import me.furnace.Support.ISKYBLOCK;
import me.furnace.Version.IVERSION;
import me.furnace.XMaterial;

import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ISCHEDULER {

	public static BukkitTask TASK;
	public static boolean RUNNING = false;

	public ISCHEDULER() {
		RUNNING = true;
		FurnaceNotify.d("&aPlugin scheduler have been enabled, running every 4 seconds.");
		// The task first runs after 20 ticks and then repeats every 2 ticks.
		TASK = FurnaceNotify.SCHEDULER.runTaskTimer(FurnaceNotify.PLUGIN, new Runnable() {
			@Override
			public void run() {
				for(Player VIEWER : FurnaceNotify.SERVER.getOnlinePlayers()) {
					Block target = VIEWER.getTargetBlock(null, 5);
					if(target == null || target.getType() != XMaterial.FURNACE_BURNING.parseMaterial()
							|| !VIEWER.hasPermission("furnace.notify")) {
						IVERSION.bossbar_sendBlank(VIEWER, true);
						continue;
					}
					Furnace FURNACE = (Furnace)target.getState();
					IFURNACE ifurnace = new IFURNACE(VIEWER, FURNACE);
					if(ifurnace.get_cook_time() > 0) {
						// The first region plugin that is both enabled in config and loaded
						// decides access, checked in the order factions, plots, skyblock; with
						// none active, every viewer is notified.
						if(IFACTION.has_support() && IFACTION.has_plugin()) {
							if(IFACTION.has_permission(VIEWER)) {
								ifurnace.send_message();
							}
						} else if(IPLOTS.has_support() && IPLOTS.has_plugin()) {
							if(IPLOTS.has_permission(VIEWER)) {
								ifurnace.send_message();
							}
						} else if(ISKYBLOCK.has_support() && ISKYBLOCK.has_plugin()) {
							if(ISKYBLOCK.has_permission(VIEWER)) {
								ifurnace.send_message();
							}
						} else {
							ifurnace.send_message();
						}
					} else {
						IVERSION.bossbar_sendBlank(VIEWER, true);
					}
				}
			}
		}, 20L, 2L);
	}
}
