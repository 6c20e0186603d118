/*
 * With nothing to fight, the player is walked back to region tile (38, 12), the start of the
 * cycle, and a player already there is not walked.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class MoveToStartTileTaskTest extends PluginTestBase
{
	@Test
	void walksBackToTheBaseTileWhenNothingIsLeftToFight()
	{
		client.inventory.add(new Item(385, "Shark", 1));
		loader.tick();
		assertFalse(asked().stream().anyMatch(what -> what.startsWith("walk to")));

		client.localPlayer.worldLocation = tile(50, 10);
		ticks(2);
		// 2918 5324 is region tile (38, 12), the tile the player starts on.
		assertTrue(asked().contains("walk to 2918 5324 2"));
	}
}
