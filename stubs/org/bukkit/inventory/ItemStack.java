// Stand-in for Bukkit's ItemStack (stubs/, not in the plug-in jar): material, amount, durability and a meta kept as a copy.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, other.durability);
		setItemMeta(other.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public boolean hasItemMeta() {
		return meta.getDisplayName() != null || meta.getLore() != null;
	}

	public ItemMeta getItemMeta() {
		return new ItemMeta(meta);
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = new ItemMeta(meta);
	}

	/** Same material, durability, display name and lore; the amount may differ. */
	public boolean isSimilar(ItemStack other) {
		// Bukkit compares the whole item meta, enchantments included, while this stub compares
		// only the display name and lore.
		return other != null && type == other.type && durability == other.durability
				&& Objects.equals(meta.getDisplayName(), other.meta.getDisplayName()) && Objects.equals(meta.getLore(), other.meta.getLore());
	}

	@Override
	public String toString() {
		return type + ":" + durability + " x" + amount + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
				+ (meta.getLore() == null ? "" : " " + meta.getLore());
	}
}
