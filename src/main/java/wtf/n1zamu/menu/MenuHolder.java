/*
 * Builds the potion menu and marks it as such. open creates a new inventory owned by this holder,
 * sized and titled from config, fills the decoration slots, the barrier slots and the clock slot,
 * and shows it to the player. NPotions and ActionListener recognise the menu only by checking an
 * inventory's holder with instanceof MenuHolder, so the holder keeps no reference to the
 * inventories it creates.
 */
package wtf.n1zamu.menu;

import cn.syvario.nativeobfuscator.Native;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;

import wtf.n1zamu.util.ConfigUtil;

public class MenuHolder implements InventoryHolder {

    /** IT'S NULL. I REPEAT. IT'S NULL. DON'T CHANGE IT. */
    @NotNull
    @Override
    public Inventory getInventory() { return null; }

    @Native
    public void open(Player player) {
        // createInventory expects menu.size to be a multiple of 9.
        Inventory potionsInventory = Bukkit.createInventory(this, ConfigUtil.getInteger("menu.size"), ConfigUtil.getColoredStringByPath("menu.name"));
        // Material.valueOf throws IllegalArgumentException unless the configured text exactly
        // names a Material constant.
        ItemStack clockItem = new ItemStack(Material.valueOf(ConfigUtil.getColoredStringByPath("clock.material")));
        ItemMeta clockMeta = clockItem.getItemMeta();
        clockMeta.setDisplayName(ConfigUtil.getColoredStringByPath("clock.name"));
        clockMeta.setLore(ConfigUtil.getColoredStringListByPath("clock.lore"));
        clockMeta.setCustomModelData(ConfigUtil.getInteger("clock.modelData"));
        clockItem.setItemMeta(clockMeta);

        ItemStack decorationItem = new ItemStack(Material.valueOf(ConfigUtil.getColoredStringByPath("decoration.material")));
        ItemMeta decorationMeta = decorationItem.getItemMeta();
        decorationMeta.setDisplayName(ConfigUtil.getColoredStringByPath("decoration.name"));
        decorationMeta.setCustomModelData(ConfigUtil.getInteger("decoration.modelData"));
        decorationItem.setItemMeta(decorationMeta);

        ConfigUtil.getIntegerList("decoration.slots").forEach(s -> potionsInventory.setItem(s, decorationItem));

        // Barriers are placed after decorations and the clock after both, so on any overlap of
        // slot lists the later item wins.
        ConfigUtil.getIntegerList("barrierSlots").forEach(s -> potionsInventory.setItem(s, new ItemStack(Material.BARRIER)));
        potionsInventory.setItem(ConfigUtil.getInteger("clock.slot"), clockItem);
        player.openInventory(potionsInventory);
    }
}
