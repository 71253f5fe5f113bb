/*
 * Handles right clicks on NPCs registered in NPClist. A sneaking player with shop.npc.remove
 * removes one with a second, confirming click; a player with shop.npc.interact gets the linked
 * shop inventory. Clicks on unregistered NPCs are only logged through debug.
 */
package com.zenrezo.servershop;

import java.util.ArrayList;

import net.citizensnpcs.api.event.DespawnReason;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class NPCEvents implements Listener {
	
	public static ServerShop plugin;
	/**
	 * Holds the player name and NPC id of each removal awaiting a confirming click on that NPC; an
	 * entry leaves only on confirmation.
	 */
	private ArrayList<String> confirm = new ArrayList<String>();
	
	public NPCEvents(ServerShop instance){
		plugin = instance;
	}
	
	@EventHandler
	public void onShopNPCclick(NPCRightClickEvent e){
		NPC selected = e.getNPC();
		Player p = e.getClicker();
		if(p.isSneaking() && p.hasPermission("shop.npc.remove")){
			if(plugin.NPClist.containsKey(selected.getId())){
				String pending = p.getName() + ":" + selected.getId();
				// The first click stores the name:id pair and warns; a second click on the same
				// NPC despawns, destroys and unregisters it.
				if(!confirm.contains(pending)){
				e.getClicker().sendMessage("§cRight click again to remove " + e.getNPC().getName());
				confirm.add(pending);
				} else {
				p.sendMessage("§c" + e.getNPC().getName() + " has been removed");
				selected.despawn(DespawnReason.REMOVAL);
				selected.destroy();
				plugin.NPClist.remove(selected.getId());
				confirm.remove(pending);
				}
				// Returning keeps the shop from opening on a removal click.
				return;
			} else {
				// A sneaking click on an unregistered NPC also reaches the debug output below.
				p.sendMessage(ChatColor.RED + "This is not a NPC from ServerShop-GUI.");	
			}
		}
		if(plugin.NPClist.containsKey(selected.getId())){
			if(p.hasPermission("shop.npc.interact")){
				// The NPC id maps through NPClist to a ShopSelect key, whose value picks the
				// inventory in shops.
				p.openInventory(plugin.shops.get(plugin.ShopSelect.get(plugin.NPClist.get(selected.getId()))));
			} else {
				p.sendMessage(ChatColor.RED + "You are not allowed to open shops via NPCs.");
			}
		} else {
			plugin.debug("Right Clicked on NPC: " + selected.getName());
			plugin.debug("HashMap NPClist: ");
			plugin.debug(plugin.NPClist.toString());		
		}
	}

}
