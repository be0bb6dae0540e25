/*
 * Plugin entry point. On enable it builds the hopper index from loaded chunks, registers the
 * listener that keeps the index current, and schedules the pickup task from config; on disable it
 * cancels that task.
 */
package org.renlavo.hoppers;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Hoppers extends JavaPlugin {

    private HopperPickupTask pickupTask;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        PluginManager pluginManager = getServer().getPluginManager();
        getLogger().info("Hoppers started...");

        HopperIndex hopperIndex = new HopperIndex();
        hopperIndex.scanExisting();
        pluginManager.registerEvents(new HopperListener(hopperIndex), this);

        double range = getConfig().getDouble("hoppers.range", 0.5);
        // The interval is clamped to at least one tick, and the task first runs one tick after
        // enabling.
        long interval = Math.max(1, getConfig().getLong("hoppers.check-interval-ticks", 2));
        pickupTask = new HopperPickupTask(hopperIndex, range);
        pickupTask.runTaskTimer(this, 1L, interval);

        getLogger().info("Hoppers ready!");
    }

    @Override
    public void onDisable() {
        getLogger().info("Hoppers shutting down...");
        if (pickupTask != null) {
            pickupTask.cancel();
        }
    }
}
