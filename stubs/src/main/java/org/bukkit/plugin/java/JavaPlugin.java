// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private Logger logger;
    private Path configFile;

    public void init(Server server, String name, Path pluginsFolder) {
        this.server = server;
        this.logger = Logger.getLogger(name);
        this.configFile = pluginsFolder.resolve(name).resolve("config.yml");
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Rereads the file on each call and throws if it is absent, whereas Bukkit caches it until
     * reloadConfig and uses the bundled config.yml as defaults.
     */
    public FileConfiguration getConfig() {
        try {
            return new FileConfiguration(new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
