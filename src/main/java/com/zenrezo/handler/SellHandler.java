package com.zenrezo.handler;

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
	private String shopname;

	public SellHandler(ItemStack item, Player p, String shopname){
		this.i = item;
		this.p = p;
		setType();
		setPrice();
		setPriceType();
		// Set after the lore parsing, which does not use it; only Sell reads it.
		this.shopname = shopname;
	}
	
	private void setType()
	{
		 String lore = i.getItemMeta().getLore().get(0);
		 String [] loreargumente = lore.split(" ");
	     this.type = loreargumente[1];
	}
	
	private void setPrice()
	{
		if (type.equals("Item")){
			
				String lore = i.getItemMeta().getLore().get(2);
				String [] loreargumente = lore.split(" ");
				if(!ChatColor.stripColor(loreargumente[1]).equals("Unable"))
				{
				this.sell = ChatColor.stripColor(loreargumente[3]);
				}
				else
				{
				this.sell = ChatColor.stripColor(loreargumente[6]);	
				}

		}
	}
	private void setPriceType()
	{
		if (type.equals("Item")){
				String lore = i.getItemMeta().getLore().get(3);
				String [] loreargumente = lore.split(" ");
				this.PriceType = loreargumente[1];
		}
	}
	//sell
	public boolean Sell(){
		if (this.type.equals("Item")){
			// The stack to hand in is rebuilt from type, amount and durability, plus the display
			// name and the lore with its first five lines removed, so it matches items a buyer
			// received.
			ItemStack r = new ItemStack(this.i.getType(),this.i.getAmount(),this.i.getDurability());
			ItemMeta meta = r.getItemMeta();
			   if(this.i.hasItemMeta())
			    {
			    	if(this.i.getItemMeta().getDisplayName() != null)
			    	{
			    		meta.setDisplayName(this.i.getItemMeta().getDisplayName());
			    	}
			    	if(this.i.getItemMeta().getLore() != null)
			    	{
			    		List<String>  lore = this.i.getItemMeta().getLore();
			    	       List <String> remList = new ArrayList<String>();
			    	       for(int i = 0; i<=4; i++)
			    	       {
			    	       	remList.add(lore.get(i));
			    	       }
			    	       lore.removeAll(remList);
			    		meta.setLore(lore);
			    	}
			    }
			r.setItemMeta(meta);
			// Payment happens before removal; if SellItem fails, the items stay and false is
			// returned with no message.
			if(p.getInventory().containsAtLeast(r, this.i.getAmount()))
			{
				if(SellItem(PriceType, sell)){
					p.getInventory().removeItem(r);
					util.logToFile(p.getName() + " bought " +this.i.getType() +" x" +this.i.getAmount() +" for " +sell +"["+PriceType + "]", shopname +"-sold.txt");
					return true;
				}
			}
			else{
				p.sendMessage(ChatColor.RED+"Not enough items of that type! You need " +this.i.getType() +" x" +this.i.getAmount() +", or unable to sell.");
				return false;
			}
		}
		return false;
	}

	
	private boolean SellItem(String Pricetype, String amount){
		// Mirrors BuyHandler.PayPrice but credits the player instead. Item and EXP amounts are
		// truncated to whole numbers, and an unknown price type returns false.
		if(amount.equals("Free"))
		{
			return true;
		}
		if(amount.equals("Unable"))
		{
			return false;
		}
		switch(Pricetype) {
	    case "Money":
	    	if(util.giveMoney(p, Float.parseFloat(sell))){
	    		return true;}
	    	else{
	    		return false;
	    	}
	    
	    	
	    case "Item":
		    int itemAmount = new Double(sell).intValue();
	    	
	    	if(util.giveItem(p,itemAmount))
	    	{
	    		return true;
	    	}
	    	else
	    	{return false;}
	    	
	    	
	    case "EXP":
			int lvl = new Double(sell).intValue();

		    if (util.giveEXP(p,lvl))
		    {
		    	return true;
		    }
		    else
		    	return false;
	    		    
	    }
	    return false;
	}
}
