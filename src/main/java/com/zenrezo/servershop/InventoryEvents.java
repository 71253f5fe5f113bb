package com.zenrezo.servershop;

import com.zenrezo.handler.BuyHandler;
import com.zenrezo.handler.SellHandler;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the menu and the shops, all cancelled so nothing can be taken out. A shop's icon opens
 * the shop and the return item the menu; on a product a left click buys and a right click sells.
 */
public class InventoryEvents implements Listener {

	public ServerShop plugin;

	public InventoryEvents(ServerShop instance){
		plugin = instance;
	}

	@EventHandler
	public void onShopClick(InventoryClickEvent e){
		Inventory inventory = e.getInventory();
		boolean menu = inventory.equals(plugin.menu);
		if(!menu && !plugin.shops.containsValue(inventory)){
			return;
		}
		e.setCancelled(true);
		ItemStack item = e.getCurrentItem();
		// A click in the player's own inventory below leaves it alone.
		if(item == null || item.getType() == Material.AIR || e.getRawSlot() >= inventory.getSize()){
			return;
		}
		Player p = (Player) e.getWhoClicked();
		if(menu){
			p.openInventory(plugin.shops.get(plugin.ShopSelect.get(item.getItemMeta().getDisplayName())));
		} else if(item.isSimilar(plugin.returnItem())){
			p.openInventory(plugin.menu);
		} else if(e.isLeftClick()){
			new BuyHandler(item, p, inventory.getTitle()).Pay();
		} else if(e.isRightClick()){
			new SellHandler(item, p, inventory.getTitle()).Sell();
		}
	}
}
