/*
 * Drives the plug-in through Console lines, then checks the printed output and the player's
 * balance, level, permissions and inventory. Each test gets a fresh temporary folder with one
 * shop, Blocks. Its eight stock entries fill slots 0 to 7 and its return item sits in slot 8, so
 * the click slots below follow that layout. A test reaches Blocks by clicking menu slot 0 or
 * through an NPC.
 */
package com.zenrezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Shops loaded from config.yml and Blocks.yml, run through the stand-in server. */
class ShopTest {
	@TempDir
	File folder;
	Console console;

	@BeforeEach
	void start() throws Exception {
		// Blocked /fly, two NPC ids that both open Blocks, and a nine-slot menu: max(9, (1 + 8) /
		// 9 * 9) is 9 for one shop.
		write("config.yml", "Currency: EMERALD\nBlockedCommands: [/fly]\nNPCs: {7: Blocks, 8: Blocks}\nlist:\n"
				+ "  1: {name: Blocks, size: 9, icon: 'WOOD:2', description: Building blocks, returnbutton: true}\n");
		// The entries cover the price types Money, EXP and Item, the prices Free and Unable, and
		// one entry of each non-item Type; Permission and Command values hold two parts split at
		// ':'.
		write("Blocks.yml", "stock:\n"
				+ "  1: {Type: Item, Reward: 'WOOD:2', Displayname: Planks, Pricetype: Money, Price: 10, Sell: 4, Amount: 16}\n"
				+ "  2: {Type: Item, Reward: STONE, Pricetype: EXP, Price: 3, Sell: Unable}\n"
				+ "  3: {Type: Item, Reward: DIAMOND, Pricetype: Item, Price: 2, Sell: 1}\n"
				+ "  4: {Type: Item, Reward: PAPER, Pricetype: Money, Price: Free, Sell: Free}\n"
				+ "  5: {Type: Item, Reward: CHEST, Pricetype: Money, Price: Unable, Sell: 7}\n"
				+ "  6: {Type: Permission, Reward: FEATHER, Displayname: Fly, Pricetype: Money, Price: 1, Permission: 'fly.use:fly.speed', Cooldown: 60}\n"
				+ "  7: {Type: Command, Reward: PAPER, Displayname: Gift, Pricetype: Money, Price: 0, Command: 'give %player% diamond:say hi %player%'}\n"
				+ "  8: {Type: PlayerCommand, Reward: ARROW, Displayname: Flight, Pricetype: Money, Price: 0, Command: /fly, Cooldown: 60}\n");
		console = new Console(folder);
	}

