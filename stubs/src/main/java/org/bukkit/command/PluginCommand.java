// Stand-in for Bukkit's PluginCommand: runs while its plug-in is enabled.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
    private final Plugin plugin;
    private CommandExecutor executor;

    public PluginCommand(Plugin plugin) { this.plugin = plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void execute(CommandSender sender, String label, String[] args) {
        // Only messages the sender, where Bukkit's PluginCommand throws a CommandException.
        if (!plugin.isEnabled()) sender.sendMessage(plugin.getName() + " is disabled");
        else if (executor != null) executor.onCommand(sender, this, label, args);
    }
}
