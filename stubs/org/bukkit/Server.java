// Stand-in for Bukkit's Server (stubs/, not in the plug-in jar): the console host. It loads the plug-in that plugin.yml
// names, registers the Vault stand-ins, enables the plug-in and runs console lines (see the README) as players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	/** The plug-in's data folder. */
	public final File dataFolder;
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Economy economy = new Economy();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<Integer, NPC> npcs = new HashMap<Integer, NPC>();
	private final Set<String> commands;
	private final JavaPlugin plugin;

	/** Loads and enables the plug-in; with dataFolder null its data folder is target/plugins/<name>. */
	public Server(File dataFolder) throws ReflectiveOperationException {
		Bukkit.setServer(this);
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8));
		this.dataFolder = dataFolder != null ? dataFolder : new File("target/plugins", description.getString("name"));
		commands = description.getConfigurationSection("commands").getKeys(false);
		servicesManager.register(Economy.class, economy);
		servicesManager.register(Permission.class, new Permission());
		plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + description.getString("name") + " with its data in " + this.dataFolder);
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(args.length > 0 ? new File(args[0]) : null);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.line(line);
			} catch (RuntimeException e) {
				System.out.println("Could not run \"" + line + "\": " + e);
			}
		}
	}

	/**
	 * An exact name lookup among players made by line; Bukkit's getPlayer also matches an online
	 * player by a case-insensitive name prefix, which this stub does not.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Runs a command line without its slash: the plug-in's command, or else only logged. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		System.out.println(sender.getName() + " issued server command: /" + commandLine);
		String[] words = commandLine.trim().split(" +");
		if (commands.contains(words[0].toLowerCase(Locale.ROOT))) {
			// The result of onCommand is ignored here, whereas Bukkit sends the command's usage
			// message when onCommand returns false.
			plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		// Always true, even when the first word is not the plug-in's command; Bukkit's
		// dispatchCommand returns false when no command is found.
		return true;
	}

	/** What Player.chat does: a command passes PlayerCommandPreprocessEvent first, other text AsyncPlayerChatEvent. */
	public void chat(Player player, String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				System.out.println(player.getName() + "'s command " + message + " was cancelled");
			} else {
				dispatchCommand(player, message.substring(1));
			}
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
			pluginManager.callEvent(event);
			if (!event.isCancelled()) {
				System.out.println("<" + player.getName() + "> " + message);
			}
		}
	}

	/** A click that no handler cancels takes the stack out into the player's inventory, as on a server. */
	private void click(Player player, Inventory inventory, int slot, boolean right) {
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, right);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && event.getCurrentItem() != null) {
			System.out.println(player.getName() + " takes " + event.getCurrentItem() + " out of \"" + inventory.getTitle() + "\"");
			player.getInventory().addItem(event.getCurrentItem());
			inventory.setItem(slot, null);
		}
	}

	/** Runs one console line; a player is made on first mention. */
	public void line(String line) {
		String[] words = line.trim().split(" +");
		if (words[0].isEmpty()) {
			return;
		}
		Player player = players.computeIfAbsent(words[0].replace(":", ""), Player::new);
		if (words[0].endsWith(":")) {
			player.chat(line.trim().substring(words[0].length()).trim());
			return;
		}
		switch (words.length > 1 ? words[1] : "") {
		case "click":
			if (player.open == null) {
				System.out.println(player.getName() + " has no inventory open");
			} else {
				click(player, player.open, Integer.parseInt(words[2]), line.endsWith(" right"));
			}
			break;
		case "npc":
			NPC npc = npcs.computeIfAbsent(Integer.valueOf(words[2]), id -> new NPC(id, "NPC" + id));
			player.setSneaking(line.endsWith(" sneak"));
			if (npc.isSpawned()) {
				pluginManager.callEvent(new NPCRightClickEvent(npc, player));
			} else {
				System.out.println(npc.getName() + " is gone");
			}
			break;
		case "give":
			int amount = Integer.parseInt(words[2]);
			String[] item = words[3].split(":");
			if (words[3].equals("money")) {
				economy.depositPlayer(player.getName(), amount);
			} else if (words[3].equals("levels")) {
				player.setLevel(player.getLevel() + amount);
			} else if (Material.getMaterial(item[0]) != null) {
				player.getInventory().addItem(new ItemStack(Material.getMaterial(item[0]), amount, item.length > 1 ? Short.parseShort(item[1]) : 0));
			} else {
				System.out.println("Unknown material " + item[0]);
			}
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "show":
			System.out.println(player.getName() + ": balance " + economy.getBalance(player.getName()) + ", level " + player.getLevel()
					+ ", permissions " + player.permissions + ", inventory:" + player.getInventory());
			break;
		default:
			System.out.println("Lines: <player>: <text> | <player> click <slot> [right] | <player> npc <id> [sneak]"
					+ " | <player> give <n> money|levels|<MATERIAL>[:data] | <player> perm <node> | <player> show");
		}
	}
}
