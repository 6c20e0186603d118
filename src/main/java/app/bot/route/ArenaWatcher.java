/*
 * Tracks one target NPC and whether the local player is inside a fixed arena, using game events
 * and on-demand queries. Spawn, despawn and tick events keep three things up to date: the target,
 * the tick of the last despawn and a despawn count. The last despawn tick drives the respawn
 * countdown that hasNpcsNearby checks. Names and numeric constants come from the static strings
 * and intValues arrays, which the static initializer fills before any instance exists.
 */
package app.bot.route;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;

@Singleton
public class ArenaWatcher
{

	/**
	 * Number of ticks between a despawn and the next respawn, taken from intValues[4] in the
	 * static initializer.
	 */
	private static final int respawnDelay;
	/**
	 * Region-relative bounds used by isInArena, built once from intValues[9] to intValues[12].
	 */
	private static final RectangularArea arena;
	private static String[] strings;
	private static int[] intValues;
	private final Client client;
	/**
	 * Starts at the -1 sentinel, meaning no despawn has been seen yet; getTicksUntilRespawn checks
	 * for it. Reading intValues here works because the static initializer has already run.
	 */
	private int lastDespawnTick = intValues[0];
	/**
	 * Counts only despawns seen while the local player stands in the arena.
	 */
	private int despawnCount;
	private NpcState target;
	@Inject
	public ArenaWatcher(Client client)
	{
		this.client = client;
	}

	public NpcState getTarget()
	{
		return target;
	}

	public boolean hasNpcsNearby()
	{
		// Close to or past the respawn point, the method returns the fixed flag in intValues[1]
		// without scanning NPCs.
		if (isLessOrEqual(getTicksUntilRespawn(), intValues[8]))
		{
			return intValues[1] != 0;
		}
		// Collects living NPCs that have an attack pattern.
		List<NPC> npcs = NPCs.getAll(npc -> isZero(npc.isDead() ? 1 : 0) && isNonNull(AttackPattern.forNpc(npc)));
		// True with exactly two such NPCs, or with exactly one when the player has lost some
		// health.
		return isEqual(npcs.size(), intValues[3]) || (isPositive(Combat.getMissingHealth()) && isEqual(npcs.size(), intValues[2]));
	}

	public boolean hasActiveTarget()
	{
		return isNonNull(target) && isNonZero(target.isActivelyAnimating() ? 1 : 0);
	}

	/**
	 * The name argument is not read; the result is always the fixed flag in intValues[1].
	 */
	public boolean isValid(String name)
	{
		return intValues[1] != 0;
	}

