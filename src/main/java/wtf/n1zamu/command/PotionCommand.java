package wtf.n1zamu.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import wtf.n1zamu.NPotions;

/**
 * Opens the potions menu for a player. Any other sender gets nothing.
 */
public class PotionCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) NPotions.getPlugin(NPotions.class).getHolder().open((Player) sender);
        return true;
    }
}
