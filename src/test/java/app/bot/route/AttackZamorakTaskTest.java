/*
 * Checks that with the boss up a tick ends by turning run on and attacking the boss, and that the
 * attack task makes no request once the player is already interacting with it.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;

import org.junit.jupiter.api.Test;

class AttackZamorakTaskTest extends PluginTestBase
{
	@Test
	void turnsRunOnAndAttacksTheBossFromACyclePoint() throws ReflectiveOperationException
	{
		client.inventory.add(new Item(385, "Shark", 1));
		client.objects.add(new TileObject(7, "Cannon", tile(47, 18), "Fire"));
		NPC boss = spawnBoss(tile(47, 12));
		loader.tick();
		List<String> asked = asked();
		// Only the last two requests of the tick are checked, whatever other tasks asked first.
		assertEquals(List.of("toggle run", "interact NPC 3129"), asked.subList(asked.size() - 2, asked.size()));

		// already fighting: no new attack
		client.requests.clear();
		client.localPlayer.interacting = boss;
		// run() returns false when the player's interacting target is already the boss.
		assertFalse(task(AttackZamorakTask.class).run());
		assertTrue(client.requests.isEmpty());
	}
}
