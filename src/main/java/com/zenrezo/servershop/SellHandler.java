package com.zenrezo.servershop;

import com.zenrezo.utils.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SellHandler {
	
	private ItemStack i;
	private Player p;
	private String type;
	private String sell;
	private String PriceType;
	
	public SellHandler(ItemStack item, Player p){
		this.i = item;
		this.p = p;
		setType();
		setPrice();
		setPriceType();
		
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
			if(!ChatColor.stripColor(loreargumente[1]).equals("Unable")){
				sell = ChatColor.stripColor(loreargumente[3]);
			} else {
				sell = ChatColor.stripColor(loreargumente[6]);
			}	
		}	
	}
	
	private void setPriceType(){
		if(type.equals("Item")){
		String lore = i.getItemMeta().getLore().get(3);
		String[] loreargumente = lore.split(" ");
		PriceType = loreargumente[1];	
		}
	}
	
	public boolean Sell(){
		if(type.equals("Item")){
			
			// Same material, amount and durability as the icon, with its display name and its lore
			// minus the first five shop lines, so it matches the stack the player owns.
			ItemStack r = new ItemStack(i.getType(), i.getAmount(), i.getDurability());
			ItemMeta meta = r.getItemMeta();
			
			if(i.hasItemMeta()){
				if(i.getItemMeta().getDisplayName() != null){	
					meta.setDisplayName(i.getItemMeta().getDisplayName());
				}
				
				if(i.getItemMeta().getLore() != null){	
				List<String> lore = i.getItemMeta().getLore();
				List<String> remList = new ArrayList<String>();
				for(int i = 0; i<=4; i++){
					remList.add(lore.get(i));
				}
				lore.removeAll(remList);
				meta.setLore(lore);
				}
				
			}
			
			r.setItemMeta(meta);
			
			if(!p.getInventory().containsAtLeast(r, i.getAmount())){
				p.sendMessage(ChatColor.RED + "Not enough items of that type! You need " + i.getType() + " x" + i.getAmount() + ", or unable to sell.");
				return false;
			}
								
			if(SellItem(PriceType, sell)){
				p.getInventory().removeItem(r);
				return true;		
			}	
			
		}
		return false;
	}
	
	/**
	 * "Free" succeeds without a payout; "Unable" and unknown price types fail; Item and EXP
	 * amounts are truncated to whole numbers.
	 */
	private boolean SellItem(String Pricetype, String amount){
	
		if(amount.equals("Free")){
			return true;
		}
		
		if(amount.equals("Unable")){
			return false;
		}
		
		switch(Pricetype){
		
		case "Money":
			if(util.giveMoney(p, Float.parseFloat(sell))){
			return true;
		} 
		break;
		
		case "Item":
		int itemAmount = new Double(sell).intValue();
		if(util.giveItem(p, itemAmount)){
			return true;		
		} 
		break;
		
		case "EXP":
			int lvl = new Double(sell).intValue();
			if(util.giveEXP(p, lvl)){
				return true;
			} 
			break;
		}
		return false;
	}

}
