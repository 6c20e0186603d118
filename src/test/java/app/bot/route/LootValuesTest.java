/*
 * Checks the loot pricing. The best ground item is the one in the room worth most, with the
 * nearest winning a tie. The cheapest inventory item is the priced stack worth least, and items
 * without a price are ignored.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Optional;

import net.runelite.api.Item;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

class LootValuesTest extends PluginTestBase
{
	@Test
	void bestGroundItemIsTheMostWorthInTheRoomThenTheNearest() throws ReflectiveOperationException
	{
		String priced = hidden(ItemPriceTable.class, "names", 2);
		client.groundItems.add(new TileItem(1, priced, 2, false, tile(48, 12)));
		client.groundItems.add(new TileItem(2, priced, 2, false, tile(44, 12)));
		client.groundItems.add(new TileItem(3, priced, 1, false, tile(39, 12)));
		client.groundItems.add(new TileItem(4, priced, 9, false, tile(34, 12)));
		client.groundItems.add(new TileItem(5, "Bones", 99, false, tile(38, 13)));
		// Item 4 is worth most but lies at x 34, outside the room, and the unpriced Bones do not
		// count. Items 1 and 2 tie at two, and 2 at x 44 is nearer the player at x 38 than 1 at x
		// 48, so 2 wins over item 3's single.
		assertEquals(2, task(LootValues.class).getBestTileItem().map(TileItem::getId).orElse(0));
	}

	@Test
	void cheapestInventoryItemIsThePricedOneOfLeastWorth() throws ReflectiveOperationException
	{
		String priced = hidden(ItemPriceTable.class, "names", 2);
		client.inventory.add(new Item(1, "Bones", 1));
		client.inventory.add(new Item(2, priced, 3));
		client.inventory.add(new Item(3, priced, 2));
		Optional<Item> cheapest = task(LootValues.class).getCheapestInventoryItem();
		// The unpriced Bones are skipped, and item 3's stack of two is worth less than item 2's
		// stack of three.
		assertEquals(3, cheapest.map(Item::getId).orElse(0));
	}
}
