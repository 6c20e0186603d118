/*
 * With the boss killed and only Zakl'n Gritch alive, the task attacks it once, using the action in
 * its STRINGS entry 0. At tick 140 it returns false and adds no request.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class KillLastMinionRangedTaskTest extends PluginTestBase
{
	@Test
	void attacksTheLastBodyguardUntilTheBossIsNearlyBack() throws ReflectiveOperationException
	{
		despawn(spawnBoss(tile(50, 12)));
		npc(AttackPattern.BALFRUG_KREEYATH, tile(39, 12)).dead = true;
		npc(AttackPattern.ZAKLN_GRITCH, tile(45, 10));
		KillLastMinionRangedTask task = task(KillLastMinionRangedTask.class);
		task.run();
		assertEquals(List.of("interact NPC 3131"), asked());
		assertTrue(hidden(KillLastMinionRangedTask.class, "STRINGS", 0).equals(client.requests.get(0).action()));
		client.tickCount = 140;
		assertFalse(task.run());
		assertEquals(1, asked().size());
	}
}
