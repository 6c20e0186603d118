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

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Killing last minion with ranged")
public class KillLastMinionRangedTask extends Task
{

    private static final String[] STRINGS = new String[1];

    static
    {
        STRINGS[0] = decrypt("ltVBGisDxO8=", "qBTeU");
    }

    private final ArenaWatcher arenaWatcher;
    private final SquireZammyConfig config;
    private final Client client;

    @Inject
    public KillLastMinionRangedTask(ArenaWatcher arenaWatcher, SquireZammyConfig config, Client client)
    {
        this.arenaWatcher = arenaWatcher;
        this.config = config;
        this.client = client;
    }

    // Base64-decodes the data and decrypts it with DES, keyed by the first 8 bytes of the key's MD5 hash
    private static String decrypt(String data, String key)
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

    @Override
    public boolean run()
    {
        if (!(arenaWatcher.isInArenaRegion() && !arenaWatcher.hasActiveTarget()))
        {
            return false;
        }
        if (arenaWatcher.hasNpcsNearby() || arenaWatcher.getTicksUntilRespawn() <= 10)
        {
            return false;
        }
        if (Players.getLocal().getInteracting() != null)
        {
            return false;
        }

        NPC minion = NPCs.getNearest(npc -> !npc.isDead() && AttackPattern.forNpc(npc) != null);

        if (minion == null)
        {
            return false;
        }

        minion.interact(STRINGS[0]);
        return true;
    }
}
