/*
 * Schedules protection prayers by game tick from attack cues. Projectile spawns and matching NPC
 * attack animations are each mapped through AttackPattern to a prayer, which is stored five ticks
 * ahead. Callers ask getPrayerAt for the prayer due at an offset from the current tick and get a
 * default when nothing was scheduled.
 */
package app.bot.route;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker
{
	/**
	 * Maps an absolute game tick to the prayer planned for it, so each tick holds only one prayer.
	 */
	private final Map<Integer, Prayer> prayerByTick = new HashMap<>();

	private final Client client;

	@Inject
	public PrayerTracker(Client client)
	{
		this.client = client;
	}

	public Prayer getPrayerAt(int delta, boolean mageOnly)
	{
		// With nothing scheduled, mageOnly selects PROTECT_FROM_MAGIC; otherwise PROTECT_ITEM is
		// returned. Example: a cue seen at tick 200 is stored at tick 205, so getPrayerAt(5, ...)
		// at tick 200 or getPrayerAt(0, ...) at tick 205 returns it.
		return prayerByTick.getOrDefault(client.getTickCount() + delta, mageOnly ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_ITEM);
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned e)
	{
		AttackPattern pattern = AttackPattern.forProjectile(e.getProjectile());
		if (isNull(pattern))
		{
			return;
		}
		recordPrayer(intValues[0], pattern.getPrayer());
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged e)
	{
		Actor actor = e.getActor();
		// Players are ignored, and any other actor is cast to NPC below.
		if (isNonZero(actor instanceof Player ? 1 : 0))
		{
			return;
		}
		AttackPattern pattern = AttackPattern.forNpc((NPC) actor);
		if (isNull(pattern))
		{
			return;
		}
		// Only the pattern's own attack animation counts, not other animations of the same NPC.
		if (notEqual(actor.getAnimation(), pattern.getAnimationId()))
		{
			return;
		}
		recordPrayer(intValues[0], pattern.getPrayer());
	}

	private void recordPrayer(int ticksAhead, Prayer prayer)
	{
		// ticksAhead is intValues[0], which is 5, for both event handlers.
		int tick = client.getTickCount() + ticksAhead;

		// a missile prayer already planned for this tick is not overwritten
		if (isNonZero(prayerByTick.containsKey(tick) ? 1 : 0) &&
				sameReference(prayerByTick.get(tick), Prayer.PROTECT_FROM_MISSILES))
		{
			return;
		}

		// A later cue for the same tick replaces an earlier entry that is not a missile prayer.
		prayerByTick.put(tick, prayer);
	}

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean notEqual(int value, int other)
	{
		return value != other;
	}

	private static boolean sameReference(Object value, Object other)
	{
		return value == other;
	}

	private static void initConstants()
	{
		intValues = new int[1];
		intValues[0] = 5;
	}
	private static int[] intValues;
	static
	{
		initConstants();
	}

}
