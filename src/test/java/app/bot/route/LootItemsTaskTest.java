/*
 * Checks looting after a kill. The ground item worth most is taken, and a full inventory first
 * gets room made from the cheapest priced item. Each request's action comes from LootItemsTask's
 * STRINGS table.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client.Request;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LootItemsTaskTest extends PluginTestBase
{
	/**
	 * Name from entry 2 of ItemPriceTable's names table, so that the items carrying it have a
	 * price.
	 */
	String priced;

	@BeforeEach
	void dropLoot() throws ReflectiveOperationException
	{
		priced = hidden(ItemPriceTable.class, "names", 2);
		despawn(spawnBoss(tile(50, 12)));
		client.groundItems.add(new TileItem(995, priced, 2, false, tile(45, 12)));
		// Item 995 is a stack of two at x 45, and 996 a single item at x 39, nearer the player at
		// x 38.
		client.groundItems.add(new TileItem(996, priced, 1, false, tile(39, 12)));
	}

	Request request(String what, int action) throws ReflectiveOperationException
	{
		// Builds the expected request, whose action is the given STRINGS entry.
		return new Request(what, hidden(LootItemsTask.class, "STRINGS", action));
	}

	@Test
	void takesTheBestPricedItemOnceTheBossIsDown() throws ReflectiveOperationException
	{
		client.inventory.add(new Item(385, "Shark", 1));
		loader.tick();
		// 995 is taken over the nearer 996 because its stack is worth more.
		assertTrue(client.requests.get(client.requests.size() - 1).equals(request("interact ground item 995", 2)));
	}

	@Test
	void makesRoomByEatingWhenHurtElseByDroppingTheCheapest() throws ReflectiveOperationException
	{
		for (int i = 0; i < 26; i++)
		{
			client.inventory.add(new Item(385, "Shark", 1));
		}
		client.inventory.add(new Item(7, priced, 1));
		// The 26 sharks plus these two stacks make 28 items, and item 7's stack of one is the
		// cheaper priced stack.
		client.inventory.add(new Item(8, priced, 3));
		LootItemsTask loot = task(LootItemsTask.class);
		client.boostedLevels.put(Skill.HITPOINTS, 50);
		assertTrue(loot.run());
		client.boostedLevels.put(Skill.HITPOINTS, 99);
		assertTrue(loot.run());
		// At 50 hitpoints item 7 is asked with entry 0. At 99 it is asked with entry 1, and then
		// ground item 995 with entry 2.
		assertTrue(client.requests.equals(List.of(request("interact item 7", 0), request("interact item 7", 1),
			request("interact ground item 995", 2))));
	}
}
