/*
 * Runs the plug-in end to end on the console-scripted Server: start loads it from target/classes,
 * joins Alex with a balance and has him run /potions, then each test scripts gives, clicks and
 * closes and checks the menu, balance, inventory and the world's dropped items. run lets 20 ticks
 * pass after each line so delayed tasks finish, while direct click and tick calls test timing
 * closely. Raw slot 54 is Alex's hotbar slot 0 under the 27-slot menu.
 */
package wtf.n1zamu;

import static org.bukkit.event.inventory.ClickType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import java.util.stream.IntStream;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import wtf.n1zamu.menu.MenuHolder;

class NPotionsTest {
    @TempDir File dir;
    Server server;
    Player alex;

    void start(Server server, int balance) {
        this.server = server;
        server.load(new File("target/classes"));
        run("join Alex " + balance, "Alex /potions");
        alex = server.getPlayer("Alex");
    }

    void start(int balance) { start(new Server(dir, true), balance); }

    void run(String... lines) {
        for (String line : lines) {
            server.execute(line);
            server.tick(20);
        }
    }

    /** Moves new single potions from the hotbar into the allowed slots from "from" on. */
    void put(int from, int count, String effect) {
        // Each potion lands in hotbar slot 0, which must be empty; click 54 lifts it onto the
        // cursor and click i sets it in menu slot i.
        for (int i = from; i < from + count; i++) run("give Alex POTION 1 " + effect, "click Alex 54", "click Alex " + i);
    }

    /**
     * With no menu open this is Alex's crafting inventory, held by Alex himself, which is how
     * tests see that the menu is closed.
     */
    Inventory menu() { return alex.getOpenInventory().getTopInventory(); }
    double balance() { return NPotions.getPlugin(NPotions.class).getVaultHook().getEconomy().getBalance(alex); }
    long held() { return IntStream.range(0, 36).filter(s -> alex.getInventory().getItem(s) != null).count(); }

    @Test
    void enableHooksEconomyAndWritesConfig() {
        start(5);
        assertEquals(5, balance());
        assertTrue(new File(dir, "plugins/NPotions/config.yml").isFile());
        assertTrue(menu().getHolder() instanceof MenuHolder);
    }

    @Test
    void withoutVaultOrEconomyThePluginDisablesItself() {
        for (boolean vault : new boolean[] {false, true}) {
            Server server = new Server(dir, false);
            if (vault) server.getPluginManager().enablePlugin(new Plugin("Vault"));
            start(server, 0);
            assertFalse(server.getPluginManager().getPlugin("NPotions").isEnabled());
            // A missing Vault and a missing Economy both leave the plug-in disabled, so /potions
            // leaves no menu open.
            assertSame(alex, menu().getHolder());
        }
    }

    @Test
    void potionsOpensTheMenuFromConfigForPlayersOnly() {
        start(0);
        assertEquals("1 CLOCK {lore=[§7Click a stack below.], modelData=1, name=§eCombine}", menu().getItem(26).toString());
        assertEquals("1 GRAY_STAINED_GLASS_PANE {modelData=2, name= }", menu().getItem(25).toString());
        assertEquals(Material.BARRIER, menu().getItem(24).getType());
        run("/potions");
    }

    @Test
    void locksAllButAllowedSlotsDropsAndQuickClicks() {
        start(0);
        assertFalse(alex.click(0, LEFT));
        // Repeating the click with no tick between is cancelled, though the first one went
        // through.
        assertTrue(alex.click(0, LEFT));
        server.tick(2);
        assertTrue(alex.click(18, LEFT));
        server.tick(2);
        assertTrue(alex.click(0, DROP));
        assertTrue(alex.click(30, CONTROL_DROP));
        server.tick(1);
        run("close Alex");
        // Once the menu is closed, raw 30 maps to slot 34 below the 5-slot crafting view and is no
        // longer blocked.
        assertFalse(alex.click(30, DROP));
    }

    @Test
    void previewShowsEqualSinglesInStacksOfSeven() {
        start(0);
        put(0, 9, "WATER");
        put(9, 1, "HEALING");
        // This stack, given no effect, is water by default but holds two, so it is not a single
        // and adds nothing: the nine water singles show as 7 and 2.
        run("give Alex POTION 2", "click Alex 54", "click Alex 10");
        assertEquals(List.of("1 BARRIER {}", "1 BARRIER {}", "1 POTION {effect=HEALING}", "2 POTION {effect=WATER}", "7 POTION {effect=WATER}"),
                IntStream.range(20, 25).mapToObj(s -> menu().getItem(s).toString()).sorted().toList());
    }

    @Test
    void combineTakesThePriceOnceOnlyWhenPaidAndGivesOrDropsTheStack() {
        start(50);
        put(0, 9, "WATER");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        run("click Alex 20");
        System.setOut(out);
        assertTrue(printed.toString().contains("[Alex] §cNot enough money."));
        assertEquals(0, held());
        run("join Alex 200");
        alex.click(20, LEFT);
        alex.click(20, LEFT);
        server.tick(3);
        alex.click(20, LEFT);
        server.tick(1);
        // Balance is 250 after the second join, less one price of 100 for all three clicks.
        assertEquals(150, balance());
        assertTrue(alex.getInventory().getItem(0).toString().matches("7 POTION \\{effect=WATER, modelData=\\d+}"));
        assertNull(menu().getItem(6));
        // With the 7-stack in slot 0, the 35 voids fill every other slot, so the next combine's
        // stack of 2 falls to the world.
        for (int i = 1; i < 36; i++) run("give Alex STRUCTURE_VOID");
        run("click Alex 20");
        assertEquals(50, balance());
        assertEquals(2, alex.getWorld().dropped.get(0).getAmount());
    }

    @Test
    void closeHandsBackOrDropsPotionsButNotVoidsAlsoRightAfterACombine() {
        start(200);
        put(0, 8, "WATER");
        run("give Alex STRUCTURE_VOID", "click Alex 54", "click Alex 9", "close Alex");
        // The eight potions come back, but the void in menu slot 9 does not.
        assertEquals(8, held());
        run("Alex /potions");
        for (int i = 0; i < 8; i++) run("click Alex " + (54 + i), "click Alex " + i);
        alex.click(20, LEFT);
        server.tick(2);
        for (int i = 1; i < 36; i++) server.execute("give Alex STRUCTURE_VOID");
        alex.closeInventory();
        // Only the single left in the menu falls; the 7-stack had already been handed to Alex.
        assertEquals("[1 POTION {effect=WATER}]", alex.getWorld().dropped.toString());
    }

    @Test
    void disableClosesOnlyPotionMenus() {
        start(0);
        run("join Bob 0");
        Player bob = server.getPlayer("Bob");
        Inventory chest = Bukkit.createInventory(bob, 9, "chest");
        bob.openInventory(chest);
        server.stop();
        // Disabling closes Alex's menu but leaves the plain chest that Bob has open.
        assertSame(alex, menu().getHolder());
        assertSame(chest, bob.getOpenInventory().getTopInventory());
    }
}
