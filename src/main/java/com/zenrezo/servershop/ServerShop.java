package com.zenrezo.servershop;

import com.zenrezo.utils.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: it hooks Vault, registers the listeners and holds the shops with the
 * maps that the handlers and listeners read.
 */
public class ServerShop extends JavaPlugin {
	public static File folder;
	public static Permission permission;
	public static Economy economy;
	/** What prices of Pricetype Item are paid in, as config.yml names it: MATERIAL or MATERIAL:data. */
	public static String currency;
	/** Shop name plus colour-stripped display name to a product's node(s) or command(s), joined by ':'. */
	public static HashMap<String,String> PermissionShopItems = new HashMap<>(), CommandShopItems = new HashMap<>(), PlayerShopItems = new HashMap<>();
	/** The same keys to the product's cooldown in seconds. */
	public static HashMap<String,Integer> PermissionShopCooldown = new HashMap<>(), CommandShopCooldown = new HashMap<>(), PlayerShopCooldown = new HashMap<>();
	/** Player name to the time of their last purchase of that kind, in milliseconds. */
	public static HashMap<String,Long> PermissionCooldownPlayer = new HashMap<>(), CommandShopCooldownPlayer = new HashMap<>(), PlayerShopCooldownPlayer = new HashMap<>();
	public List<String> BlockedCommands = new ArrayList<>();
	/** Player name to their step in the create-shop and add-item wizards. */
	public HashMap<String,Integer> createshop = new HashMap<>(), additem = new HashMap<>();
	/** NPC id to the name of the shop it opens. */
	public HashMap<Integer,String> NPClist = new HashMap<>();
	/** Shop name to its key under list in config.yml. */
	public HashMap<String,String> ShopSelect = new HashMap<>();
	/** Key under list to the shop's inventory. */
	public HashMap<String,Inventory> shops = new HashMap<>();
	/** The menu with an icon for each shop. */
	public Inventory menu;

	@Override
	public void onEnable(){
		folder = getDataFolder();
		saveDefaultConfig();
		if(!new File(folder, "lang.yml").exists()){
			saveResource("lang.yml", false);
		}
		economy = getServer().getServicesManager().getRegistration(Economy.class).getProvider();
		permission = getServer().getServicesManager().getRegistration(Permission.class).getProvider();
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new BlockBuyableCommands(this), this);
		pm.registerEvents(new NPCEvents(this), this);
		pm.registerEvents(new ShopSetupWizard(this), this);
		pm.registerEvents(new InventoryEvents(this), this);
		loadShops();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(args.length == 0){
			((Player) sender).openInventory(menu);
		} else if(!sender.hasPermission("shop.admin")){
			sender.sendMessage(ChatColor.RED + "You are not allowed to do that.");
		} else if(args[0].equalsIgnoreCase("reload")){
			loadShops();
			sender.sendMessage(ChatColor.GREEN + "The shops have been reloaded.");
		} else if(args[0].equalsIgnoreCase("create")){
			createshop.put(sender.getName(), 1);
			sender.sendMessage("§9What should the new shop be called? §c(Type cancel to stop)");
		} else if(args[0].equalsIgnoreCase("additem")){
			additem.put(sender.getName(), 1);
			sender.sendMessage("§9Which shop should the item be added to? §c(Type cancel to stop)");
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Rereads config.yml from disk, since the wizards write that file directly, and builds the
	 * menu and each shop of its list with the stock of the shop's own file.
	 */
	public void loadShops(){
		reloadConfig();
		BlockedCommands = getConfig().getStringList("BlockedCommands");
		currency = getConfig().getString("Currency");
		NPClist.clear();
		ConfigurationSection npcs = getConfig().getConfigurationSection("NPCs");
		for(String id : npcs.getKeys(false)){
			NPClist.put(Integer.valueOf(id), npcs.getString(id));
		}
		ShopSelect.clear();
		shops.clear();
		for(HashMap<String,?> map : Arrays.asList(PermissionShopItems, CommandShopItems, PlayerShopItems, PermissionShopCooldown, CommandShopCooldown, PlayerShopCooldown)){
			map.clear();
		}
		ConfigurationSection list = getConfig().getConfigurationSection("list");
		menu = Bukkit.createInventory(null, Math.max(9, (list.getKeys(false).size() + 8) / 9 * 9), "Shops");
		for(String key : list.getKeys(false)){
			ConfigurationSection shop = list.getConfigurationSection(key);
			String name = shop.getString("name");
			Inventory inventory = Bukkit.createInventory(null, shop.getInt("size"), name);
			loadStock(name, inventory);
			if(shop.getBoolean("returnbutton")){
				inventory.setItem(inventory.getSize() - 1, returnItem());
			}
			ShopSelect.put(name, key);
			shops.put(key, inventory);
			menu.addItem(named(util.item(shop.getString("icon"), 1), name, Collections.singletonList(shop.getString("description"))));
		}
	}

	/**
	 * Puts each stock entry of <name>.yml into the shop's next slot, with the lore that BuyHandler
	 * and SellHandler read: the type, price, sell price and price type as the second word of lines
	 * 0, 2 and 3, and the sell price as word 3 of line 2, or word 6 when the price is Unable.
	 */
	private void loadStock(String name, Inventory inventory){
		ConfigurationSection stock = YamlConfiguration.loadConfiguration(new File(folder, name + ".yml")).getConfigurationSection("stock");
		if(stock == null){
			return;
		}
		int slot = 0;
		for(String key : stock.getKeys(false)){
			ConfigurationSection entry = stock.getConfigurationSection(key);
			ItemStack item = util.item(entry.getString("Reward"), entry.getInt("Amount", 1));
			if(item == null){
				System.out.println("[ServerShop] Skipped stock " + key + " of " + name + ".yml: unknown material " + entry.getString("Reward"));
				continue;
			}
			String type = entry.getString("Type");
			String price = entry.getString("Price");
			inventory.setItem(slot++, named(item, entry.getString("Displayname"), Arrays.asList(
					ChatColor.GRAY + "Type: " + type,
					ChatColor.GRAY + "Amount: " + item.getAmount(),
					ChatColor.GRAY + "Price: " + ChatColor.GOLD + price + (price.equals("Unable") ? " (cannot be bought)" : "")
							+ " " + ChatColor.GRAY + "Sell: " + ChatColor.GOLD + entry.getString("Sell", "Unable"),
					ChatColor.GRAY + "Pricetype: " + entry.getString("Pricetype"),
					ChatColor.GRAY + "Left click to buy, right click to sell")));
			// The handlers look products up by shop name plus colour-stripped display name.
			String product = name + ChatColor.stripColor(entry.getString("Displayname"));
			if("Permission".equals(type)){
				PermissionShopItems.put(product, entry.getString("Permission"));
				PermissionShopCooldown.put(product, entry.getInt("Cooldown"));
			} else if("Command".equals(type)){
				CommandShopItems.put(product, entry.getString("Command"));
				CommandShopCooldown.put(product, entry.getInt("Cooldown"));
			} else if("PlayerCommand".equals(type)){
				PlayerShopItems.put(product, entry.getString("Command"));
				PlayerShopCooldown.put(product, entry.getInt("Cooldown"));
			}
		}
	}

	/** The item in a shop's last slot that opens the menu again. */
	public ItemStack returnItem(){
		return named(new ItemStack(Material.BARRIER, 1), ChatColor.RED + "Return", null);
	}

	private static ItemStack named(ItemStack item, String displayName, List<String> lore){
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}

	public void debug(String message){
		if(getConfig().getBoolean("debug")){
			System.out.println("[ServerShop] [Debug] " + message);
		}
	}
}
