/*
 * Checks the gear tasks: ranged gear goes on while no kill has started the mage phase, and mage
 * gear goes on once one has; each task makes no request in the other's phase.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class GearTaskTest extends PluginTestBase
{
	@Test
	void wearsTheRangedGearOutOfTheMagePhaseAndTheMageGearInIt() throws ReflectiveOperationException
	{
		loader.configManager.setConfiguration("rangedGear", new ConfigStorageBox<>(new EquipmentSetup(1, 2, 3, 4, 5, 6, 7, 8)));
		loader.configManager.setConfiguration("mageGear", new ConfigStorageBox<>(new EquipmentSetup(11, 12)));
		for (int id : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 11, 12})
		{
			// Every gear item carries GearTask's strings entry 0 as its action.
			client.inventory.add(new Item(id, "Gear", 1, hidden(GearTask.class, "strings", 0)));
		}
		// Only Tstanon and Zakl'n are alive and there is no kill yet.
		npc(AttackPattern.BALFRUG_KREEYATH, tile(39, 12)).dead = true;
		npc(AttackPattern.TSTANON_KARLAK, tile(40, 12));
		npc(AttackPattern.ZAKLN_GRITCH, tile(45, 10));
		EquipRangedGearTask ranged = task(EquipRangedGearTask.class);
		EquipMageGearTask mage = task(EquipMageGearTask.class);
		assertFalse(mage.run());
		ranged.run();
		// The ranged task asks for items 1 to 7, seven of the eight in its setup.
		assertEquals(IntStream.rangeClosed(1, 7).mapToObj(id -> "interact item " + id).toList(), asked());

		client.requests.clear();
		// A kill starts the mage phase, so the ranged task stops and the mage task asks for items
		// 11 and 12.
		despawn(spawnBoss(tile(50, 12)));
		assertFalse(ranged.run());
		mage.run();
		assertEquals(List.of("interact item 11", "interact item 12"), asked());
	}
}
