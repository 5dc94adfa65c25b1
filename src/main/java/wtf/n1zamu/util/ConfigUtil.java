/*
 * Static helpers that read values from the plugin's config, turning '&' colour codes into chat
 * colours for strings and string lists.
 */
package wtf.n1zamu.util;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

import wtf.n1zamu.NPotions;

public final class ConfigUtil {

    /**
     * Fetched once when the class is first loaded, so the plugin instance must already be
     * registered by then.
     */
    private static final FileConfiguration configuration = NPotions.getPlugin(NPotions.class).getConfig();

    public static String getColoredStringByPath(final String path) {
        return ChatColor.translateAlternateColorCodes('&', configuration.getString(path));
    }

    public static List<String> getColoredStringListByPath(final String path) {
        // Each line is translated on its own, and the list order is kept.
        return configuration.getStringList(path).stream().map(line -> ChatColor.translateAlternateColorCodes('&', line)).collect(Collectors.toList());
    }

    public static List<Integer> getIntegerList(final String path) {
        return configuration.getIntegerList(path);
    }

    public static int getInteger(final String path) {
        // Bukkit returns 0 when the path is missing or not numeric.
        return configuration.getInt(path);
    }

    private ConfigUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
