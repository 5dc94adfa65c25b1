// Stand-in for Bukkit's ChatColor.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // The pattern matches case-insensitively, so a letter prefix also matches in its other
        // case, unlike Bukkit, which accepts only the exact prefix character.
        return Pattern.compile(Pattern.quote("" + altColorChar) + "([0-9a-fk-orx])", Pattern.CASE_INSENSITIVE).matcher(text)
                .replaceAll(m -> "\u00a7" + m.group(1).toLowerCase());
    }
}
