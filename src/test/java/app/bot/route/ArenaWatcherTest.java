/*
 * Checks the boss tracker: it targets the boss only on a spawn or a later scan, counts a despawn
 * as a kill only inside the room and times the respawn from it, keeps to the room's bounds and
 * region, and decides when living bodyguards still make a fight after a kill.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.events.NpcSpawned;

import org.junit.jupiter.api.Test;

class ArenaWatcherTest extends PluginTestBase
{
	@Test
	void tracksTheBossKillsAndRespawn() throws ReflectiveOperationException
	{
		ArenaWatcher watcher = task(ArenaWatcher.class);
		loader.eventBus.post(new NpcSpawned(npc(AttackPattern.TSTANON_KARLAK, tile(40, 10))));
		// A bodyguard spawning never becomes the target.
		assertNull(watcher.getTarget());

		NPC boss = spawnBoss(tile(47, 14));
		assertSame(boss, watcher.getTarget().getNpc());
		assertTrue(watcher.hasActiveTarget());

		client.tickCount = 20;
		// The despawn at tick 20 is the first kill and starts a 150-tick countdown.
		despawn(boss);
		assertNull(watcher.getTarget());
		assertEquals(1, watcher.getDespawnCount());
		assertEquals(150, watcher.getTicksUntilRespawn());
		client.tickCount = 25;
		// At tick 25 the countdown reads 145, so it is worked out from the client's tick count
		// rather than stepped down by hand.
		assertEquals(145, watcher.getTicksUntilRespawn());

		// outside the room a despawn is no kill; a boss standing there is picked up on the next tick
		client.localPlayer.worldLocation = tile(30, 12);
		// The player stands at x 30, outside the room, so this despawn leaves the kill count at 1.
		despawn(spawnBoss(tile(47, 14)));
		assertEquals(1, watcher.getDespawnCount());
		// This boss gets no spawn event; it is only added to the NPC list, so the next tick's scan
		// is what finds it.
		NPC respawned = new NPC(3129, hidden(ArenaWatcher.class, "strings", 2), tile(47, 14));
		client.npcs.add(respawned);
		loader.tick();
		assertSame(respawned, watcher.getTarget().getNpc());
	}

	@Test
	void roomBounds()
	{
		ArenaWatcher watcher = task(ArenaWatcher.class);
		// The room runs from x 35 to 60 and y 4 to 20 in region coordinates, ends included; one
		// step past any edge is outside.
		assertTrue(watcher.isInArena(tile(35, 4)));
		assertTrue(watcher.isInArena(tile(60, 20)));
		assertFalse(watcher.isInArena(tile(34, 12)));
		assertFalse(watcher.isInArena(tile(61, 12)));
		assertFalse(watcher.isInArena(tile(47, 3)));
		assertFalse(watcher.isInArena(tile(47, 21)));
		// Any tile counts as outside when the client's map regions do not include the boss's
		// region.
		client.mapRegions = new int[]{REGION + 1};
		assertFalse(watcher.isInArena(tile(47, 12)));
	}

	@Test
	void magePhaseAfterAKillWithBodyguardsLeft() throws ReflectiveOperationException
	{
		ArenaWatcher watcher = task(ArenaWatcher.class);
		NPC zaklnGritch = npc(AttackPattern.ZAKLN_GRITCH, tile(45, 10));
		NPC tstanonKarlak = npc(AttackPattern.TSTANON_KARLAK, tile(40, 12));
		// With no kill yet, living bodyguards do not count as nearby.
		assertFalse(watcher.hasNpcsNearby());

		despawn(spawnBoss(tile(47, 14)));
		// After a kill, two living bodyguards count.
		assertTrue(watcher.hasNpcsNearby());

		tstanonKarlak.dead = true;
		// With only Zakl'n Gritch alive it does not count at first, but does once boosted
		// hitpoints are set to 90.
		assertFalse(watcher.hasNpcsNearby());
		client.boostedLevels.put(Skill.HITPOINTS, 90);
		assertTrue(watcher.hasNpcsNearby());

		zaklnGritch.dead = true;
		assertFalse(watcher.hasNpcsNearby());
		zaklnGritch.dead = false;
		client.tickCount = 140;
		// At tick 140, ten ticks before the 150-tick respawn, it is false again even with a
		// bodyguard alive.
		assertFalse(watcher.hasNpcsNearby());
	}
}
