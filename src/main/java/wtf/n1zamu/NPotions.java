/*
 * Runs the plugin's startup and shutdown. On enable it connects to the Vault economy, saves the
 * default config, binds the potions command to PotionCommand, creates the shared MenuHolder and
 * registers ActionListener. On disable it closes the view of every online player whose top
 * inventory is held by a MenuHolder.
 */
package wtf.n1zamu;

import cn.syvario.nativeobfuscator.Native;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.java.JavaPlugin;

import wtf.n1zamu.command.PotionCommand;
import wtf.n1zamu.hook.VaultHook;
import wtf.n1zamu.listener.ActionListener;
import wtf.n1zamu.menu.MenuHolder;

public final class NPotions extends JavaPlugin {
    private MenuHolder holder;
    private VaultHook vaultHook;

    @Native
    @Override
    public void onEnable() {
        vaultHook = new VaultHook();
        // setup can disable this plugin when Vault or an economy provider is missing, and the
        // isEnabled check below then stops the rest of startup.
        vaultHook.setup();

        Bukkit.getLogger().info("[NPotions] Hello!");
        Bukkit.getLogger().info("[NPotions] нууу да амать твоя пидораска когда твой папаша пиджак на лужу положил прошла по нему и блядовать ушла шлюха ебаная");

        PluginCommand command = getCommand("potions");
        saveDefaultConfig();
        // Returns early when the potions command is absent or setup disabled the plugin, which
        // leaves holder null and registers no listener.
        if (command == null || !isEnabled()) return;

        command.setExecutor(new PotionCommand());
        // A single MenuHolder instance is shared through getHolder.
        holder = new MenuHolder();

        Bukkit.getPluginManager().registerEvents(new ActionListener(), this);
    }

    @Native
    @Override
    public void onDisable() {
        Bukkit.getLogger().info("[NPotions] Дасвидос!");

        Bukkit.getOnlinePlayers().forEach(player -> {
            // Only views held by a MenuHolder are closed; players in any other inventory are left
            // alone.
            if (player.getOpenInventory().getTopInventory().getHolder() == null) return;
            InventoryHolder holder = player.getOpenInventory().getTopInventory().getHolder();

            if (!(holder instanceof MenuHolder)) return;

            player.closeInventory();
        });
    }

    public MenuHolder getHolder() {
        return holder;
    }

    public VaultHook getVaultHook() {
        return vaultHook;
    }
}
