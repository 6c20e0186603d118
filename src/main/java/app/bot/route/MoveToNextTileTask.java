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

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

/**
 * Task to move to the next point, walking back to the base point first when needed and interacting with the nearest
 * object when the current point is flagged
 */
@Singleton
@TaskDesc(name = "Moving to next tile", register = true, priority = 9)
public class MoveToNextTileTask extends Task
{
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[3];
		STRINGS[0] = decryptDes("OBXJT/IDdLKrWYhNC9RZJOMyrIPT+U1Z", "UhNHd");
		STRINGS[1] = decryptBlowfish("+CMmdHbcaxg=", "XfJBT");
		STRINGS[2] = decodeXor("H2kLHBh0GgoAACcvCxoAPA==", "TNyut");
	}

	private final PointCycle pointCycle;
	private final ArenaWatcher arenaWatcher;

    private boolean interacted;
    private boolean waiting = true;
    private boolean wasMoving;
    private int lastTick = -1;

    @Inject
    public MoveToNextTileTask(ArenaWatcher arenaWatcher, PointCycle pointCycle)
    {
        this.arenaWatcher = arenaWatcher;
        this.pointCycle = pointCycle;
    }

    public boolean run()
    {
        if (!arenaWatcher.isInArenaRegion())
        {
            wasMoving = false;
            waiting = false;
            return false;
        }

        if (!arenaWatcher.isObjectNearby())
        {
            return false;
        }

        if (!arenaWatcher.hasActiveTarget())
        {
            return false;
        }

	    WorldPoint base = pointCycle.getBaseWorldPoint();
	    if (wasMoving && !base.equals(Players.getLocal().getWorldLocation()))
	    {
		    waiting = true;
		    Movement.walkTo(base);
		    return true;
	    }

	    RegionPoint next = pointCycle.getNextPoint();
        if (next == null)
        {
            return false;
        }

        if (Players.getLocal().getInteracting() == null)
        {
            return false;
        }

        WorldPoint nextTile = PointCycle.toNearestLocalPoint(next);
	    if (nextTile == null)
	    {
		    return false;
	    }

	    int tick = Static.getClient().getTickCount();

        NPC npc = arenaWatcher.getTarget().getNpc();

        if (tick - lastTick > 1 && lastTick != -1)
        {
            if (npc.distanceTo(Players.getLocal()) > 3)
            {
                return false;
            }
        }

        if (PointCycle.isAtBase() && !waiting)
        {
            waiting = true;
            sleep(1);
            return true;
        }

        if (waiting && wasMoving)
        {
            wasMoving = false;
        }

        sleep(1);

        if (pointCycle.isCurrentFlagged())
        {
            TileObjects.getNearest(7).interact(0);
            interacted = true;
            return true;
        }

        Movement.walkTo(nextTile);
        interacted = false;
        return true;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        if (message.getMessage().contains(STRINGS[1]))
        {
            lastTick = Static.getClient().getTickCount() + 3;
        }

        if (message.getMessage().contains(STRINGS[2]))
        {
            waiting = false;
        }
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed)
    {
        if (changed.getActor() != Players.getLocal())
        {
            return;
        }

        if (changed.getActor().getAnimation() == 426)
        {
            lastTick = Static.getClient().getTickCount();
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned)
    {
        if (!spawned.getNpc().getName().equals(STRINGS[0]))
        {
            return;
        }

        waiting = false;
    }

	public boolean hasInteracted()
	{
		return interacted;
	}

	public boolean isWalking()
	{
		return wasMoving;
	}

	// Decodes a Base64 string XOR-ed with the given key
	private static String decodeXor(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : data.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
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
