/*
 * Runs the create-shop and add-item chat wizards one chat line per answer, then reloads and checks
 * the menu, the shops and config.yml. Typing cancel ends a wizard, after which chat is handled as
 * normal.
 */
package com.zenrezo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The chat wizards of /shop create and /shop additem, run through the stand-in server. */
class WizardTest {
	@TempDir
	File folder;

	/** Writes a config.yml whose list holds the shop Blocks under that key. */
	void blocksShopUnder(String key) throws Exception {
		// Files.write with no options replaces the file, and Blocks has no returnbutton key, so
		// its nine slots hold only stock.
		Files.write(new File(folder, "config.yml").toPath(), ("Currency: EMERALD\nBlockedCommands: []\nNPCs: {}\nlist:\n"
				+ "  " + key + ": {name: Blocks, size: 9, icon: STONE, description: Blocks}\n").getBytes("UTF-8"));
	}

	@Test
	void createShopThenReload() throws Exception {
		// The non-number many is expected to fail the chat event, after which the wizard still
		// takes 9 as the size.
		String out = new Console(folder).run("Steve: /shop create", "Steve perm shop.admin", "Steve: /shop create", "Steve: Tools",
				"Steve: many", "Steve: 9", "Steve: STONE", "Steve: Handy tools", "Steve: yes", "Steve: /shop reload", "Steve: /shop");
		assertTrue(out.contains("[Steve] §cYou are not allowed to do that."), out);
		assertTrue(out.contains("Could not pass event AsyncPlayerChatEvent"), out);
		assertTrue(out.contains("The shop will be created with §69§9 slots."), out);
		assertTrue(out.contains("0: STONE:0 x1 \"Tools\" [Handy tools]"), out);
	}

	@Test
	void cancelLeavesConfigAsItWas() throws Exception {
		Console console = new Console(folder);
		// Read after Console starts, so the comparison is against the config.yml as it stands
		// after enable.
		byte[] config = Files.readAllBytes(new File(folder, "config.yml").toPath());
		String out = console.run("Steve perm shop.admin", "Steve: /shop create", "Steve: Tools", "Steve: cancel", "Steve: 9");
		// After cancel, the 9 is printed as ordinary chat, so the wizard no longer takes Steve's
		// lines.
		assertTrue(out.contains("Shop Creation cancelled.\n<Steve> 9\n"), out);
		assertArrayEquals(config, Files.readAllBytes(new File(folder, "config.yml").toPath()));
	}

	@Test
	void newEntriesTakeAFreeKey() throws Exception {
		blocksShopUnder("2");
		Files.write(new File(folder, "Blocks.yml").toPath(), "stock: {2: {Type: Item, Reward: STONE, Pricetype: Money, Price: 1}}\n".getBytes("UTF-8"));
		// Blocks and its only stock entry both sit under key 2, so the new shop and the new stock
		// entry must each take another key.
		String out = new Console(folder).run("Steve perm shop.admin", "Steve: /shop create", "Steve: Tools", "Steve: 9", "Steve: PAPER",
				"Steve: Tools", "Steve: no", "Steve: /shop additem", "Steve: Blocks", "Steve: DIAMOND", "Steve: none", "Steve: Money",
				"Steve: 5", "Steve: 2", "Steve: 1", "Steve: /shop reload", "Steve: /shop", "Steve click 0");
		// Blocks keeps menu slot 0 with Tools after it, and DIAMOND follows STONE in Blocks, so
		// neither existing entry was overwritten.
		assertTrue(out.contains("0: STONE:0 x1 \"Blocks\" [Blocks]\n  1: PAPER:0 x1 \"Tools\" [Tools]\n"), out);
		assertTrue(out.matches("(?s).*\"Blocks\" \\(9 slots\\)\n  0: STONE:0 x1 .*\n  1: DIAMOND:0 x1 .*"), out);
		// The older create-shop handler takes a free key as well.
		com.zenrezo.servershop.CreateShopHandler older = new com.zenrezo.servershop.CreateShopHandler();
		older.Name("Gems");
		older.execute();
		// Tools is still in config.yml after Gems is created, so the older handler did not write
		// over it.
		assertTrue(new String(Files.readAllBytes(new File(folder, "config.yml").toPath()), "UTF-8").contains("name: Tools"));
	}

	@Test
	void addItemThenReloadAndBuy() throws Exception {
		blocksShopUnder("1");
		String out = new Console(folder).run("Steve perm shop.admin", "Steve: /shop additem", "Steve: Nope", "Steve: Blocks",
				"Steve: DIAMOND", "Steve: Gem", "Steve: Money", "Steve: 5", "Steve: 2", "Steve: 3", "Steve: /shop reload",
				"Steve give 5 money", "Steve: /shop", "Steve click 0", "Steve click 0", "Steve show");
		assertTrue(out.contains("[Steve] This is not a valid shop name."), out);
		assertTrue(out.contains("balance 0.0, level 0, permissions [shop.admin], inventory:\n  0: DIAMOND:0 x3 \"Gem\"\n"), out);
	}
}
