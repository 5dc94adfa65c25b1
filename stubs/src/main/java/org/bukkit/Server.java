// Stand-in for a Bukkit server with Vault, played from the console.
package org.bukkit;

import java.io.File;
import java.util.*;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final PluginManager pluginManager = new PluginManager();
    final BukkitScheduler scheduler = new BukkitScheduler();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final ServicesManager servicesManager = new ServicesManager();
    private final World world = new World();
    private final Economy economy = new Economy();
    private final File root;

    public Server(File root, boolean vault) {
        this.root = root;
        Bukkit.server = this;
        if (!vault) return;
        pluginManager.enablePlugin(new Plugin("Vault"));
        servicesManager.register(Economy.class, economy);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public ServicesManager getServicesManager() { return servicesManager; }
    public Player getPlayer(String name) { return players.get(name); }
    /**
     * Enables each plug-in the moment it is loaded; a Bukkit server loads all plug-ins before
     * enabling any.
     */
    public void load(File jar) { pluginManager.enablePlugin(JavaPlugin.load(jar, new File(root, "plugins"))); }
    public void tick(int ticks) { for (int i = 0; i < ticks; i++) scheduler.tick(); }
    public void stop() { for (Plugin plugin : pluginManager.getPlugins()) pluginManager.disablePlugin(plugin); }

    /** Runs one console line; no tick passes. */
    public void execute(String line) {
        String[] w = line.split(" +");
        Player player = getPlayer(w[w.length > 1 ? 1 : 0]);
        switch (w[0]) {
            case "join" -> economy.depositPlayer(players.computeIfAbsent(w[1], name -> new Player(name, world)), Double.parseDouble(w[2]));
            case "give" -> {
                ItemStack item = new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1);
                if (w.length > 4) item.setItemMeta(new PotionMeta(w[4]));
                player.getInventory().addItem(item);
            }
            case "click" -> System.out.println("cancelled: " + player.click(Integer.parseInt(w[2]), ClickType.valueOf(w.length > 3 ? w[3] : "LEFT")));
            case "close" -> player.closeInventory();
            case "show" -> System.out.println(player + "\nbalance: " + economy.getBalance(player) + "\nfell: " + world.dropped);
            default -> {
                CommandSender sender = line.startsWith("/") ? new CommandSender("CONSOLE") : getPlayer(w[0]);
                String[] args = line.substring(line.indexOf('/') + 1).split(" +");
                for (Plugin plugin : pluginManager.getPlugins()) {
                    // Runs the command in every plug-in that declares the name, where Bukkit's
                    // command map sends a name to one plug-in.
                    if (plugin instanceof JavaPlugin java && java.getCommand(args[0]) != null) java.getCommand(args[0]).execute(sender, args[0], Arrays.copyOfRange(args, 1, args.length));
                }
            }
        }
    }

    /** Arguments: plug-in jars, and --without-vault. */
    public static void main(String[] args) {
        List<String> jars = new ArrayList<>(List.of(args));
        Server server = new Server(new File("."), !jars.remove("--without-vault"));
        for (String jar : jars) server.load(new File(jar));
        Scanner in = new Scanner(System.in);
        for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop"); server.tick(20)) {
            try {
                if (!line.isEmpty()) server.execute(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }
}
