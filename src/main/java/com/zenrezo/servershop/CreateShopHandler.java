package com.zenrezo.servershop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the wizard's answers; execute appends them as a new shop entry under "list" in config.yml.
 */
public class CreateShopHandler {
	
	private String name;
	private int slots;
	private String icon;
	private boolean returnButton;
	private String description;
	
	public void Name(String Shopname){
		this.name = Shopname;
	}
	
	public void Slots(int slots){
		this.slots = slots;
	}
	
	public void Icon(String Icon){
		this.icon = Icon;
	}
	
	public void returnbutton(boolean button){
		this.returnButton = button;
	}
	
	public void description(String description){
		this.description = description;
	}
	
	public void execute(){
		System.out.println("Wizard Done");
		System.out.println(name);
		System.out.println(slots);
		System.out.println(icon);
		System.out.println(returnButton);
		System.out.println(description);
		
		File configlist =  new File(ServerShop.folder.getAbsolutePath() + File.separator + "config.yml") ;
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(configlist);
		
		 // The key is the entry count plus one, so with list.1 to list.3 present the shop is saved
		 // as list.4; a taken key moves it on to the next free one. A config without a "list"
		 // section throws here.
		 int c = cfg.getConfigurationSection("list").getKeys(false).size() + 1;
		 while(cfg.get("list." + c) != null){
			 c++;
		 }
		try{
			cfg.set("list." + c + ".size", this.slots);
			cfg.set("list." + c + ".name", this.name);
			cfg.set("list." + c + ".icon", this.icon);
			cfg.set("list." + c + ".description", this.description);
			cfg.set("list." + c + ".returnbutton", this.returnButton);
			
			cfg.save(configlist);
			} catch (IOException ex){
				System.out.println("Unable to save the config list");
				System.out.println(ex.getMessage());
			}
	}

}
