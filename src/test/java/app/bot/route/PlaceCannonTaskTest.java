/*
 * Checks that the cannon base is first walked to the home tile and then set up there, and that a
 * placed cannon is picked up once there has been nothing to fight for 200 ticks.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;
import net.runelite.api.TileObject;

import org.junit.jupiter.api.Test;

class PlaceCannonTaskTest extends PluginTestBase
{
	@Test
	void walksHomeThenSetsTheCannonUp()
	{
		client.inventory.add(new Item(6, "Cannon base", 1));
		loader.tick();
		// 2927 5330 is region tile (47, 18), where the cannon goes.
		assertEquals("walk to 2927 5330 2", asked().get(asked().size() - 1));

		client.localPlayer.worldLocation = tile(47, 18);
		ticks(2);
		assertEquals("interact item 6", asked().get(asked().size() - 1));
	}

	@Test
	void picksTheCannonUpAfterTwoHundredIdleTicks()
	{
		client.inventory.add(new Item(385, "Shark", 1));
		client.objects.add(new TileObject(7, "Cannon", tile(47, 18), "Fire"));
		client.tickCount = 199;
		// nothing to fight for 200 ticks, not yet
		loader.tick();
		assertFalse(asked().contains("interact object 7"));
		ticks(2);
		// Two more ticks pass the 200-tick mark, and the cannon is picked up.
		assertTrue(asked().contains("interact object 7"));
	}
}
