// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    /**
     * Each new Server overwrites this, where Bukkit's setServer refuses once a server is set.
     */
    static Server server;

    public static Server getServer() { return server; }
    public static Logger getLogger() { return Logger.getLogger("Server"); }
    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.scheduler; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) throw new IllegalArgumentException("Bad size " + size);
        return new Inventory(holder, size, title);
    }
}
