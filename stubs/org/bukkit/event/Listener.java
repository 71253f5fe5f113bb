// Stand-in for Bukkit's Listener (stubs/, not in the plug-in jar): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
