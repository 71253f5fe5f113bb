// Stand-in for Vault's Permission (stubs/, not in the plug-in jar): grants a node to a player of the stand-in server.
package net.milkbowl.vault.permission;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Permission {
	/** The stand-in grants nodes in every world, whatever world is given. */
	public boolean playerAdd(String world, String player, String node) {
		Player online = Bukkit.getServer().getPlayer(player);
		return online != null && online.permissions.add(node);
	}
}
