/*
 * Checks that the move task walks to the cycle point after the player's current one, and that on
 * the flagged point it fires the cannon and asks for nothing else.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;

import org.junit.jupiter.api.Test;

class MoveToNextTileTaskTest extends PluginTestBase
{
	@Test
	void walksToTheNextPointAndFiresTheCannonOnTheFlaggedOne() throws ReflectiveOperationException
	{
		client.inventory.add(new Item(385, "Shark", 1));
		client.objects.add(new TileObject(7, "Cannon", tile(47, 18), "Fire"));
		client.localPlayer.interacting = spawnBoss(tile(47, 12));
		client.localPlayer.worldLocation = tile(46, 16);
		loader.tick();
		// From region tile (46, 16), the next point 2931 5328 is region tile (51, 16).
		assertTrue(asked().contains("walk to 2931 5328 2"));

		client.requests.clear();
		client.localPlayer.worldLocation = tile(38, 6);
		assertTrue(task(MoveToNextTileTask.class).run());
		// On the flagged point (38, 6) the only request is the cannon's Fire action.
		assertEquals(List.of(new Client.Request("interact object 7", "Fire")), client.requests);
	}
}
