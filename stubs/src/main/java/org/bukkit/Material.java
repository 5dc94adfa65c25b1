// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material { AIR, BARRIER, CLOCK, GRAY_STAINED_GLASS_PANE, POTION, STRUCTURE_VOID }
