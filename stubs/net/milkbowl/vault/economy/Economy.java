// Stand-in for Vault's Economy (stubs/, not in the plug-in jar): balances kept in memory by player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String player) {
		return balances.getOrDefault(player, 0.0);
	}

	public boolean has(String player, double amount) {
		return getBalance(player) >= amount;
	}

	public void withdrawPlayer(String player, double amount) {
		balances.put(player, getBalance(player) - amount);
	}

	public void depositPlayer(String player, double amount) {
		balances.put(player, getBalance(player) + amount);
	}
}
