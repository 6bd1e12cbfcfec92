// Stand-in for the Paper server API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Logger logger;
    private Path configFile;
    private FileConfiguration config;

    /** Called by the stand-in server before onEnable. */
    @SuppressWarnings("unchecked")
    public final void init(Map<String, Object> description, File pluginsFolder) {
        // Plain named logger; Paper's prefixes messages with the plugin name.
        logger = Logger.getLogger((String) description.get("name"));
        configFile = new File(pluginsFolder, logger.getName()).toPath().resolve("config.yml");
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name, new Command()));
    }

    public void onEnable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name);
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

    public FileConfiguration getConfig() {
        try {
            // A missing file throws here; Paper gives an empty config with the jar's config.yml as
            // defaults.
            if (config == null) config = new FileConfiguration(new Yaml().load(Files.readString(configFile)));
            return config;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
