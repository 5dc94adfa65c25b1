// Stand-in for a Bukkit world: keeps and prints what falls in it.
package org.bukkit;

import java.util.*;
import org.bukkit.inventory.ItemStack;

public class World {
    public final List<ItemStack> dropped = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        dropped.add(item);
        System.out.println("dropped " + item);
    }
}
