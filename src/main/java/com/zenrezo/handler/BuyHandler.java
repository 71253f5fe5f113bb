package com.zenrezo.handler;

import com.zenrezo.servershop.BlockBuyableCommands;
import com.zenrezo.servershop.ServerShop;
import com.zenrezo.utils.Lang;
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
	/**
	 * Read by PayPrice as Money, Item or EXP; any other value makes payment fail.
	 */
	private String PriceType;
    private String PermissionNode;
    /**
     * Item lore with the five shop lines removed; stays null when the item has no lore.
     */
    private List<String> lore;
    /**
     * Colon-separated command list for Command and PlayerCommand entries.
     */
    private String Command;
    private String shopname;
	
	public BuyHandler(ItemStack item, Player p, String InventoryName){
		// Assigned before the setters run because setPrice's node lookups build their key from it.
		shopname = InventoryName;
		this.i = item;
		this.p = p;
		setType();
		setPrice();
		setPriceType();
		setLore(p);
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
				this.price = ChatColor.stripColor(loreargumente[1]);
		
		}else if(type.equals("Permission")){
			setPermissionNode();
			String lore = i.getItemMeta().getLore().get(2);
			String [] loreargumente = lore.split(" ");
			this.price = ChatColor.stripColor(loreargumente[1]);
		}
		else if(type.equals("Command")){
			setCommndNode();
			String lore = i.getItemMeta().getLore().get(2);
			String [] loreargumente = lore.split(" ");
			this.price = ChatColor.stripColor(loreargumente[1]);
		}
		else if(type.equals("PlayerCommand")){
			setPlayerCommndNode();
			String lore = i.getItemMeta().getLore().get(2);
			String [] loreargumente = lore.split(" ");
			this.price = ChatColor.stripColor(loreargumente[1]);
		}
	}
    private void setLore(Player p)
    {
    	// Needs at least five lore lines. removeAll drops every line equal to one of the first
    	// five, so a later line with the same text also disappears.
    	if(this.i.hasItemMeta() && this.i.getItemMeta().getLore() != null){
    		lore = this.i.getItemMeta().getLore();
    		 List <String> remList = new ArrayList<String>();
    		 for(int i = 0; i<=4; i++)
             {
             	remList.add(lore.get(i));
             }
             lore.removeAll(remList);
    	}
 
    }
    private void setPriceType()
	{
		if (type.equals("Item")){
				String lore = i.getItemMeta().getLore().get(3);
				String [] loreargumente = lore.split(" ");
				this.PriceType = loreargumente[1];
		
		}else if(type.equals("Permission")){
			String lore = i.getItemMeta().getLore().get(3);
			String [] loreargumente = lore.split(" ");
			this.PriceType = loreargumente[1];
		}
		else if(type.equals("Command")){
			String lore = i.getItemMeta().getLore().get(3);
			String [] loreargumente = lore.split(" ");
			this.PriceType = loreargumente[1];
		}
		else if(type.equals("PlayerCommand")){
			String lore = i.getItemMeta().getLore().get(3);
			String [] loreargumente = lore.split(" ");
			this.PriceType = loreargumente[1];
		}
	}
    
    private void setPermissionNode(){
        String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
    	// The key is the shop name followed directly by the stripped display name, e.g. shop
    	// "Main" and item "Fly" give "MainFly"; a missing key leaves the node null.
    	this.PermissionNode = ServerShop.PermissionShopItems.get(shopname + displayname);

    }
    private void setCommndNode(){
        String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
    	this.Command = ServerShop.CommandShopItems.get(shopname + displayname);

    }
    private void setPlayerCommndNode(){
        String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
    	// Same key scheme, but read from the map of commands the player runs themselves.
    	this.Command = ServerShop.PlayerShopItems.get(shopname + displayname);

    }
	//buy
	public boolean Pay(){

		if (this.type.equals("Item")){
			// The player is charged only after util.hasSpot confirms there is room for the item.
			if(!util.hasSpot(p)){
				return false;
			}else{
				if(PayPrice(PriceType,price)){
					 // A copy carrying the trimmed lore is given, so the shop's metadata lines
					 // never reach the player's inventory.
					 ItemStack item = new ItemStack(this.i);
				        if(lore != null)
				        {
				            ItemMeta meta = item.getItemMeta();
				            meta.setLore(lore);
				            item.setItemMeta(meta);
				        }
					p.getInventory().addItem(item);
					lore.clear();
					util.logToFile(p.getName() + " bought " +this.i.getType() +" x" +this.i.getAmount() +" for " +price +"["+PriceType + "]", shopname +"-bought.txt");
					return true;
				}else{
					return false;
				}
			}
		}
		else if(this.type.equals("Permission"))
		{
		      if (ServerShop.PermissionCooldownPlayer.containsKey(p.getName())) {
		        	String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		            int CDtime =  ServerShop.PermissionShopCooldown.get(shopname + displayname);
		            // Works in whole seconds. Bought at 1,000,000 ms with a 60 s cooldown and now
		            // at 1,030,000 ms gives 1000 + 60 - 1030 = 30 seconds left.
		            long secondsLeft = ServerShop.PermissionCooldownPlayer.get(p.getName()) / 1000L + CDtime - System.currentTimeMillis() / 1000L;
		            if (secondsLeft > 0L) {
		                p.sendMessage(Lang.COOLDOWN_MESSAGE.toString().replace("%seconds%", String.valueOf(secondsLeft)));
		                return false;
		            }
		        }
		      String player = p.getName();
		      String world = null;
		      // A node with colons grants several permissions, but only the first decides whether
		      // the player already owns the purchase. For "a.b:c.d" the colon becomes a space at
		      // index 3, so "a.b" is checked.
		      if(this.PermissionNode.contains(":"))
		        {
		            String firstPerm = this.PermissionNode.replace(":", " ");
		            int i = firstPerm.indexOf(' ');
		            String perm = firstPerm.substring(0, i);
		            if(p.hasPermission(perm))
		            {
		                p.sendMessage(Lang.PERMISSION_ALREADY_BOUGHT.toString());
	                    return false;
		            } else
		            {
		            	if(PayPrice(PriceType, price))
		            	{
		                    for(String permission : this.PermissionNode.split(":"))
		                    {
		                        // Each permission is added with a null world; the cooldown stamp
		                        // and log line repeat once per permission.
		                        ServerShop.permission.playerAdd(world, player, permission);
		                        ServerShop.PermissionCooldownPlayer.put(p.getName(), System.currentTimeMillis());
		                        util.logToFile(p.getName() + " bought " + this.PermissionNode + " for " + this.price + "[" + PriceType + "]", shopname + "-bought.txt");
		                    }

		                    p.sendMessage(Lang.PERMISSION_BOUGHT.toString());
		            		return true;
		            	}else
		            	{
		            		return false;
		            	}		             
		            }
		        } else
		        {
		            String perm = this.PermissionNode;
		            if(p.hasPermission(perm))
		            {
		                p.sendMessage(Lang.PERMISSION_ALREADY_BOUGHT.toString());
	                    return false;
		            }
		            else
		            {
		            	if(PayPrice(PriceType, price))
		            	{
		            		ServerShop.permission.playerAdd(world, player, perm);   
		            		ServerShop.PermissionCooldownPlayer.put(p.getName(), System.currentTimeMillis());
		            		util.logToFile(p.getName() + " bought " + this.PermissionNode + " for " + this.price + "[" + PriceType + "]", shopname + "-bought.txt");
		            		p.sendMessage(Lang.PERMISSION_BOUGHT.toString());
		            		return true;
		            	}else
		            	{
		            		return false;
		            	}
		            
		            }
		        }
		}
		else if(this.type.equals("Command"))
		{
		      if (ServerShop.CommandShopCooldownPlayer.containsKey(p.getName())) {
		        	String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		            // Defaults to zero when the entry has no cooldown, so an earlier purchase then
		            // never blocks.
		            int CDtime = 0;
		            if( ServerShop.CommandShopCooldown.get(shopname + displayname)!= null)
		            {
		            CDtime =  ServerShop.CommandShopCooldown.get(shopname + displayname);
		            }
		            
		            long secondsLeft = ServerShop.CommandShopCooldownPlayer.get(p.getName()) / 1000L + CDtime - System.currentTimeMillis() / 1000L;
		            if (secondsLeft > 0L) {
		                p.sendMessage(Lang.COOLDOWN_MESSAGE.toString().replace("%seconds%", String.valueOf(secondsLeft)));
		                return false;
		            }
		        }
	            if(PayPrice(PriceType, price))
	            {
	            	 for(String cmd : Command.split(":"))
	 		        {
	 	                // Each colon-separated command runs as the console, with %player% replaced
	 	                // by the buyer's name.
	 	                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), cmd.replaceAll("%player%", p.getName()));
	 	                ServerShop.CommandShopCooldownPlayer.put(p.getName(), System.currentTimeMillis());     
	 		        	 util.logToFile(p.getName() + " bought " + cmd + " for " + this.price + "[" + PriceType + "]", shopname + "-bought.txt");
	 		        }
	 		  return true;
	            } else 
	            {
	            	return false;
	            }
	           
	            
    	
		}else if(this.type.equals("PlayerCommand"))
		{
		      if (ServerShop.PlayerShopCooldownPlayer.containsKey(p.getName())) {
		        	String displayname = ChatColor.stripColor(i.getItemMeta().getDisplayName());
		            int CDtime = 0;
		            if( ServerShop.PlayerShopCooldown.get(shopname + displayname)!= null)
		            {
		            CDtime =  ServerShop.PlayerShopCooldown.get(shopname + displayname);
		            }
		            
		            long secondsLeft = ServerShop.PlayerShopCooldownPlayer.get(p.getName()) / 1000L + CDtime - System.currentTimeMillis() / 1000L;
		            if (secondsLeft > 0L) {
		                p.sendMessage(Lang.COOLDOWN_MESSAGE.toString().replace("%seconds%", String.valueOf(secondsLeft)));
		                return false;
		            }
		        }
	            if(PayPrice(PriceType, price))
	            {
	            	 for(String cmd : Command.split(":"))
	 		        {
	 	                // The player's name sits in BlockBuyableCommands.execute only while p.chat
	 	                // sends the command as that player.
	 	                BlockBuyableCommands.execute.add(p.getName());
	 	                p.chat(cmd);
	 	                BlockBuyableCommands.execute.remove(p.getName());
	 	                ServerShop.PlayerShopCooldownPlayer.put(p.getName(), System.currentTimeMillis());
	 	                util.logToFile(p.getName() + " bought " + cmd + " for " + this.price + "[" + PriceType + "]", shopname + "-bought.txt");
	 		        }
	 		  return true;
	            } else 
	            {
	            	return false;
	            }
	           
	            
		}
	   // Reached only for an unrecognised entry type.
	   return false; 
	}

	
	private boolean PayPrice(String Pricetype, String amount){
		// Free and Unable are decided before the price type is examined, so neither needs to parse
		// as a number.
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
	    	// Parses the price field, which every caller passes as amount; a non-numeric value
	    	// throws NumberFormatException.
	    	if(util.payMoney(p, Float.parseFloat(price))){
	    		return true;}
	    	else{
	    		return false;
	    	}
	    
	    	
	    case "Item":
		    // Item and EXP prices are truncated to whole numbers, e.g. "2.9" charges 2.
		    int itemAmount = new Double(price).intValue();
	    	
	    	if(util.payitem(p,itemAmount))
	    	{
	    		return true;
	    	}
	    	else
	    	{return false;}
	    	
	    	
	    case "EXP":
			int lvl = new Double(price).intValue();

		    if (util.payEXP(p,lvl))
		    {
		    	return true;
		    }
		    else
		    	return false;
	    		    
	    }
	    // An unrecognised price type charges nothing and reports failure.
	    return false;
	}

}
