package com.zenrezo.servershop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.inventory.Inventory;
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
		loadShops();
	}

	/** Rereads config.yml from disk, since the wizards write that file directly. */
	public void loadShops(){
		reloadConfig();
		BlockedCommands = getConfig().getStringList("BlockedCommands");
	}

	public void debug(String message){
		if(getConfig().getBoolean("debug")){
			System.out.println("[ServerShop] [Debug] " + message);
		}
	}
}
