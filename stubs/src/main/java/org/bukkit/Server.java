// Stand-in for the Bukkit API: plays the server's part.
package org.bukkit;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Path pluginsFolder;
    final List<World> worlds = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    // Per timer, the tick it is next due and its period.
    private final Map<BukkitRunnable, long[]> timers = new LinkedHashMap<>();
    private long currentTick;
    private JavaPlugin plugin;

    public Server(Path pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces Bukkit.server, whereas Bukkit's own setServer throws once a
        // server is set.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void loadPlugin() throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, description.get("name"), pluginsFolder);
        plugin.onEnable();
    }

    public void stop() {
        // Only calls onDisable, whereas Bukkit also cancels the plugin's tasks and unregisters its
        // listeners.
        plugin.onDisable();
    }

    public void schedule(BukkitRunnable task, long delay, long period) {
        timers.put(task, new long[] {currentTick + delay, period});
    }

    public void cancel(BukkitRunnable task) {
        timers.remove(task);
    }

    public void tick() {
        currentTick++;
        for (Map.Entry<BukkitRunnable, long[]> timer : List.copyOf(timers.entrySet())) {
            long[] due = timer.getValue();
            if (due[0] <= currentTick) {
                due[0] += due[1];
                timer.getKey().run();
            }
        }
    }
}
