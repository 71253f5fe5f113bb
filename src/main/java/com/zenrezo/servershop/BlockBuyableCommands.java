/*
 * Cancels a player's command when it matches an entry in the plugin's blocked command list, unless
 * the player's name is in the shared static execute list. Both the typed message and each list
 * entry go through the same normalization before matching.
 */
package com.zenrezo.servershop;

import java.util.ArrayList;
import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BlockBuyableCommands implements Listener{

	public ServerShop plugin;
	/**
	 * Holds player names that may run blocked commands. It is static, so every listener instance
	 * sees the same set.
	 */
	public static ArrayList<String> execute = new ArrayList<String>();

	public BlockBuyableCommands(ServerShop instance) {
		plugin =  instance;
	}
	@EventHandler
	public void onBlockBuyableCommands(PlayerCommandPreprocessEvent event){
		Player player = event.getPlayer();
		String[] args = event.getMessage().split(" ");
		if(args.length<1)return;
		if(isBlocked(event.getMessage())){
			if(!execute.contains(player.getName())){
				event.setCancelled(true);
				return;
			}
		}


	}

	private boolean isBlocked(String message){
		String normalized = normalize(message);
		for(Object entry : plugin.BlockedCommands){
			if(entry == null)continue;
			String blocked = normalize(String.valueOf(entry));
			if(blocked.isEmpty())continue;
			// The added space lets "/buy" match "/buy sword" but not "/buyer".
			if(normalized.equals(blocked) || normalized.startsWith(blocked + " ")){
				return true;
			}
		}
		return false;
	}

	private static String normalize(String command){
		// Lowercasing and splitting on runs of whitespace makes "/Shop:Buy  Sword" become "/buy
		// sword".
		String[] parts = command.trim().toLowerCase(Locale.ROOT).split("\\s+");
		String label = parts[0];
		boolean slash = label.startsWith("/");
		String name = slash ? label.substring(1) : label;
		int colon = name.indexOf(':');
		// Only the text after the first colon is kept, so a namespaced form cannot get past the
		// list.
		if(colon >= 0)name = name.substring(colon + 1);
		parts[0] = (slash ? "/" : "") + name;
		return String.join(" ", parts);
	}

}
