/*
 * Plugs the list of task classes into the TaskPlugin base and keeps two event listeners, the arena
 * watcher and the prayer tracker, on the event bus while the plug-in runs. The config is built by
 * the config manager through the @Provides method, so tasks can have it injected. The tasks learn
 * about the boss, kills and coming attacks from these listeners, which get that state only from
 * bus events such as spawns, despawns, projectiles and animations. So the listeners must be
 * registered before any of those events matter, and taken off again when the plug-in stops.
 */
package gg.squire.zammy;

import app.bot.route.ArenaWatcher;
import app.bot.route.AttackZamorakTask;
import app.bot.route.BloodBarrageRestTask;
import app.bot.route.DrinkRangePotionTask;
import app.bot.route.EatFoodTask;
import app.bot.route.EquipMageGearTask;
import app.bot.route.EquipRangedGearTask;
import app.bot.route.FetchKillcountTask;
import app.bot.route.FlickPrayersTask;
import app.bot.route.KillLastMinionRangedTask;
import app.bot.route.KillMinionsTask;
import app.bot.route.LootItemsTask;
import app.bot.route.MoveToNextTileTask;
import app.bot.route.MoveToStartTileTask;
import app.bot.route.PlaceCannonTask;
import app.bot.route.PoisonCureTask;
import app.bot.route.PrayerTracker;
import app.bot.route.StaminaDoseTask;
import app.bot.route.StuckRecoveryTask;
import app.bot.route.TeleportOutTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskPlugin;

import java.util.List;

import net.runelite.client.config.ConfigManager;

/**
 * The plug-in: fights the boss and its three bodyguards in a loop, one task at a time each game tick
 */
public class SquireZammy extends TaskPlugin
{
	/**
	 * Without registration in startUp its spawn and despawn handlers would never run, and the boss
	 * target and kill count would stay empty.
	 */
	@Inject
	private ArenaWatcher arenaWatcher;

	/**
	 * Registered like the watcher so it can record projectiles and attack animations as they
	 * happen.
	 */
	@Inject
	private PrayerTracker prayerTracker;

	@Provides
	SquireZammyConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireZammyConfig.class);
	}

	/**
	 * Names every task the base class may run; a new task does nothing until its class is added
	 * here.
	 */
	@Override
	protected List<Class<? extends Task>> getTasks()
	{
		return List.of(
				TeleportOutTask.class,
				EquipRangedGearTask.class,
				EquipMageGearTask.class,
				FlickPrayersTask.class,
				PlaceCannonTask.class,
				AttackZamorakTask.class,
				MoveToNextTileTask.class,
				StuckRecoveryTask.class,
				MoveToStartTileTask.class,
				EatFoodTask.class,
				StaminaDoseTask.class,
				PoisonCureTask.class,
				DrinkRangePotionTask.class,
				LootItemsTask.class,
				FetchKillcountTask.class,
				KillMinionsTask.class,
				BloodBarrageRestTask.class,
				KillLastMinionRangedTask.class);
	}

	/**
	 * The base start-up runs before the listeners are put on the bus.
	 */
	@Override
	public void startUp()
	{
		super.startUp();
		eventBus.register(arenaWatcher);
		eventBus.register(prayerTracker);
	}

	/**
	 * Listeners come off the bus before the base shuts down, the reverse of the order in startUp.
	 */
	@Override
	public void shutDown()
	{
		eventBus.unregister(arenaWatcher);
		eventBus.unregister(prayerTracker);
		super.shutDown();
	}
}
