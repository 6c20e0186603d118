package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class StaminaDoseTask extends Task {

    private static int[] constants;

    private static String[] lookupStrings;

    private final ArenaWatcher arenaWatcher;
    private final PointCycle pointCycle;
    private final TickTimer timer;
    private final MoveToNextTileTask moveTask;

    // Constant table built from opaque arithmetic expressions
    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0 ^ 0x3a ^ (0xa0 ^ 0xc0)) & (0x24 ^ 0x28 ^ (9 ^ 0x5f) ^ -" ".length());
        constants[1] = 49 + 22 - -89 + 16 ^ 72 + 110 - 138 + 130;
        constants[2] = "   ".length();
        constants[3] = " ".length();
        constants[4] = "  ".length();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initStrings() {
        StaminaDoseTask.lookupStrings = new String[StaminaDoseTask.constants[4]];
        StaminaDoseTask.lookupStrings[StaminaDoseTask.constants[0]] = decodeXor("", "");
        StaminaDoseTask.lookupStrings[StaminaDoseTask.constants[3]] = decryptDesEmptyKey("", "");
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Inject
    public StaminaDoseTask(final ArenaWatcher arenaWatcher, final PointCycle pointCycle, final TickTimer timer, final MoveToNextTileTask moveTask) {
        this.arenaWatcher = arenaWatcher;
        this.pointCycle = pointCycle;
        this.timer = timer;
        this.moveTask = moveTask;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = StaminaDoseTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            "".length();
            if (3 <= " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // Decrypts a Base64 payload with a key derived from the digest of the key string
    private static String decryptDesEmptyKey(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(StaminaDoseTask.constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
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
            if (isNonZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)) {
                if (isNotNull(this.pointCycle.getCurrentPoint())) {
                    return StaminaDoseTask.constants[0] != 0;
                }
                if (isLessThan(Movement.getRunEnergy(), StaminaDoseTask.constants[1])) {
                    if (!isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
                        if (isNonZero(this.moveTask.hasInteracted() ? 1 : 0)) {
                            return StaminaDoseTask.constants[0] != 0;
                        }
                        final Item first = Inventory.getFirst(item -> item.getName().startsWith(StaminaDoseTask.lookupStrings[StaminaDoseTask.constants[3]]));
                        if (!isNotNull(first) || isZero(this.timer.isCooldownReady() ? 1 : 0)) {
                            return StaminaDoseTask.constants[0] != 0;
                        }
                        first.interact(StaminaDoseTask.lookupStrings[StaminaDoseTask.constants[0]]);
                        this.timer.markStart();
                        sleep(StaminaDoseTask.constants[2]);
                        return StaminaDoseTask.constants[3] != 0;
                    }
                }
            }
            return StaminaDoseTask.constants[0] != 0;
        }
        return StaminaDoseTask.constants[0] != 0;
    }
}
