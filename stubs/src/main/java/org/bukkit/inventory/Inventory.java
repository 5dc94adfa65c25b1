// Stand-in for Bukkit's Inventory: slots, null when empty.
package org.bukkit.inventory;

import java.util.Map;
import org.bukkit.Material;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() { return holder; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item; }

    /**
     * Puts the whole stack in the first empty slot, never topping up similar stacks as Bukkit's
     * addItem does.
     */
    public Map<Integer, ItemStack> addItem(ItemStack item) {
        int slot = firstEmpty();
        if (slot < 0) return Map.of(0, item);
        items[slot] = item;
        return Map.of();
    }

    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
        return -1;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int i = 0; i < items.length; i++) if (items[i] != null) text.append("\n ").append(i).append(": ").append(items[i]);
        return text.toString();
    }
}