	public boolean hasNearbyAttackable()
	{
		return isNonNull(NPCs.getNearest(npc ->
				isNonNull(AttackPattern.forNpc(npc))));
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned e)
	{
		// Only an NPC whose name equals strings[intValues[1]] becomes the target, and a later
		// spawn with that name replaces the earlier target.
		if (isZero(e.getNpc().getName().equals(strings[intValues[1]]) ? 1 : 0))
		{
			return;
		}

		target = new NpcState(e.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned e)
	{
		// Despawns are matched against strings[1], a different entry from the one spawns use.
		if (isZero(e.getNpc().getName().equals(strings[intValues[2]]) ? 1 : 0))
		{
			return;
		}

		if (isNonZero(isLocalInArena() ? 1 : 0))
		{
			despawnCount += intValues[2];
		}

		// Recorded even outside the arena, so every matching despawn restarts the respawn
		// countdown. Clearing the target lets onGameTick pick a new one.
		lastDespawnTick = client.getTickCount();
		target = null;
	}

	@Subscribe
	public void onGameTick(GameTick e)
	{
		// Searches only while no target is held. This picks up a target whose spawn event was
		// missed, looking it up by the name in strings[2].
		if (isNonNull(target))
		{
			return;
		}

		NPC npc = NPCs.getNearest(strings[intValues[3]]);
		if (isNullRef(npc))
		{
			return;
		}

		target = new NpcState(npc);
	}

	public boolean isObjectNearby()
	{
		// Finds the nearest tile object matching the values in intValues[6] and intValues[7].
		TileObject obj = TileObjects.getNearest(intValues[6], intValues[7]);
		return isNonNull(obj);
	}

	public boolean hasNearbyNpc()
	{
		// Unlike hasNearbyAttackable, this skips dead NPCs.
		return isNonNull(NPCs.getNearest(npc ->
				isZero(npc.isDead() ? 1 : 0) && isNonNull(AttackPattern.forNpc(npc))));
	}

	public boolean isLocalInArena()
	{
		Player local = Players.getLocal();
		WorldPoint world = local.getWorldLocation();
		return isInArena(world);
	}

	public int getDespawnCount()
	{
		return despawnCount;
	}

	public boolean isInArenaRegion()
	{
		int[] regions = client.getMapRegions();
		// Scans the currently loaded map regions for the arena region id supplied by PointCycle.
		for (int i = intValues[1], regionsLength = regions.length; isLessThan(i, regionsLength); i++)
		{
			int region = regions[i];
			if (isEqual(region, PointCycle.getRegionId()))
			{
				// A match returns intValues[2], which is 1, so the result is true. No match falls
				// through to the fixed flag in intValues[1].
				return intValues[2] != 0;
			}
		}

		return intValues[1] != 0;
	}

	public boolean isInArena(WorldPoint world)
	{
		// Converts to region-relative coordinates so the point can be compared with the arena
		// bounds.
		RegionPoint point = RegionPoint.fromWorld(world);
		// Outside the arena region the bounds test is skipped, because region-relative coordinates
		// from another region could fall inside the same box.
		if (isZero(isInArenaRegion() ? 1 : 0))
		{
			return intValues[1] != 0;
		}

		// All four bounds are inclusive.
		return isGreaterOrEqual(point.getX(), arena.getMinX())
				&& isLessOrEqual(point.getX(), arena.getMaxX()) &&
				isGreaterOrEqual(point.getY(), arena.getMinY()) &&
				isLessOrEqual(point.getY(), arena.getMaxY());
	}

	public int getKillcount()
	{
		// The kill count is read from a game varbit whose id is in intValues[5].
		return Vars.getBit(intValues[5]);
	}

	public int getTicksUntilRespawn()
	{
		// Before any despawn, the -1 sentinel is returned unchanged.
		if (isEqual(lastDespawnTick, intValues[0]))
		{
			return intValues[0];
		}

		// Example: a despawn at tick 1000, read at tick 1004, gives respawnDelay minus 4. The
		// value goes negative once the delay has passed.
		return lastDespawnTick + respawnDelay - client.getTickCount();
	}

	private static boolean isLessOrEqual(int value, int other)
	{
		return value <= other;
	}

	private static boolean isNonZero(int value)
	{
		return value != 0;
	}

	private static boolean isGreaterOrEqual(int value, int other)
	{
		return value >= other;
	}

	private static boolean isZero(int value)
	{
		return value == 0;
	}

	private static boolean isPositive(int value)
	{
		return value > 0;
	}

	private static boolean isNonNull(Object value)
	{
		return value != null;
	}

	private static boolean isEqual(int value, int other)
	{
		return value == other;
	}

	private static boolean isNullRef(Object value)
	{
		return value == null;
	}

	private static boolean isLessThan(int value, int other)
	{
		return value < other;
	}
	private static void initStrings() {
		// The array is sized and indexed from intValues, so initIntValues must run first.
		strings = new String[intValues[13]];
		strings[intValues[1]] = decryptBlowfish("ubaO6yIyMtAKsCFNiOJMIGZ8bnHCSVi+", "KyXFR");
		strings[intValues[2]] = decryptDes("BwaOTsy4c/R7RWQeRLWCYjvEtwCeYCBn", "FVHiL");
		strings[intValues[3]] = decryptDes("8wpDlmLHYtgj4Zc8yZ8XXdtz/UFY3Os3", "cuLuk");
	}

	private static void initIntValues()
	{
		intValues = new int[15];
		intValues[0] = -1;
		intValues[1] = (0x16 ^ 0x28) & ~(0x12 ^ 0x2c) ;
		intValues[2] = 1;
		intValues[3] = 2;
		intValues[4] =  65 + 63 - -18 + 4 ;
		intValues[5] =  ~0x17 & 0xf9f ;
		intValues[6] =  3 ^ 4 ;
		intValues[7] =  ~0x440a & 0xec1f ;
		intValues[8] =  0xa5 ^ 0xaf ;
		intValues[9] =  0x75 ^ 0x46 ^ (3 ^ 0x13) ;
		intValues[10] =  0x83 ^ 0xbd ^ (0x3d ^ 7) ;
		intValues[11] =  0xbc ^ 0x96 ^ (0x6d ^ 0x7b) ;
		intValues[12] =  134 + 158 - 255 + 122 ^ 118 + 17 - 40 + 44 ;
		intValues[13] = 3;
		intValues[14] =  170 + 125 - 231 + 141 ^ 190 + 119 - 127 + 15 ;
	}

	static
	{
		// Order matters: the strings, respawnDelay and arena all read intValues.
		initIntValues();
		initStrings();
		respawnDelay = intValues[4];
		arena = new RectangularArea(intValues[9], intValues[10],intValues[11], intValues[12]);
	}

	private static String decryptDes(String str, String key) {
		try {
			// The key is the MD5 digest of the key string, cut to intValues[14] bytes. The mode 2
			// passed to init is Cipher.DECRYPT_MODE, and the input is Base64-decoded before
			// decryption.
			final javax.crypto.SecretKey key2 = new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), intValues[14]), "DES");
			final javax.crypto.Cipher decipher = javax.crypto.Cipher.getInstance("DES");
			decipher.init(intValues[3], key2);
			return new String(decipher.doFinal(java.util.Base64.getDecoder().decode(str.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
		} catch (final Exception key3) {
			key3.printStackTrace();
		}
		// Any failure prints its stack trace and returns null.
		return null;
	}
	private static String decryptBlowfish(String str, String key) {
		try {
			// Works like decryptDes, but uses Blowfish and the full MD5 digest as the key.
			final javax.crypto.SecretKey key2 = new javax.crypto.spec.SecretKeySpec(java.security.MessageDigest.getInstance("MD5").digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), "Blowfish");
			final javax.crypto.Cipher decipher = javax.crypto.Cipher.getInstance("Blowfish");
			decipher.init(intValues[3], key2);
			return new String(decipher.doFinal(java.util.Base64.getDecoder().decode(str.getBytes(java.nio.charset.StandardCharsets.UTF_8))), java.nio.charset.StandardCharsets.UTF_8);
		} catch (final Exception key3) {
			key3.printStackTrace();
		}
		return null;
	}
}
