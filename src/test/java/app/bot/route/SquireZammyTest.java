package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.Item;

import org.junit.jupiter.api.Test;

class SquireZammyTest extends PluginTestBase
{
	@Test
	void runsItsTasksEachTickByPriorityUntilForceStopped()
	{
		client.localPlayer.worldLocation = tile(47, 18);
		client.inventory.add(new Item(6, "Cannon base", 1));
		npc(AttackPattern.BALFRUG_KREEYATH, tile(40, 12));

		// Teleporting out throws on a blank table entry and the round goes on: prayers (25), then the
		// blocking cannon set-up (20) ends the round before the bodyguard is attacked (2)
		loader.tick();
		assertEquals(List.of("click prayer RIGOUR", "interact item 6"), asked());

		// the prayer flick slept one tick
		loader.tick();
		assertEquals(2, asked().size());

		loader.tick();
		assertTrue(asked().size() > 2);

		loader.plugin.forceStop();
		int before = asked().size();
		ticks(3);
		assertEquals(before, asked().size());
	}
}
