package com.zenrezo.servershop;

import com.zenrezo.utils.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BuyHandler {
	
private ItemStack i;
private Player p;
private String type;
private String price;
private String PriceType;
private String PermissionNode;
/**
 * Lore for a bought item: the icon's lore minus its first five shop lines; null if the icon has no
 * meta or lore.
 */
private List<String> lore;
private String Command;
	
	public BuyHandler(ItemStack item, Player p){
		this.i = item;
		this.p = p;	
		setType();
		setPrice();
		setPriceType();
		setLore(p);
		
	}
	
	private void setType(){
		String lore = i.getItemMeta().getLore().get(0);
		String[] loreargumente = lore.split(" ");
		type = loreargumente[1];	
	}		
	
	private void setPrice(){
		if(type.equals("Item")){
		String lore = i.getItemMeta().getLore().get(2);
		String[] loreargumente = lore.split(" ");
		price = ChatColor.stripColor(loreargumente[1]);
		} else if(type.equals("Permission")){
			setPermissionNode();
			String lore = i.getItemMeta().getLore().get(2);
			String[] loreargumente = lore.split(" ");
			price = ChatColor.stripColor(loreargumente[1]);
		} else if (type.equals("Command")) {
			setCommndNode();
			String lore = i.getItemMeta().getLore().get(2);
			String[] loreargumente = lore.split(" ");
			price = ChatColor.stripColor(loreargumente[1]);
		} else if (type.equals("PlayerCommand")){
			setPlayerCommndNode();
			String lore = i.getItemMeta().getLore().get(2);
			String[] loreargumente = lore.split(" ");
			price = ChatColor.stripColor(loreargumente[1]);
		}
		
	}
	
	private void setLore(Player p){
		
		if(i.hasItemMeta() && i.getItemMeta().getLore() != null){

			lore = i.getItemMeta().getLore();
			List<String> remList = new ArrayList<String>();
			for(int i = 0; i<=4; i++){
				remList.add(lore.get(i));
			}
			lore.removeAll(remList);
		} else {
			return;
		}
	}
	
	private void setPriceType(){
		if(type.equals("Item")){
		String lore = i.getItemMeta().getLore().get(3);
		String[] loreargumente = lore.split(" ");
		PriceType = loreargumente[1];	
		} else if(type.equals("Permission")){
			String lore = i.getItemMeta().getLore().get(3);
			String[] loreargumente = lore.split(" ");
			PriceType = loreargumente[1];
		} else if(type.equals("Command")){
			String lore = i.getItemMeta().getLore().get(3);
			String[] loreargumente = lore.split(" ");
			PriceType = loreargumente[1];
		} else if(type.equals("PlayerCommand")){
			String lore = i.getItemMeta().getLore().get(3);
			String[] loreargumente = lore.split(" ");
			PriceType = loreargumente[1];
		}
	}
	
	private void setPermissionNode(){
		String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		// The lookup key is the stripped display name with "SaFeChEcK" in front.
		PermissionNode = ServerShop.PermissionShopItems.get("SaFeChEcK" + displayname);
	}
	
	private void setCommndNode(){
		String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		Command = ServerShop.CommandShopItems.get("SaFeChEcK" + displayname);
	}
	
	private void setPlayerCommndNode(){
		String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		Command = ServerShop.PlayerShopItems.get("SaFeChEcK" + displayname);
	}
	
	public boolean Pay(){
		if(type.equals("Item")){
			// Item purchases need a free inventory spot before any charge; without one the method
			// falls through to the final false.
			if(util.hasSpot(p)){
				if(PayPrice(PriceType, price)){
				ItemStack item = new ItemStack(i);
					if(lore != null){
						ItemMeta meta = item.getItemMeta();
						meta.setLore(lore);
						item.setItemMeta(meta);				
					}
				  p.getInventory().addItem(item);
				  p.updateInventory();
				  lore.clear();
				  return true;
			     }else{
			    	 return false;
			     } 
			}
			
		}else if(type.equals("Permission")){ 
			String player = p.getName();
			String world = null;
			// A node the player already holds stops the purchase before any charge.
			if(p.hasPermission(PermissionNode)){
				p.sendMessage(ChatColor.RED + "This Permission is already assigned to your account.");			
				return false;
			}
		if(PayPrice(PriceType, price)){
			ServerShop.permission.playerAdd(world, player, PermissionNode);
			p.sendMessage(ChatColor.GREEN + "Permission has been sucessfully added to your account.");
			return true;
		}
		
		} else if (type.equals("Command")){
			if(PayPrice(PriceType, price)){
			// Runs as the console, with every %player% in the stored command replaced by the
			// buyer's name.
			Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), Command.replace("%player%", p.getName()));
			return true;
			}
			
		} else if (type.equals("PlayerCommand")){
			if(PayPrice(PriceType, price)){
			// The buyer's name sits in BlockBuyableCommands.execute only while p.chat sends the
			// stored command as that player.
			BlockBuyableCommands.execute.add(p.getName());
			p.chat(Command);
			BlockBuyableCommands.execute.remove(p.getName());
			return true;
			}
			
		} else {
			return false;
		}
		return false;
	}
	
	/**
	 * True when the player was charged or the price is "Free"; "Unable" and unknown price types
	 * give false. Money parses the price as a float; Item and EXP parse it as a double and
	 * truncate, so "2.9" charges 2.
	 */
	private boolean PayPrice(String Pricetype, String amount){
		
		if(amount.equals("Free")){
			return true;
		}
		
		if(amount.equals("Unable")){
			return false;
		}
		
		switch(Pricetype){
		case "Money":
		if(util.payMoney(p, Float.parseFloat(price))){
			return true;
		} 
		break;
		
		case "Item":
		int itemAmount = new Double(price).intValue();
		if(util.payitem(p, itemAmount)){
			return true;		
		} 
		break;
		
		case "EXP":
		int lvl = new Double(price).intValue();
		if(util.payEXP(p, lvl)){
			return true;
		} 
		break;
	
		}
		
		return false;
	}
	
}
