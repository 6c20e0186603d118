package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.squire.client.plugins.fw.Task;

import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;

import org.junit.jupiter.api.Test;

/**
 * The item's lookup would throw on a blank table entry: a guard that returns false stopped before it
 */
class SupplyTasksTest extends PluginTestBase
{
	final TileObject cannon = new TileObject(7, "Cannon", tile(47, 18));

	void setUp()
	{
		client.inventory.add(new Item(1, "Shark", 1, "Eat"));
		client.objects.add(cannon);
		client.localPlayer.worldLocation = tile(40, 12);
	}

	void assertStops(Task task, int x, int y)
	{
		client.localPlayer.worldLocation = tile(x, y);
		assertFalse(task.run());
		client.localPlayer.worldLocation = tile(40, 12);
	}

	void assertStopsWithoutCannon(Task task)
	{
		client.objects.clear();
		assertFalse(task.run());
		client.objects.add(cannon);
	}

	void assertFindsNothing(Task task)
	{
		client.inventory.clear();
		assertFalse(task.run());
		assertTrue(asked().isEmpty());
	}

	@Test
	void drinkRangePotionWaitsOutOfTheFightUntilTheRespawnIsNear() throws ReflectiveOperationException
	{
		setUp();
		DrinkRangePotionTask drink = task(DrinkRangePotionTask.class);
		assertStops(drink, 34, 12);
		NPC boss = spawnBoss(tile(50, 12));
		assertFalse(drink.run());
		despawn(boss);
		client.tickCount = 144;
		assertFalse(drink.run());
		client.tickCount = 145;
		assertFindsNothing(drink);
	}

	@Test
	void poisonCureWaitsForPoisonOffTheCycle()
	{
		setUp();
		PoisonCureTask cure = task(PoisonCureTask.class);
		client.poisoned = true;
		assertStops(cure, 40, 21);
		assertStopsWithoutCannon(cure);
		assertStops(cure, 38, 12);
		client.poisoned = false;
		assertFalse(cure.run());
		client.poisoned = true;
		assertFindsNothing(cure);
	}

	@Test
	void staminaDoseWaitsForLowRunEnergyInTheFightOffTheCycle() throws ReflectiveOperationException
	{
		setUp();
		StaminaDoseTask stamina = task(StaminaDoseTask.class);
		client.runEnergy = 29;
		assertFalse(stamina.run());
		spawnBoss(tile(50, 12));
		assertStops(stamina, 61, 12);
		assertStopsWithoutCannon(stamina);
		assertStops(stamina, 38, 12);
		client.runEnergy = 30;
		assertFalse(stamina.run());
		client.runEnergy = 29;
		client.staminaBoosted = true;
		assertFalse(stamina.run());
		client.staminaBoosted = false;
		assertFindsNothing(stamina);
	}

	@Test
	void eatFoodWaitsForLowHealthAndAnIdleTimer() throws ReflectiveOperationException
	{
		setUp();
		EatFoodTask eat = task(EatFoodTask.class);
		client.tickCount = 4;
		client.boostedLevels.put(Skill.HITPOINTS, 40);
		assertStops(eat, 40, 3);
		NPC boss = spawnBoss(tile(50, 12));
		assertStops(eat, 38, 12);
		client.boostedLevels.put(Skill.HITPOINTS, 46);
		assertFalse(eat.run());
		client.boostedLevels.put(Skill.HITPOINTS, 40);
		task(TickTimer.class).markEnd();
		assertFalse(eat.run());
		client.tickCount = 8;
		despawn(boss);
		npc(AttackPattern.TSTANON_KARLAK, tile(45, 12));
		npc(AttackPattern.ZAKLN_GRITCH, tile(45, 14));
		assertFalse(eat.run());
		client.boostedLevels.put(Skill.HITPOINTS, 25);
		assertFindsNothing(eat);
	}

	@Test
	void eatFoodEatsThenWaitsFourTicks() throws ReflectiveOperationException
	{
		EatFoodTask eat = task(EatFoodTask.class);
		client.inventory.add(new Item(7, hidden(EatFoodTask.class, "strings", 0), 1));
		client.boostedLevels.put(Skill.HITPOINTS, 45);
		client.tickCount = 4;
		assertTrue(eat.run());
		client.tickCount = 7;
		assertFalse(eat.run());
		client.tickCount = 8;
		assertTrue(eat.run());
		assertEquals(List.of("interact item 7", "interact item 7"), asked());
	}
}
