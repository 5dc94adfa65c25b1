// Stand-in for Bukkit's PluginManager: the plug-ins and their event handlers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.function.Consumer;
import org.bukkit.event.*;

public class PluginManager {
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();

    public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    public Plugin getPlugin(String name) { return plugins.stream().filter(p -> p.name.equals(name)).findFirst().orElse(null); }

    /** Adds the plug-in and enables it. */
    public void enablePlugin(Plugin plugin) {
        plugins.add(plugin);
        plugin.enabled = true;
        plugin.onEnable();
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.enabled) return;
        plugin.enabled = false;
        plugin.onDisable();
    }

    /** Each @EventHandler method gets the events of its parameter's type while its plug-in is enabled. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.add(event -> {
            if (plugin.enabled && m.getParameterTypes()[0].isInstance(event)) try {
                m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void callEvent(Object event) { handlers.forEach(handler -> handler.accept(event)); }
}
