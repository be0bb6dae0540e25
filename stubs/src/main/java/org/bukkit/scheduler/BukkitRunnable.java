// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

    private Server server;

    /**
     * Scheduling again just resets the timer, whereas Bukkit throws for an already scheduled task.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        server = plugin.getServer();
        server.schedule(this, delay, period);
    }

    public void cancel() {
        server.cancel(this);
    }
}
