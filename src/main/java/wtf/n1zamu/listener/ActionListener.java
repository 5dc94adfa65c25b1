/*
 * Runs the potion menu. Single potions that players put in allowed slots are shown, grouped by
 * PotionMeta, in the barrier slots. Clicking such a group charges combinePrice and then, a tick
 * later, removes that many matching singles and gives the player the group stack. Closing the menu
 * returns the contents of the allowed slots. Two lists of player names act as short locks:
 * cooldowned blocks menu clicks for 2 ticks, and stacked blocks a new combine for 5 ticks.
 */
package wtf.n1zamu.listener;

import cn.syvario.nativeobfuscator.Native;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;

import wtf.n1zamu.NPotions;
import wtf.n1zamu.menu.MenuHolder;
import wtf.n1zamu.util.ConfigUtil;

public class ActionListener implements Listener {
    NPotions plugin = NPotions.getPlugin(NPotions.class);

    /**
     * Names of players who clicked in the menu less than 2 ticks ago; a delayed task removes each
     * entry.
     */
    List<String> cooldowned = new ArrayList<>();
    /**
     * Names of players who started a combine less than 5 ticks ago.
     */
    List<String> stacked = new ArrayList<>();

    @EventHandler @Native
    public void on(InventoryCloseEvent event) {
        if (!(event.getInventory().getHolder() instanceof MenuHolder)) return;

        Player player = (Player) event.getPlayer();

        // Hands back every allowed-slot item and drops at the player's feet whatever addItem could
        // not fit; barrier and structure void items are skipped so menu filler is never given out.
        ConfigUtil.getIntegerList("allowedSlots").forEach(slot -> {
            ItemStack item = event.getInventory().getItem(slot);
            if (item == null) return;
            if (item.getType() == Material.BARRIER || item.getType() == Material.STRUCTURE_VOID) return;
            player.getInventory().addItem(item).values().forEach(left ->
                    player.getWorld().dropItemNaturally(player.getLocation(), left));
        });
    }

    @EventHandler @Native
    public void on(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();

        // Drop clicks are cancelled anywhere while the menu is open, including in the player's own
        // inventory half.
        if (player.getOpenInventory().getTopInventory().getHolder() instanceof MenuHolder &&
                (event.getClick() == ClickType.DROP || event.getClick() == ClickType.CONTROL_DROP))
            event.setCancelled(true);

        if (player.getOpenInventory().getTopInventory().getHolder() == null) return;
        if (!(player.getOpenInventory().getTopInventory().getHolder() instanceof MenuHolder)) return;

        // The rebuild waits one tick because the click has not yet moved any items when this
        // handler runs.
        Bukkit.getScheduler().runTaskLater(NPotions.getPlugin(NPotions.class), () -> {
            updateBarrierSlots(event.getInventory());
        }, 1L);

        // The checks from here on apply only to clicks inside the menu itself, so clicks in the
        // player's own inventory stay free.
        Inventory inventory = event.getClickedInventory();
        if (inventory == null) return;
        if (inventory.getHolder() == null) return;
        if (!(inventory.getHolder() instanceof MenuHolder)) return;

        if (cooldowned.contains(player.getName())) {
            event.setCancelled(true);
            return;
        }

        int slot = event.getSlot();

        cooldowned.add(player.getName());
        Bukkit.getScheduler().runTaskLater(plugin, () -> cooldowned.remove(player.getName()), 2L);

        // Allowed slots take normal moves; every other menu slot is locked.
        if (ConfigUtil.getIntegerList("allowedSlots").contains(slot)) return;
        event.setCancelled(true);

        // Only a barrier slot holding a potion can start a combine, so a plain barrier placeholder
        // fails the potion check.
        if (!ConfigUtil.getIntegerList("barrierSlots").contains(slot)) return;
        ItemStack item = inventory.getItem(slot);

        if (item == null) return;
        if (item.getType() != Material.POTION) return;
        if (stacked.contains(player.getName())) return;

        Economy economy = plugin.getVaultHook().getEconomy();
        int combinePrice = ConfigUtil.getInteger("combinePrice");

        // For example, a price of 100 against a balance of 99.5 is refused without withdrawing
        // anything.
        if (economy.getBalance(player) < combinePrice) {
            player.sendMessage(ConfigUtil.getColoredStringByPath("notEnoughMoney"));
            return;
        }

        economy.withdrawPlayer(player, combinePrice);
        Bukkit.getScheduler().runTaskLater(plugin, () -> combinePotions(player, item, inventory), 1L);
    }

