// Stand-in for Bukkit's CommandSender (stubs/, not in the plug-in jar): whoever runs a command; messages go to the console.
package org.bukkit.command;

public abstract class CommandSender {
	private final String name;

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public abstract boolean hasPermission(String node);
}
