package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Poison Cure", priority = 8)
public class PoisonCureTask extends Task {

    private static int[] constants;

    // Constant table built from opaque arithmetic expressions
    private static void initConstants() {
        constants = new int[6];
        constants[0] = (0x9d ^ 0xc7 ^ (0x54 ^ 0x50)) & (1 + 221 - 12 + 28 ^ 121 + 77 - 60 + 38 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xdc ^ 0x97 ^ (0x19 ^ 0x56);
        constants[5] = 0xa9 ^ 0xa1;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    // Decrypts a Base64 payload with a key derived from the digest of the key string
    private static String decryptDesEmptyKey(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(PoisonCureTask.constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private final ArenaWatcher arenaWatcher;
    private final TickTimer timer;
    private final MoveToNextTileTask moveTask;
    private final PointCycle pointCycle;
    private static String[] lookupStrings;

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = PoisonCureTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (4 <= 3) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    public boolean run() {
        if (isNonZero(this.arenaWatcher.isLocalInArena() ? 1 : 0) && !isZero(this.arenaWatcher.isObjectNearby() ? 1 : 0)) {
            if (isNotNull(this.pointCycle.getCurrentPoint())) {
                return PoisonCureTask.constants[0] != 0;
            }
            if (isNonZero(this.moveTask.hasInteracted() ? 1 : 0)) {
                return PoisonCureTask.constants[0] != 0;
            }
            if (isZero(Combat.isPoisoned() ? 1 : 0) && isZero(Combat.isVenomed() ? 1 : 0)) {
                return PoisonCureTask.constants[0] != 0;
            }
            final Item first = Inventory.getFirst(item -> {
                final int flag;
                if (isZero(item.getName().toLowerCase().contains(PoisonCureTask.lookupStrings[PoisonCureTask.constants[2]]) ? 1 : 0) && !isNonZero(item.getName().toLowerCase().contains(PoisonCureTask.lookupStrings[PoisonCureTask.constants[3]]) ? 1 : 0)) {
                    flag = PoisonCureTask.constants[0];
                }
                else {
                    flag = PoisonCureTask.constants[1];
                    "".length();
                    if ("  ".length() != "  ".length()) {
                        return ("  ".length() & -("   ".length() ^ -" ".length()) & " ".length()) != 0x0;
                    }
                }
                return (flag & " ".length()) != 0x0;
            });
            if (isNull(first)) {
                return this.arenaWatcher.isValid(PoisonCureTask.lookupStrings[PoisonCureTask.constants[0]]);
            }
            first.interact(PoisonCureTask.lookupStrings[PoisonCureTask.constants[1]]);
            this.timer.markStart();
            return PoisonCureTask.constants[1] != 0;
        }
        return PoisonCureTask.constants[0] != 0;
    }

    private static void initStrings() {
        PoisonCureTask.lookupStrings = new String[PoisonCureTask.constants[4]];
        PoisonCureTask.lookupStrings[PoisonCureTask.constants[0]] = decryptDes("", "");
        PoisonCureTask.lookupStrings[PoisonCureTask.constants[1]] = decryptDesEmptyKey("", "");
        PoisonCureTask.lookupStrings[PoisonCureTask.constants[2]] = decryptDesEmptyKey("", "");
        PoisonCureTask.lookupStrings[PoisonCureTask.constants[3]] = decodeXor("", "");
    }

    @Inject
    public PoisonCureTask(final ArenaWatcher arenaWatcher, final PointCycle pointCycle, final TickTimer timer, final MoveToNextTileTask moveTask) {
        this.arenaWatcher = arenaWatcher;
        this.pointCycle = pointCycle;
        this.timer = timer;
        this.moveTask = moveTask;
    }

    // DES decryption using the first bytes of the key string's digest
    private static String decryptDes(String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PoisonCureTask.constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(PoisonCureTask.constants[2], keySpec);
            encoded = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            "".length();
            return encoded;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
