// Stand-in for Bukkit's Inventory (stubs/, not in the plug-in jar): titled slots that add, count and remove similar stacks.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item == null ? null : new ItemStack(item);
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/** Fills similar stacks up to 64, then empty slots; returns what did not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			// The first pass tops up similar stacks, the second fills empty slots.
			for (int pass = 0; pass < 2; pass++) {
				for (int s = 0; s < slots.length && amount > 0; s++) {
					if (pass == 1 && slots[s] == null) {
						slots[s] = withAmount(items[i], 0);
					}
					if (slots[s] != null && slots[s].isSimilar(items[i])) {
						int moved = Math.min(amount, 64 - slots[s].getAmount());
						slots[s].setAmount(slots[s].getAmount() + moved);
						amount -= moved;
					}
				}
			}
			if (amount > 0) {
				left.put(i, withAmount(items[i], amount));
			}
		}
		return left;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (ItemStack slot : slots) {
			if (slot != null && slot.isSimilar(item)) {
				found += slot.getAmount();
			}
		}
		return found >= amount;
	}

	/** Takes each stack's amount from similar stacks; returns what was missing, by argument index. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int amount = items[i].getAmount();
			for (int s = 0; s < slots.length && amount > 0; s++) {
				if (slots[s] != null && slots[s].isSimilar(items[i])) {
					int taken = Math.min(amount, slots[s].getAmount());
					slots[s].setAmount(slots[s].getAmount() - taken);
					amount -= taken;
					if (slots[s].getAmount() == 0) {
						slots[s] = null;
					}
				}
			}
			if (amount > 0) {
				left.put(i, withAmount(items[i], amount));
			}
		}
		return left;
	}

	private static ItemStack withAmount(ItemStack item, int amount) {
		ItemStack copy = new ItemStack(item);
		copy.setAmount(amount);
		return copy;
	}

	/** Each filled slot on a line of its own. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null) {
				text.append("\n  ").append(i).append(": ").append(slots[i]);
			}
		}
		return text.toString();
	}
}
