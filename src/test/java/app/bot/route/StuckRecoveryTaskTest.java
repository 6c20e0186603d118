/*
 * Checks that a player on a tile off the cycle is walked to the nearest cycle point, but only once
 * they have stopped moving.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class StuckRecoveryTaskTest extends PluginTestBase
{
	@Test
	void walksOffAStrayTileToTheNearestCyclePoint() throws ReflectiveOperationException
	{
		client.inventory.add(new Item(385, "Shark", 1));
		spawnBoss(tile(47, 12));
		client.localPlayer.worldLocation = tile(54, 14);
		client.localPlayer.moving = true;
		loader.tick();
		// While the player is still moving, no walk is asked.
		assertFalse(asked().stream().anyMatch(what -> what.startsWith("walk to")));

		client.localPlayer.moving = false;
		ticks(2);
		// 2935 5327 is region tile (55, 15), next to the stray tile (54, 14).
		assertTrue(asked().contains("walk to 2935 5327 2"));
	}
}
