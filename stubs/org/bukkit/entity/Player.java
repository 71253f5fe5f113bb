// Stand-in for Bukkit's Player (stubs/, not in the plug-in jar): a console player with an inventory, levels and permission nodes.
package org.bukkit.entity;

import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	/** The nodes granted to this player; the host and the Vault stand-in add to it. */
	public final Set<String> permissions = new TreeSet<String>();
	/** The inventory this player has open, which console clicks go to. */
	public Inventory open;
	private final Inventory inventory = new Inventory(36, "Inventory");
	private int level;
	private boolean sneaking;

	public Player(String name) {
		super(name);
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void updateInventory() {
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(getName() + " opens \"" + inventory.getTitle() + "\" (" + inventory.getSize() + " slots)" + inventory);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** Says a line in chat, or runs it as a command when it starts with /. */
	public void chat(String message) {
		Bukkit.getServer().chat(this, message);
	}
}
