// Stand-in for Bukkit's PotionMeta: also holds the potion's effect.
package org.bukkit.inventory.meta;

public class PotionMeta extends ItemMeta {
    public PotionMeta(String effect) { fields.put("effect", effect); }
}
