// Stand-in for Bukkit's InventoryHolder (stubs/, not in the plug-in jar): the owner type of createInventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