    /**
     * Resets every barrier slot to a barrier, counts single potions in allowed slots by their
     * equal PotionMeta, and fills barrier slots in order with stacks of at most 7. For example, 9
     * identical potions and 3 barrier slots give stacks of 7 and 2 in the first two slots. Groups
     * beyond the last slot are not shown, and HashMap iteration order decides which group comes
     * first.
     */
    private void updateBarrierSlots(Inventory inventory) {
        List<Integer> barrierSlots = ConfigUtil.getIntegerList("barrierSlots");
        barrierSlots.forEach(s -> inventory.setItem(s, new ItemStack(Material.BARRIER)));

        Map<PotionMeta, Integer> potionKeyMap = new HashMap<>();
        ConfigUtil.getIntegerList("allowedSlots").forEach(s -> {
            ItemStack item = inventory.getItem(s);
            if (item == null) return;
            if (item.getType() != Material.POTION) return;
            // Stacks of more than one are ignored, so only single potions are counted.
            if (item.getAmount() > 1) return;

            PotionMeta keyMeta = (PotionMeta) item.getItemMeta();
            potionKeyMap.put(keyMeta, potionKeyMap.getOrDefault(keyMeta, 0) + 1);
        });

        int currentIndex = 0;

        for (Map.Entry<PotionMeta, Integer> entry : potionKeyMap.entrySet()) {
            PotionMeta potionMeta = entry.getKey();
            int amount = entry.getValue();

            while (amount > 0 && currentIndex < barrierSlots.size()) {
                int slot = barrierSlots.get(currentIndex);
                int toPlace = Math.min(amount, 7);

                ItemStack potionItem = new ItemStack(Material.POTION, toPlace);
                potionItem.setItemMeta(potionMeta);

                inventory.setItem(slot, potionItem);

                amount -= toPlace;
                currentIndex++;
            }
        }
    }

    private void combinePotions(Player player, ItemStack potion, Inventory inventory) {
        // The check is repeated because a tick has passed since the click was accepted.
        if (stacked.contains(player.getName())) return;

        stacked.add(player.getName());
        Bukkit.getScheduler().runTaskLater(plugin, () -> stacked.remove(player.getName()), 5L);

        // An AtomicInteger is used because the lambda cannot modify a local int.
        AtomicInteger deletedPotions = new AtomicInteger();

        ConfigUtil.getIntegerList("allowedSlots").forEach(slot -> {
            ItemStack slotItem = inventory.getItem(slot);
            // Removes as many similar potions as the clicked stack holds, in allowed-slot order;
            // for example, a stack of 3 clears the first 3 matches.
            if (deletedPotions.get() >= potion.getAmount()) return;
            if (slotItem == null) return;
            if (slotItem.getType() != Material.POTION) return;
            if (!slotItem.isSimilar(potion)) return;

            inventory.setItem(slot, new ItemStack(Material.AIR));
            deletedPotions.getAndIncrement();
        });

        updateBarrierSlots(inventory);

        PotionMeta meta = (PotionMeta) potion.getItemMeta();
        // The random model data (0 to 999) is written onto the clicked stack itself, which also
        // keeps isSimilar from matching it against the remaining singles.
        meta.setCustomModelData(new Random().nextInt(1000));

        potion.setItemMeta(meta);

        // Drops the potion when firstEmpty reports no free slot; otherwise it goes into the
        // inventory.
        if (player.getInventory().firstEmpty() == -1) {
            player.getWorld().dropItemNaturally(player.getLocation(), potion);
            return;
        }

        player.getInventory().addItem(potion);
    }
}
