// Stand-in for Bukkit's ChatColor (stubs/, not in the plug-in jar): the colours the project uses, as § codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), GOLD('6'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Removes every § code, such as "§c" or "§l". */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}

	/** Turns codes written with altChar, such as "&c", into § codes. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(String.valueOf(altChar)) + "([0-9a-fk-or])", "\u00a7$1");
	}
}
