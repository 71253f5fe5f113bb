/*
 * Runs two chat-driven wizards, one that creates a shop and one that adds an item to a shop.
 * plugin.createshop and plugin.additem map a player name to that player's current step. Each
 * message is stored in the player's handler by the step it matches, then the step number moves on
 * and the next prompt is sent. The final step calls the handler's execute and removes both the
 * step entry and the handler.
 */
package com.zenrezo.servershop;

import com.zenrezo.handler.AddItemHandler;
import com.zenrezo.handler.CreateShopHandler;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ShopSetupWizard implements Listener {
	public static ServerShop plugin;
	/**
	 * Keyed by player name. An entry exists from step 1 of shop creation until the wizard finishes
	 * or is cancelled, and it holds the answers given so far; being static, it is shared by every
	 * instance.
	 */
	private static HashMap<String,CreateShopHandler> createShopHandlers = new HashMap<String,CreateShopHandler>();
	private static HashMap<String,AddItemHandler> addItemHandlers = new HashMap<String,AddItemHandler>();
	public ShopSetupWizard(ServerShop instance) {
	  plugin=instance;
	}

	@EventHandler
	public void SetupWizard (AsyncPlayerChatEvent e){
		Player p=e.getPlayer();
		
		//###################################################
		//#               SHOP CREATION WIZARD              #
		//###################################################
		
		if(plugin.createshop.containsKey(p.getName())){
			// This runs before any step check, so every message from a player in this wizard stays
			// out of public chat.
			e.setCancelled(true);
			// Cancel, in any casing and at any step, drops both the step and the answers collected
			// so far.
			if(e.getMessage().equalsIgnoreCase("cancel")){
				plugin.createshop.remove(p.getName());
				createShopHandlers.remove(p.getName());
				p.sendMessage("§9Shop Creation cancelled.");
				return;
			}
		if(plugin.createshop.get(p.getName())==1){
			
			// Only step 1 creates the handler, so later steps call get without a null check and
			// rely on the steps running in order.
			createShopHandlers.put(p.getName(),new CreateShopHandler());
			createShopHandlers.get(p.getName()).Name(e.getMessage());
			p.sendMessage("§9A new shop will be created with the name §6"+e.getMessage());
			p.sendMessage("§a------------------------------------");
			plugin.createshop.put(p.getName(), 2);
			clearChat(p);
			p.sendMessage("§9How many §6slots §9should the new shop have?§c(Multiple of 9)");
			return;
		}
		if(plugin.createshop.get(p.getName())==2){
			// Integer.parseInt throws on non-numeric input before the step is advanced, so the
			// step stays at 2 and the next message is read as the slot count again.
			createShopHandlers.get(p.getName()).Slots(Integer.parseInt(e.getMessage()));
			p.sendMessage("§9The shop will be created with §6"+e.getMessage()+"§9 slots.");	
			p.sendMessage("§a------------------------------------");
			plugin.createshop.put(p.getName(), 3);
			clearChat(p);
			p.sendMessage("§9What do you want to use as the §6display Icon§9? §c(Example: WOOD:2)");
			return;
		}
		if(plugin.createshop.get(p.getName())==3){
			createShopHandlers.get(p.getName()).Icon(e.getMessage());
			p.sendMessage("§9The Shop Icon will be §6"+e.getMessage());
			p.sendMessage("§a------------------------------------");
			plugin.createshop.put(p.getName(), 4);
			clearChat(p);
			p.sendMessage("§9What should be the description of the shop?");	
			return;
		}
		if(plugin.createshop.get(p.getName())==4){
			createShopHandlers.get(p.getName()).description(e.getMessage());
			p.sendMessage("§9The Shop description will be §6"+e.getMessage());
			p.sendMessage("§a------------------------------------");
			plugin.createshop.put(p.getName(), 5);
			clearChat(p);
			p.sendMessage("§9Do you want to display the return button? §cYes/No");	
			return;
		}
		if(plugin.createshop.get(p.getName())==5){
			
			// Only yes, in any casing, turns the button on; any other answer counts as no.
			if(e.getMessage().equalsIgnoreCase("yes")){
				createShopHandlers.get(p.getName()).returnbutton(true);
				p.sendMessage("§9The return button will be displayed");
			} else{
				createShopHandlers.get(p.getName()).returnbutton(false);
				p.sendMessage("§9The return button will not be displayed");
			}
				// execute writes the shop to config.yml before the player is told to reload, and
				// both entries are removed afterwards so a new wizard can start.
				createShopHandlers.get(p.getName()).execute();
				p.sendMessage("§a--------------Done----------------");
				p.sendMessage("§aUse /shop reload to apply your changes.");
				plugin.createshop.remove(p.getName());
				createShopHandlers.remove(p.getName());
				return;
		}
		
		}
		
		//###################################################
		//#               ADD ITEMS TO SHOP WIZARD          #
		//###################################################
		
		if(plugin.additem.containsKey(p.getName())){
			e.setCancelled(true);
			if(e.getMessage().equalsIgnoreCase("cancel")){
				plugin.additem.remove(p.getName());
				addItemHandlers.remove(p.getName());
				p.sendMessage("§9Shop Creation cancelled.");
				return;
			}
		if(plugin.additem.get(p.getName())==1){
			// The name is checked against ShopSelect with colour codes stripped, but the raw
			// message is what gets stored, so any colour codes typed end up in the YAML file name.
			String shop=ChatColor.stripColor(e.getMessage());
			if(plugin.ShopSelect.containsKey(shop)){
				addItemHandlers.put(p.getName(),new AddItemHandler());
				addItemHandlers.get(p.getName()).Name(e.getMessage());
				plugin.additem.put(p.getName(), 2);
				clearChat(p);
				p.sendMessage("§9Please select the item you wish to add.");
				return;
			}else{p.sendMessage("This is not a valid shop name.");return;}
		}
		
		if(plugin.additem.get(p.getName())==2){
			addItemHandlers.get(p.getName()).Icon(e.getMessage());
			plugin.additem.put(p.getName(), 3);
			clearChat(p);
			p.sendMessage("§9Do you want to add a custom display name? Type §cnone§9 to skip.");
			return;
		}
		if(plugin.additem.get(p.getName())==3){
			// none, in any casing, skips DisplayName, so the field stays null and no Displayname
			// key is written; this branch also skips clearChat.
			if(e.getMessage().equalsIgnoreCase("none")){
				plugin.additem.put(p.getName(), 4);
				p.sendMessage("§9What should the price type be? (Possible: Money, EXP)");
				return;
			}else{
			addItemHandlers.get(p.getName()).DisplayName(e.getMessage());
			plugin.additem.put(p.getName(), 4);
			clearChat(p);
			p.sendMessage("§9What should the price type be? (Possible: Money, EXP)");
			return;
			}
		}
		if(plugin.additem.get(p.getName())==4){
			addItemHandlers.get(p.getName()).pricetype(e.getMessage());
			plugin.additem.put(p.getName(), 5);
			clearChat(p);
			p.sendMessage("§9Please select the buy price (Shop to player price)");
			return;
		}
		if(plugin.additem.get(p.getName())==5){
			addItemHandlers.get(p.getName()).pricebuy(e.getMessage());
			plugin.additem.put(p.getName(), 6);
			clearChat(p);
			p.sendMessage("§9Please select the sell price (Player to shop price)");
			return;
		}
		if(plugin.additem.get(p.getName())==6){
			addItemHandlers.get(p.getName()).pricesell(e.getMessage());
			plugin.additem.put(p.getName(), 7);
			clearChat(p);
			p.sendMessage("§9Please select the amount of Items (maximum 64)");
			return;
		}
		// Step 8 is set and then removed within the same call, so no later message ever sees it.
		if(plugin.additem.get(p.getName())==7){
			addItemHandlers.get(p.getName()).amount(e.getMessage());
			plugin.additem.put(p.getName(), 8);
			clearChat(p);
			addItemHandlers.get(p.getName()).execute();
				addItemHandlers.remove(p.getName());
				plugin.additem.remove(p.getName());
				p.sendMessage("§aDONE! Item Added.");
				return;
		}
		
		}
	}
	/**
	 * Sends 120 blank lines to push earlier wizard text out of the player's visible chat.
	 */
	private void clearChat(Player p){
		for(int x=0;x<120;x++){
			p.sendMessage(" ");
		}
	}
}
