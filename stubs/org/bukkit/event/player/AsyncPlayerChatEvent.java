// Stand-in for Bukkit's AsyncPlayerChatEvent (stubs/, not in the plug-in jar): a chat line before it is shown; delivered in line here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {
	public AsyncPlayerChatEvent(Player player, String message) {
		super(player, message);
	}
}