	/**
	 * Appends rather than replaces, so a test can add lines under list in the config.yml written
	 * in start.
	 */
	void write(String file, String text) throws Exception {
		Files.write(new File(folder, file).toPath(), text.getBytes("UTF-8"), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	@Test
	void menuOpensShopAndReturnItemOpensMenu() throws Exception {
		// Menu slot 0 opens Blocks, Blocks slot 8 is the return item back to the menu, and menu
		// slot 5 is empty.
		String out = console.run("Steve: /shop", "Steve click 0", "Steve click 8", "Steve click 5", "Steve show");
		assertTrue(out.matches("(?s).*opens \"Blocks\".*0: WOOD:2 x16 \"Planks\".*8: BARRIER:0 x1 \"§cReturn\"\n.*"), out);
		// Every click is cancelled, so nothing is taken out; the click on the menu's empty slot 5 does nothing.
		assertTrue(out.endsWith("opens \"Shops\" (9 slots)\n  0: WOOD:2 x1 \"Blocks\" [Building blocks]\n"
				+ "Steve: balance 0.0, level 0, permissions [], inventory:\n"), out);
	}

	@Test
	void buyItemForMoney() throws Exception {
		// 15 money covers one buy at price 10 and leaves 5, so the third click, the second buy,
		// fails.
		String out = console.run("Steve give 15 money", "Steve: /shop", "Steve click 0", "Steve click 0", "Steve click 0", "Steve show");
		assertTrue(out.contains("You don't have enough money."), out);
		assertTrue(out.contains("balance 5.0, level 0, permissions [], inventory:\n  0: WOOD:2 x16 \"Planks\"\n"), out);
		assertEquals("Steve bought WOOD x16 for 10[Money]", Files.readAllLines(new File(folder, "Blocks-bought.txt").toPath()).get(0));
	}

	@Test
	void priceRules() throws Exception {
		// STONE costs 3 of the 4 levels, so its second buy fails; two emeralds pay for one
		// DIAMOND, so its second buy fails on EMERALD; PAPER is Free and CHEST, priced Unable, is
		// not given.
		String out = console.run("Steve give 4 levels", "Steve give 2 EMERALD", "Steve: /shop", "Steve click 0",
				"Steve click 1", "Steve click 1", "Steve click 2", "Steve click 2", "Steve click 3", "Steve click 4", "Steve show");
		assertTrue(out.contains("You don't have enough levels."), out);
		assertTrue(out.contains("You don't have enough EMERALD."), out);
		// STONE lands in slot 1 beside the emeralds; their removal frees slot 0 for the DIAMOND,
		// and PAPER then takes slot 2.
		assertTrue(out.contains("level 1, permissions [], inventory:\n  0: DIAMOND:0 x1\n  1: STONE:0 x1\n  2: PAPER:0 x1\n"), out);
		assertFalse(out.contains("CHEST:0 x1\n"), out);
	}

	@Test
	void buyPermissionOnceThenCooldown() throws Exception {
		// Alex already holds fly.use and has no money, yet the expected reply is the
		// already-assigned one; Steve's second click falls inside the 60-second cooldown.
		String out = console.run("Alex perm fly.use", "Alex: /shop", "Alex click 0", "Alex click 5",
				"Steve give 1 money", "Steve: /shop", "Steve click 0", "Steve click 5", "Steve click 5", "Steve show");
		assertTrue(out.contains("[Alex] §cThis permission is already assigned to your account."), out);
		assertTrue(out.contains("[Steve] §aThe permission has been added to your account."), out);
		// Either 59 or 60 is accepted, since the seconds left depend on the time between the two
		// clicks.
		assertTrue(out.matches("(?s).*\\[Steve\\] §cYou can buy this again in (59|60) seconds\\..*"), out);
		assertTrue(out.contains("balance 0.0, level 0, permissions [fly.speed, fly.use]"), out);
	}

	@Test
	void buyCommandsAndBlockedPlayerCommand() throws Exception {
		// Slot 6 runs both of Gift's commands from the console with %player% filled in; slot 7
		// sends /fly as Steve once and then hits the cooldown.
		String out = console.run("Steve: /shop", "Steve click 0", "Steve click 6", "Steve click 7", "Steve click 7", "Steve: /fly");
		assertTrue(out.contains("CONSOLE issued server command: /give Steve diamond\nCONSOLE issued server command: /say hi Steve\n"), out);
		// The bought /fly runs although /fly is blocked, while the same command typed by Steve is
		// cancelled.
		assertTrue(out.matches("(?s).*Steve issued server command: /fly\n\\[Steve\\] §cYou can buy this again in (59|60) seconds\\.\n"
				+ "Steve's command /fly was cancelled\n"), out);
	}

	@Test
	void payIsFalseWhenNothingIsBought() throws Exception {
		// 2304 STONE is 36 stacks of 64, which fills Steve's inventory for the full-inventory case
		// below; Alex gets no money.
		console.run("Alex: /shop", "Alex click 0", "Steve give 10 money", "Steve give 2304 STONE");
		Player alex = console.server.getPlayer("Alex"), steve = console.server.getPlayer("Steve");
		ItemStack planks = alex.open.getItem(0);
		assertFalse(new com.zenrezo.handler.BuyHandler(planks, alex, "Blocks").Pay());
		assertFalse(new com.zenrezo.servershop.BuyHandler(planks, alex).Pay());
		// The older handler, with a full inventory, keeps the money too.
		assertFalse(new com.zenrezo.servershop.BuyHandler(planks, steve).Pay());
		assertTrue(console.run("Steve show").contains("balance 10.0"));
	}

	@Test
	void sellPaysAndTakesTheItems() throws Exception {
		// Buying the planks spends all 10; the first right click sells them back for 4, and the
		// second finds none left.
		String out = console.run("Steve give 10 money", "Steve: /shop", "Steve click 0", "Steve click 0",
				"Steve click 0 right", "Steve click 0 right", "Steve show");
		assertTrue(out.contains("Not enough items of that type! You need WOOD x16"), out);
		assertTrue(out.contains("balance 4.0, level 0, permissions [], inventory:\n"), out);
		assertFalse(out.contains("0: WOOD:2 x16 \"Planks\"\n"), out);
	}

	@Test
	void reloadPicksUpNewShop() throws Exception {
		// Appended under list as a second shop whose only stock entry names an unknown material.
		write("config.yml", "  2: {name: Tools, size: 9, icon: STONE, description: Tools}\n");
		write("Tools.yml", "stock:\n  1: {Type: Item, Reward: NO_SUCH_THING, Pricetype: Money, Price: 1}\n");
		String out = console.run("Steve: /shop reload", "Steve perm shop.admin", "Steve: /shop reload", "Steve: /shop");
		assertTrue(out.contains("You are not allowed to do that."), out);
		assertTrue(out.contains("Skipped stock 1 of Tools.yml: unknown material NO_SUCH_THING"), out);
		// Two shops still fit the nine-slot menu, since (2 + 8) / 9 * 9 is 9, and Tools takes slot
		// 1.
		assertTrue(out.contains("  1: STONE:0 x1 \"Tools\" [Tools]"), out);
	}

	@Test
	void npcOpensItsShopAndIsRemovedOnSecondSneakingClick() throws Exception {
		// A sneaking click on NPC 8 does not count toward NPC 7's confirmation, so NPC 7 needs two
		// sneaking clicks of its own.
		String out = console.run("Steve npc 7", "Steve perm shop.npc.interact", "Steve npc 7",
				"Steve perm shop.npc.remove", "Steve npc 8 sneak", "Steve npc 7 sneak", "Steve npc 7 sneak");
		assertTrue(out.contains("You are not allowed to open shops via NPCs."), out);
		assertTrue(out.contains("Steve opens \"Blocks\""), out);
		assertTrue(out.contains("Right click again to remove NPC7\n[Steve] §cNPC7 has been removed\nNPC7 despawned (REMOVAL)\nNPC7 destroyed"), out);
	}
}
