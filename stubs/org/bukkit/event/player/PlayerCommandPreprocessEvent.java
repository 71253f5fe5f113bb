// Stand-in for Bukkit's PlayerCommandPreprocessEvent (stubs/, not in the plug-in jar): a player's command before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent extends PlayerEvent {
	public PlayerCommandPreprocessEvent(Player player, String message) {
		super(player, message);
	}
}
