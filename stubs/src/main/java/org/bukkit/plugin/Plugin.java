// Stand-in for a Bukkit plug-in.
package org.bukkit.plugin;

public class Plugin {
    protected String name;
    boolean enabled;

    /**
     * The name comes from this constructor, whereas Bukkit plug-ins take it from their plugin.yml
     * description.
     */
    public Plugin(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isEnabled() { return enabled; }
    public void onEnable() {}
    public void onDisable() {}
}
