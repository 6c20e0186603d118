/*
 * With only Balfrug up, the first run just attacks it. With the blowpipe option on and hitpoints
 * at 80, the next run wields the item named by entry 0 of the task's texts table, turns the
 * special attack on and attacks Balfrug again.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Skill;

import org.junit.jupiter.api.Test;

class KillMinionsTaskTest extends PluginTestBase
{
	@Test
	void attacksBalfrugWithTheBlowpipeSpecWhenHurt() throws ReflectiveOperationException
	{
		npc(AttackPattern.BALFRUG_KREEYATH, tile(40, 12));
		client.inventory.add(new Item(12926, hidden(KillMinionsTask.class, "texts", 0), 1));
		KillMinionsTask task = task(KillMinionsTask.class);
		task.run();
		loader.configManager.setConfiguration("useBlowpipe", true);
		client.boostedLevels.put(Skill.HITPOINTS, 80);
		task.run();
		assertEquals(List.of("interact NPC 3132", "interact item 12926", "toggle special attack", "interact NPC 3132"),
				asked());
	}
}
