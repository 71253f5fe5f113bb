/*
 * Collects the answers for one new shop item, parsing the numeric ones from text, and execute then
 * writes them as one numbered entry under stock in the YAML file named after the shop in the
 * plugin folder. Every setter should run before execute, because fields left unset keep their Java
 * defaults (null or 0). Of these, only an unset display name is skipped when the entry is written.
 */
package com.zenrezo.handler;

import com.zenrezo.servershop.ServerShop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class AddItemHandler {
	private String name;
	private String icon;
	/**
	 * Stays null unless DisplayName is called, and execute writes the Displayname key only when it
	 * is non-null.
	 */
	private String displayname=null;
	private String type;
	private double pricebuy;
	private double pricesell;
	private int amount;
	
	
	public void Name(String Shopname){
		this.name=Shopname;
	}
	public void Icon(String Icon){
		this.icon=Icon;
	}
	public void DisplayName(String displayname){
		this.displayname=displayname;
	}
	public void pricetype(String type){
		this.type=type;
	}
	/**
	 * Double.parseDouble throws NumberFormatException on text such as "ten", and this reaches the
	 * caller uncaught; the same holds for pricesell, and for amount with Integer.parseInt.
	 */
	public void pricebuy(String price){
		this.pricebuy=Double.parseDouble(price);
	}
	public void pricesell(String price){
		this.pricesell=Double.parseDouble(price);
	}
	public void amount(String amount){
		this.amount=Integer.parseInt(amount);
	}
	public void execute(){
		System.out.println("Wizard Done");
		System.out.println(name);
		System.out.println(icon);
		System.out.println(displayname);
		System.out.println(type);
		System.out.println(pricesell);
		System.out.println(pricebuy);
		File configlist=new File(ServerShop.folder.getAbsolutePath()+ File.separator + name+".yml");
		FileConfiguration cfg=YamlConfiguration.loadConfiguration(configlist);
		// A file with no stock section yet gets its first entry under key 1, and the method
		// returns once that save succeeds.
		if(cfg.getConfigurationSection("stock") ==null){
				cfg.set("stock.1.Type", "Item");
				cfg.set("stock.1.Reward", icon);
					if(displayname!=null){
						cfg.set("stock.1.Displayname", displayname);
					}
				cfg.set("stock.1.Pricetype", type);
				cfg.set("stock.1.Price", pricebuy);
				cfg.set("stock.1.Sell", pricesell);
				cfg.set("stock.1.Amount", amount);
			try {
				cfg.save(configlist);
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// The new entry key is the existing entry count plus one, or the next free key after
			// it: with keys 1, 2 and 3 present, c is 4, and with keys 1 and 3 it is 4 too.
			int c= cfg.getConfigurationSection("stock").getKeys(false).size()+1;
			while(cfg.get("stock."+c)!=null){
				c++;
			}
				cfg.set("stock."+c+".Type", "Item");
				cfg.set("stock."+c+".Reward", icon);
					if(displayname!=null){
						cfg.set("stock."+c+".Displayname", displayname);
					}
				cfg.set("stock."+c+".Pricetype", type);
				cfg.set("stock."+c+".Price", pricebuy);
				cfg.set("stock."+c+".Sell", pricesell);
				cfg.set("stock."+c+".Amount", amount);
			cfg.save(configlist);
		} catch (IOException e) {
			System.out.println("Unable to save the config list. Check your console for errors.");
			System.out.println(e.getMessage());
		}
	}

}
