/*
 * Walks the heal task through the phase after a kill, changing one condition between runs, and
 * checks the whole request list it built.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Skill;

import org.junit.jupiter.api.Test;

class BloodBarrageRestTaskTest extends PluginTestBase
{
	@Test
	void healsOnTheBodyguardsInTheMagePhase() throws ReflectiveOperationException
	{
		despawn(spawnBoss(tile(50, 12)));
		NPC balfrug = npc(AttackPattern.BALFRUG_KREEYATH, tile(39, 12));
		NPC zakln = npc(AttackPattern.ZAKLN_GRITCH, tile(45, 10));
		BloodBarrageRestTask task = task(BloodBarrageRestTask.class);
		// With Balfrug and Zakl'n both alive it asks for nothing.
		assertFalse(task.run());
		balfrug.dead = true;
		NPC tstanon = npc(AttackPattern.TSTANON_KARLAK, tile(40, 12));
		// Tstanon alive in Balfrug's place gives the walk to 2926 5321, which is region tile (46,
		// 9).
		task.run();
		tstanon.size = 3;
		zakln.worldLocation = tile(41, 13);
		// With Tstanon three tiles wide and Zakl'n moved beside it, Blood Barrage is cast on
		// Zakl'n.
		task.run();
		client.npcs.remove(tstanon);
		client.boostedLevels.put(Skill.HITPOINTS, 80);
		task.run();
		loader.configManager.setConfiguration("useBloodBarrage", false);
		client.npcs.add(tstanon);
		zakln.dead = true;
		// With the config off and only Tstanon alive, Blood Burst is cast on it instead.
		task.run();
		client.tickCount = 140;
		// At tick 140 the phase is over and nothing more is asked.
		assertFalse(task.run());
		assertEquals(List.of("walk to 2926 5321 2", "cast BLOOD_BARRAGE on NPC 3131",
				"cast BLOOD_BARRAGE on NPC 3131", "cast BLOOD_BURST on NPC 3130"), asked());
	}
}
