package app.bot.route;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Placing cannon base", priority = 20, blocking = true)
@Singleton
public class PlaceCannonTask extends Task
{
	private static final int retryDelayTicks = 2000;

	private static final int countThreshold = 25;

	private static final int placementWaitTicks = 200;

	// Action names, decoded once at class load
	private static final String[] texts = {
		decrypt("", ""),
		decryptDes("", ""),
		decryptDes("", ""),
		xorDecode("", "")
	};

	private final ArenaWatcher arenaWatcher;
	private final PointCycle pointCycle;

	private int nextActionTick = 0;

	@Inject
	public PlaceCannonTask(ArenaWatcher arenaWatcher, PointCycle pointCycle)
	{
		this.arenaWatcher = arenaWatcher;
		this.pointCycle = pointCycle;
	}

	@Override
	public boolean run()
	{
		if (!arenaWatcher.isLocalInArena())
		{
			return false;
		}

		int currentTick = Static.getClient().getTickCount();

		if (!arenaWatcher.hasActiveTarget() && !arenaWatcher.hasNearbyNpc() && currentTick > nextActionTick
				&& (arenaWatcher.getDespawnCount() > countThreshold || currentTick - nextActionTick > placementWaitTicks)
				&& arenaWatcher.isObjectNearby())
		{
			if (Inventory.isFull())
			{
				Item cannonBase = Inventory.getFirst(6883);
				if (cannonBase == null)
				{
					cannonBase = Inventory.getFirst(item -> item.hasAction(action -> texts[3].equals(action)));
				}
				if (cannonBase == null)
				{
					return false;
				}
				cannonBase.interact(texts[0]);
			}
			TileObject cannon = TileObjects.getNearest(7);
			cannon.interact(texts[1]);
			return true;
		}

		// Set-up was started within the last few ticks
		if (currentTick + retryDelayTicks - 3 < nextActionTick)
		{
			Movement.walkTo(pointCycle.getBaseWorldPoint());
		}

		if (arenaWatcher.isObjectNearby())
		{
			return false;
		}

		if (!Inventory.contains(6))
		{
			return isPlacementBlocked();
		}

		Player player = Players.getLocal();
		WorldPoint target = pointCycle.getHomeWorldPoint();
		if (!player.getWorldLocation().equals(target))
		{
			if (!player.isMoving())
			{
				Movement.walkTo(target);
			}
			return true;
		}

		Item base = Inventory.getFirst(6);
		base.interact(texts[2]);
		nextActionTick = currentTick + retryDelayTicks;
		return true;
	}

	public int getNextActionTick()
	{
		return nextActionTick;
	}

	private boolean isPlacementBlocked()
	{
		return false;
	}

	// Base64 text decrypted with a key derived from the digest of the given key
	private static String decrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64 text decrypted with DES, keyed by the first 8 bytes of the key's digest
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64 text XORed character by character with the repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}
}
