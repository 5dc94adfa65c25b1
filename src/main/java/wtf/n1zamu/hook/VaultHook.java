/*
 * Looks up the economy service that Vault registers and keeps it for the click listener. If the
 * Vault plugin or an economy registration is absent, it disables NPotions and leaves economy null.
 */
package wtf.n1zamu.hook;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;

import wtf.n1zamu.NPotions;

public class VaultHook {
    private Economy economy = null;

    public void setup() {
        if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
            Bukkit.getPluginManager().disablePlugin(NPotions.getPlugin(NPotions.class));
            return;
        }

        RegisteredServiceProvider<Economy> rsp =
                Bukkit.getServer().getServicesManager().getRegistration(Economy.class);

        if (rsp == null) {
            Bukkit.getPluginManager().disablePlugin(NPotions.getPlugin(NPotions.class));
            return;
        }

        // Reached only when both checks pass, so a non-null economy means setup succeeded.
        economy = rsp.getProvider();
    }

    public Economy getEconomy() {
        return economy;
    }
}
