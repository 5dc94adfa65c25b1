// Stand-in for Bukkit's JavaPlugin: a plug-in from a jar, with commands and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin extends Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File file;
    private FileConfiguration config;

    protected JavaPlugin() { super(null); }

    /** Reads the jar's plugin.yml through a class loader of its own and creates its main class. */
    public static JavaPlugin load(File jar, File plugins) {
        try {
            URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
            Map<String, Object> yml;
            try (InputStream in = loader.findResource("plugin.yml").openStream()) {
                yml = new Yaml().load(in);
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
            plugin.name = (String) yml.get("name");
            plugin.file = new File(plugins, plugin.name + "/config.yml");
            ((Map<?, ?>) yml.getOrDefault("commands", Map.of())).keySet().forEach(c -> plugin.commands.put((String) c, new PluginCommand(plugin)));
            return plugin;
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(Arrays.stream(Bukkit.getPluginManager().getPlugins()).filter(type::isInstance).findFirst().orElseThrow());
    }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        if (!file.exists()) try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        // Reads only the file: unlike Bukkit's, it sets no defaults from the jar's config.yml and
        // throws if the file is missing.
        if (config == null) config = new FileConfiguration(file);
        return config;
    }
}
