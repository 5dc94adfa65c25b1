// Stand-in for Bukkit's ItemMeta: named fields, equal when they are.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
    final Map<String, Object> fields = new TreeMap<>();

    public void setDisplayName(String name) { fields.put("name", name); }
    public void setLore(List<String> lore) { fields.put("lore", lore); }
    /**
     * A null is kept as a field, where Bukkit clears the model data.
     */
    public void setCustomModelData(Integer data) { fields.put("modelData", data); }

    @Override
    public ItemMeta clone() {
        ItemMeta copy = this instanceof PotionMeta ? new PotionMeta(null) : new ItemMeta();
        copy.fields.putAll(fields);
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o != null && o.getClass() == getClass() && fields.equals(((ItemMeta) o).fields); }
    @Override
    public int hashCode() { return fields.hashCode(); }
    @Override
    public String toString() { return fields.toString(); }
}
