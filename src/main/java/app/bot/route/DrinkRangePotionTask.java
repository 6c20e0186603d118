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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task {

    private final ArenaWatcher arenaWatcher;

    private static int[] intConstants;
    private static String[]
            stringConstants;
    static {
        DrinkRangePotionTask.initIntConstants();
        DrinkRangePotionTask.initStringConstants();
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public boolean run() {
        if (!(isNonZero(((this.arenaWatcher.isLocalInArena()) ? 1 : 0)))) {
            return 0 != intConstants[0];
        }
        if (isNonZero(((this.arenaWatcher.hasActiveTarget()) ? 1 : 0))) {
            return 0 != intConstants[0];
        }
        if (isGreaterThan(this.arenaWatcher.getTicksUntilRespawn(), intConstants[1])) {
            return 0 != intConstants[0];
        }
        final Item potion = Inventory.getFirst(item -> {
            int value;
            if (isZero(((item.getName().toLowerCase()
                    .contains(DrinkRangePotionTask.stringConstants[intConstants[3]])) ? 1 : 0))
                    && !(isNonZero(((item.getName().toLowerCase()
                    .contains(DrinkRangePotionTask.stringConstants[intConstants[4]])) ? 1 : 0)))) {
                value = intConstants[0];
            } else {
                value = intConstants[3];
                "".length();
                if (null != null) {
                    return ((84 + 82 - 151 + 120 ^ 57 + 46 - 39 + 128) & ((0x6B ^ 0x21 ^ (0x1D ^ 0x10) ^ -" ".length()) & 1)) != 0;
                }
            }
            return (value & 1) != 0;
        });
        if (isNull(potion)) {
            return 0 != intConstants[0];
        }
        final int boostedRanged = Skills.getBoostedLevel(Skill.RANGED);
        final int baseRanged = Skills.getLevel(Skill.RANGED);
        final int rangedBoost = boostedRanged - baseRanged;
        if (isGreaterThan(rangedBoost, intConstants[2])) {
            return 0 != intConstants[0];
        }
        potion.interact(DrinkRangePotionTask.stringConstants[intConstants[0]]);
        return 0 != intConstants[3];
    }

    private static boolean isNull(Object value) {
        return null == value;
    }

    private static void initStringConstants() {
        DrinkRangePotionTask.stringConstants = new String[intConstants[5]];
        DrinkRangePotionTask.stringConstants[intConstants[0]] = decryptDes("",
                "");
        DrinkRangePotionTask.stringConstants[intConstants[3]] =
                DrinkRangePotionTask
                        .decryptDes(
                                "",
                                "");
        DrinkRangePotionTask.stringConstants[intConstants[4]] = decodeXor("",
                "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        String result = null;
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int i = intConstants[0];
        final char[] array;
        final int length = (array = encoded.toCharArray()).length;
        int j = intConstants[0];
        while (isLessThan(j, length)) {
            final char ch = array[j];
            builder.append((char) (ch ^ keyChars[i % keyChars.length]));
            "".length();
            ++i;
            ++j;
            "".length();
            if ((95 ^ 115 ^ (11 ^ 78)) + (0xB1 ^ 0x83) - 167 + 158 <= 0) {
                return result;
            }
        }
        result = String.valueOf(builder);
        return result;
    }

    @Inject
    public DrinkRangePotionTask(final ArenaWatcher arenaWatcher) {
        this.arenaWatcher = arenaWatcher;
    }

    private static void initIntConstants() {
        (DrinkRangePotionTask.intConstants = new int[7])[0] = ((0x33 ^ 0x48
                ^ (0x2F ^ 0x5F)) & (0xE7 ^ 0x8B ^ (0x1 ^ 0x66) ^ -" ".length()));
        DrinkRangePotionTask.intConstants[1] = (154 + 38 - 78 + 83 ^ 29 + 145
                - 74 + 92);
        DrinkRangePotionTask.intConstants[2] = (0xA1 ^ 0xA7);
        DrinkRangePotionTask.intConstants[3] = " ".length();
        DrinkRangePotionTask.intConstants[4] = "  ".length();
        DrinkRangePotionTask.intConstants[5] = "   ".length();
        DrinkRangePotionTask.intConstants[6] = (0x46 ^ 0x4E);
    }

    // Decrypts a Base64 DES ciphertext with a key derived from a digest of the given key.
    private static String decryptDes(String encrypted, String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                            DrinkRangePotionTask.intConstants[6]),
                    "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(DrinkRangePotionTask.intConstants[4], keySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder()
                            .decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
