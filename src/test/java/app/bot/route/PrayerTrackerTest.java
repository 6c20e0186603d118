/*
 * Checks that each attack is mapped to a protection prayer five ticks after it is seen. A
 * projectile and a matching bodyguard attack animation count, while a wrong animation and the
 * player's own animation are not treated as bodyguard attacks. A missile prayer already planned is
 * kept when another attack lands.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class PrayerTrackerTest extends PluginTestBase
{
	@Test
	void predictsTheProtectionFiveTicksAheadOfAnAttack()
	{
		PrayerTracker tracker = task(PrayerTracker.class);
		loader.eventBus.post(new ProjectileSpawned(new Projectile(1209)));
		client.tickCount = 1;
		npc(AttackPattern.TSTANON_KARLAK, tile(40, 12)).animation = 64;
		loader.eventBus.post(new AnimationChanged(client.npcs.get(0)));
		client.tickCount = 2;
		// Balfrug's attack animation is 64, so 65 is not its attack.
		npc(AttackPattern.BALFRUG_KREEYATH, tile(41, 12)).animation = 65;
		loader.eventBus.post(new AnimationChanged(client.npcs.get(1)));
		client.localPlayer.animation = 64;
		loader.eventBus.post(new AnimationChanged(client.localPlayer));
		// Tick count is reset to 0 so the lookups below use absolute ticks. The projectile seen at
		// tick 0 gives 5 and the animation at tick 1 gives 6.
		client.tickCount = 0;
		assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayerAt(5, false));
		assertEquals(Prayer.PROTECT_FROM_MELEE, tracker.getPrayerAt(6, false));
		assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayerAt(7, false));
		// At tick 7 the result depends on the flag: Protect Item when it is false, Protect from
		// Magic when it is true.
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayerAt(7, true));
	}

	@Test
	void keepsAPlannedMissilePrayerWhenAnotherAttackLands()
	{
		PrayerTracker tracker = task(PrayerTracker.class);
		loader.eventBus.post(new ProjectileSpawned(new Projectile(1227)));
		loader.eventBus.post(new ProjectileSpawned(new Projectile(1209)));
		loader.eventBus.post(new ProjectileSpawned(new Projectile(1227)));
		// All three projectiles land on tick 0; the magic ones before and after do not replace the
		// missile prayer planned for tick 5.
		assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayerAt(5, false));
	}
}
