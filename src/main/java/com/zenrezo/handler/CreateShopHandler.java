package com.zenrezo.handler;

import com.zenrezo.servershop.ServerShop;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Collects one wizard's answers and appends them as a new numbered entry under list in config.yml.
 */
public class CreateShopHandler {

	private String name;
	private int slots;
	private String icon;
	private boolean returnButton;
	private String description;
	
	public void Name(String Shopname){
		this.name=Shopname;
	}
	public void Slots(int slots){
		this.slots=slots;
	}
	public void Icon(String Icon){
		this.icon=Icon;
	}
	public void returnbutton(boolean x){
		this.returnButton=x;
	}
	public void description(String description){
		this.description=description;
	}
	public void execute(){
		System.out.println("Wizard Done");
		System.out.println(name);
		System.out.println(slots);
		System.out.println(icon);
		System.out.println(returnButton);
		System.out.println(description);
		File configlist=new File(ServerShop.folder.getAbsolutePath() + File.separator + "config.yml");
		FileConfiguration cfg=YamlConfiguration.loadConfiguration(configlist);
		// config.yml must already contain a list section, because getConfigurationSection returns
		// null when it is absent and this line then throws. With entries 1 and 2 present, c is 3,
		// and a taken key moves c on to the next free one.
		int c=cfg.getConfigurationSection("list").getKeys(false).size()+1;
		while(cfg.get("list."+c)!=null){
			c++;
		}
		try {
			cfg.set("list."+c+".size", slots);
			cfg.set("list."+c+".name", name);
			cfg.set("list."+c+".icon", icon);
			cfg.set("list."+c+".description", description);
			cfg.set("list."+c+".returnbutton", returnButton);
			cfg.save(configlist);
		} catch (IOException e) {
			System.out.println("Unable to save the config list");
			System.out.println(e.getMessage());
		}
	}	
}
