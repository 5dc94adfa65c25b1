// Stand-in for Bukkit's scheduler: runs tasks after their ticks.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
    private long ticks;

    /**
     * Ignores the plug-in; Bukkit cancels a disabled plug-in's tasks.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long delay) { tasks.add(Map.entry(ticks + delay, task)); }

    public void tick() {
        ticks++;
        for (Map.Entry<Long, Runnable> task : new ArrayList<>(tasks)) if (task.getKey() <= ticks && tasks.remove(task)) task.getValue().run();
    }
}
