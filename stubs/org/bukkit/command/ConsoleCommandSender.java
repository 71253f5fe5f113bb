// Stand-in for Bukkit's ConsoleCommandSender (stubs/, not in the plug-in jar): the console, which holds every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
	public ConsoleCommandSender() {
		super("CONSOLE");
	}

	@Override
	public boolean hasPermission(String node) {
		return true;
	}
}
