package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Looting Items", priority = 5, blocking = true)
public class LootItemsTask extends Task
{
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[3];
		STRINGS[0] = decryptBlowfish("kA5mHsucFFc=", "hXZmO");
		STRINGS[1] = decryptBlowfish("aMyFG+yE934=", "NmAYj");
		STRINGS[2] = decryptDes("JHVC+8+DQOU=", "cRvqo");
	}

	private final LootValues lootValues;
	private final ArenaWatcher arenaWatcher;
	private final ItemPicker itemPicker;
	private final SquireZammyConfig config;

	@Inject
	public LootItemsTask(ArenaWatcher arenaWatcher, LootValues lootValues, ItemPicker itemPicker, SquireZammyConfig config)
	{
		this.arenaWatcher = arenaWatcher;
		this.lootValues = lootValues;
		this.itemPicker = itemPicker;
		this.config = config;
	}

	private TileItem findGroundItem()
	{
		return lootValues.getBestTileItem().orElse(null);
	}

	public boolean run()
	{
		if (!arenaWatcher.isInArenaRegion() || arenaWatcher.hasActiveTarget())
		{
			return false;
		}

		TileItem item = findGroundItem();
		int priceless = item != null && lootValues.getValue(item) == Integer.MAX_VALUE ? 1 : 0;

		boolean bodyguardNearby = this.arenaWatcher.hasNearbyNpc();
		boolean isHealingLow = Combat.getCurrentHealth() <= 10;

		if (bodyguardNearby && priceless == 0)
		{
			return false;
		}

		if (isHealingLow && priceless == 0)
		{
			return false;
		}

		if (Movement.isRunEnabled() && config.turnOffRun())
		{
			Movement.toggleRun();
		}

		if (item == null)
		{
			return false;
		}

		if (Inventory.isFull())
		{
			if (!Inventory.contains(item.getId()) || !item.isStackable())
			{
				Item food = itemPicker.findBestFoodItem();

				if (food != null)
				{
					food.interact(STRINGS[0]);
					return true;
				}

				Optional<Item> inventoryItem = lootValues.getCheapestInventoryItem();

				if (inventoryItem.isEmpty())
				{
					return false;
				}

				Item cheapest = inventoryItem.orElse(null);

				if (!lootValues.isLessValuableThan(cheapest, item))
				{
					return false;
				}

				cheapest.interact(STRINGS[1]);
			}
		}

		if (Movement.shouldWalk())
		{
			item.interact(STRINGS[2]);
			sleep(1);
		}

		return true;
	}

	// Decrypts a Base64 string with Blowfish, keyed by the MD5 of the given key
	private static String decryptBlowfish(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decrypts a Base64 string with DES, keyed by the first 8 bytes of the MD5 of the given key
	private static String decryptDes(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
