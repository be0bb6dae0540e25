// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static Server server;

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }
}
