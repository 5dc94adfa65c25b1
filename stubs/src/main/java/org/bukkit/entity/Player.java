// Stand-in for a Bukkit player: 36 slots, a cursor, an open inventory, clicks on raw slots.
package org.bukkit.entity;

import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player extends CommandSender implements OfflinePlayer, InventoryHolder {
    private final Inventory inventory = new Inventory(this, 36, "inventory"), crafting = new Inventory(this, 5, "crafting");
    private final World world;
    private Inventory open = crafting;
    private ItemStack cursor;

    public Player(String name, World world) {
        super(name);
        this.world = world;
    }

    @Override
    public Inventory getInventory() { return inventory; }
    public InventoryView getOpenInventory() { return new InventoryView(open); }
    public World getWorld() { return world; }
    public Location getLocation() { return new Location(); }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
    }

    public void closeInventory() {
        if (open != crafting) Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
        open = crafting;
    }

    /** Raw slots: the top inventory's, then slots 9-35, then the hotbar 0-8. */
    public boolean click(int rawSlot, ClickType click) {
        Inventory clicked = rawSlot < open.getSize() ? open : inventory;
        int below = rawSlot - open.getSize(), slot = below < 0 ? rawSlot : below < 27 ? below + 9 : below - 27;
        InventoryClickEvent event = new InventoryClickEvent(this, open, clicked, slot, click, new AtomicBoolean());
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return true;
        ItemStack item = clicked.getItem(slot);
        if (click == ClickType.LEFT) {
            // Swaps cursor and slot even for equal items, which the game would stack together.
            clicked.setItem(slot, cursor);
            cursor = item;
        } else if (item != null) {
            clicked.setItem(slot, null);
            world.dropItemNaturally(getLocation(), item);
        }
        return false;
    }

    @Override
    public String toString() { return "open: " + open + "\n" + inventory + "\ncursor: " + cursor; }
}
