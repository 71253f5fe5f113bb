package com.zenrezo.utils;

import com.zenrezo.servershop.ServerShop;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Payments and rewards for the shop handlers, in Vault money, the currency item of config.yml or
 * EXP levels. Each pay method tells the player and returns false when they can't pay.
 */
public class util {

	public static boolean hasSpot(Player p){
		if(p.getInventory().firstEmpty() == -1){
			p.sendMessage(ChatColor.RED + "Your inventory is full.");
			return false;
		}
		return true;
	}

	public static boolean payMoney(Player p, float amount){
		if(!ServerShop.economy.has(p.getName(), amount)){
			p.sendMessage(ChatColor.RED + "You don't have enough money.");
			return false;
		}
		ServerShop.economy.withdrawPlayer(p.getName(), amount);
		return true;
	}

	public static boolean giveMoney(Player p, float amount){
		ServerShop.economy.depositPlayer(p.getName(), amount);
		return true;
	}

	public static boolean payitem(Player p, int amount){
		ItemStack currency = currency(amount);
		if(!p.getInventory().containsAtLeast(currency, amount)){
			p.sendMessage(ChatColor.RED + "You don't have enough " + currency.getType() + ".");
			return false;
		}
		p.getInventory().removeItem(currency);
		return true;
	}

	public static boolean giveItem(Player p, int amount){
		p.getInventory().addItem(currency(amount));
		return true;
	}

	public static boolean payEXP(Player p, int levels){
		if(p.getLevel() < levels){
			p.sendMessage(ChatColor.RED + "You don't have enough levels.");
			return false;
		}
		p.setLevel(p.getLevel() - levels);
		return true;
	}

	public static boolean giveEXP(Player p, int levels){
		p.setLevel(p.getLevel() + levels);
		return true;
	}

	/** The Currency item of config.yml, as the plug-in last loaded it. */
	private static ItemStack currency(int amount){
		return item(ServerShop.currency, amount);
	}

	/** An item from MATERIAL or MATERIAL:data, such as WOOD:2; null for an unknown material. */
	public static ItemStack item(String material, int amount){
		String[] parts = material.split(":");
		Material type = Material.getMaterial(parts[0].toUpperCase(Locale.ROOT));
		return type == null ? null : new ItemStack(type, amount, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	/** Appends the line to that file in the plug-in's folder. */
	public static void logToFile(String line, String fileName){
		try(PrintWriter out = new PrintWriter(new FileWriter(new File(ServerShop.folder, fileName), true))){
			out.println(line);
		} catch(IOException e){
			System.out.println("Could not write to " + fileName + ": " + e.getMessage());
		}
	}
}
