// Stand-in for Bukkit's InventoryClickEvent.
package org.bukkit.event.inventory;

import java.util.concurrent.atomic.AtomicBoolean;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Player.click never gives null here; Bukkit does for clicks outside the window.
 */
public record InventoryClickEvent(Player getWhoClicked, Inventory getInventory, Inventory getClickedInventory, int getSlot, ClickType getClick, AtomicBoolean cancelled) {
    public boolean isCancelled() { return cancelled.get(); }
    public void setCancelled(boolean cancel) { cancelled.set(cancel); }
}
