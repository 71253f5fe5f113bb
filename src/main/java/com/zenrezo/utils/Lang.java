package com.zenrezo.utils;

import com.zenrezo.servershop.ServerShop;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The messages of lang.yml in the plug-in's folder, read when shown, with & colour codes.
 */
public enum Lang {
	COOLDOWN_MESSAGE, PERMISSION_ALREADY_BOUGHT, PERMISSION_BOUGHT;

	@Override
	public String toString(){
		String text = YamlConfiguration.loadConfiguration(new File(ServerShop.folder, "lang.yml")).getString(name(), name());
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
