// Stand-in for Vault's Economy: balances in memory by player name.
package net.milkbowl.vault.economy;

import java.util.*;
import org.bukkit.OfflinePlayer;

public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public double getBalance(OfflinePlayer player) { return balances.getOrDefault(player.getName(), 0.0); }
    public void depositPlayer(OfflinePlayer player, double amount) { balances.put(player.getName(), getBalance(player) + amount); }
    /**
     * Returns nothing, where Vault's withdrawPlayer returns an EconomyResponse.
     */
    public void withdrawPlayer(OfflinePlayer player, double amount) { depositPlayer(player, -amount); }
}
