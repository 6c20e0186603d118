package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing minions", priority = 2, blocking = true)
public class KillMinionsTask extends Task
{
	// Item name and action names, decoded once at class load
	private static final String[] texts = {
		decrypt("", ""),
		decrypt("", ""),
		decryptDes("", "")
	};

	private final ArenaWatcher arenaWatcher;
	private final SquireZammyConfig config;

	@Inject
	public KillMinionsTask(ArenaWatcher arenaWatcher, SquireZammyConfig config)
	{
		this.arenaWatcher = arenaWatcher;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!arenaWatcher.isLocalInArena() || arenaWatcher.hasActiveTarget())
		{
			return false;
		}

		final NPC minion = NPCs.getNearest(AttackPattern.BALFRUG_KREEYATH.getId());
		if (minion == null || minion.isDead())
		{
			return false;
		}

		if (config.useBlowpipe() && Combat.getSpecEnergy() >= 50 && Combat.getMissingHealth() > 10)
		{
			final Item blowpipe = Inventory.getFirst(texts[0]);
			if (blowpipe != null)
			{
				blowpipe.interact(texts[1]);
			}
			if (!Combat.isSpecEnabled())
			{
				Combat.toggleSpec();
			}
		}

		if (Players.getLocal().getInteracting() != null)
		{
			return false;
		}

		minion.interact(texts[2]);
		sleep(2);
		return true;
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
}
