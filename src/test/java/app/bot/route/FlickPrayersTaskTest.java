/*
 * Checks which prayers the flick task leaves on. Protection follows the tracker's prediction, or
 * melee while the boss is up. The offensive prayer is Rigour unless the mage gear setup holds the
 * equipped weapon, in which case it is Augury.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class FlickPrayersTaskTest extends PluginTestBase
{
	@Test
	void praysTheComingProtectionAndTheWeaponsStyle()
	{
		// The magic projectile arrives at tick 0.
		loader.eventBus.post(new ProjectileSpawned(new Projectile(1227)));
		FlickPrayersTask task = task(FlickPrayersTask.class);
		client.tickCount = 4;
		task.run();
		// At tick 4 magic protection is on beside Rigour.
		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MAGIC), client.activePrayers);
		client.tickCount = 5;
		task.run();
		// At tick 5 protection is off again and only Rigour stays.
		assertEquals(Set.of(Prayer.RIGOUR), client.activePrayers);
		loader.configManager.setConfiguration("mageGear", new ConfigStorageBox<>(new EquipmentSetup(11785)));
		task.run();
		// Once the mage setup holds the equipped weapon 11785, Augury replaces Rigour.
		assertEquals(Set.of(Prayer.AUGURY), client.activePrayers);
	}

	@Test
	void keepsMeleeProtectionOnTheWayToTheBoss() throws ReflectiveOperationException
	{
		spawnBoss(tile(50, 12));
		// At x 30 the player is outside the room, yet melee protection stays on while the boss is
		// up.
		client.localPlayer.worldLocation = tile(30, 12);
		task(FlickPrayersTask.class).run();
		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MELEE), client.activePrayers);
	}

	@Test
	void keepsMeleeProtectionAfterEachPositioning() throws ReflectiveOperationException
	{
		FlickPrayersTask task = task(FlickPrayersTask.class);
		NPC boss = spawnBoss(tile(50, 12));
		task.run();
		client.tickCount = 20;
		task.run();
		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MELEE), client.activePrayers);

		despawn(boss);
		client.tickCount = 200;
		// Between the despawn and the respawn the task runs once at tick 200.
		task.run();
		spawnBoss(tile(50, 12));
		task.run();
		client.tickCount = 201;
		task.run();
		// Right after the boss comes back, at tick 201, melee protection is on again.
		assertEquals(Set.of(Prayer.RIGOUR, Prayer.PROTECT_FROM_MELEE), client.activePrayers);
	}
}
