package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class FetchKillcountTask extends Task {

    private final ArenaWatcher arenaWatcher;
    private static final WorldPoint startTile;
    private static int[] intConstants;
    private final Client client;
    private static String[] stringConstants;

    static {
        FetchKillcountTask.initIntConstants();
        FetchKillcountTask.initStringConstants();
        startTile = new WorldPoint(intConstants[15], intConstants[16],
                intConstants[4]);
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static void initIntConstants() {
        (FetchKillcountTask.intConstants = new int[17])[0] = ((0xA4 ^ 0xB5)
                & ~(0x2A ^ 0x3B));
        FetchKillcountTask.intConstants[1] = (0x90 ^ 0xC1 ^ (0x28 ^ 0x73));
        FetchKillcountTask.intConstants[2] = (0xD5 ^ 0x81 ^ (0x25 ^ 0x75));
        FetchKillcountTask.intConstants[3] = " ".length();
        FetchKillcountTask.intConstants[4] = "  ".length();
        FetchKillcountTask.intConstants[5] = (~0x40AA & 0x72EE);
        FetchKillcountTask.intConstants[6] = (0xA2 ^ 0xAD);
        FetchKillcountTask.intConstants[7] = (-(~0x104A & 0x5C7F)
                & (~0x8 & 0x7E7F));
        FetchKillcountTask.intConstants[8] = (0xC5 ^ 0x8D ^ (0xE ^ 0x5F));
        FetchKillcountTask.intConstants[9] = (~0xD8C & 0x3FCE);
        FetchKillcountTask.intConstants[10] = (0x6C ^ 0x51 ^ (0xE4 ^ 0xC7));
        FetchKillcountTask.intConstants[11] = (~0x4180 & 0x73C1);
        FetchKillcountTask.intConstants[12] = (0xB ^ 0x28);
        FetchKillcountTask.intConstants[13] = (0x0 ^ 0x28);
        FetchKillcountTask.intConstants[14] = (0xD9 ^ 0x8D ^ (0x38 ^ 0x74));
        FetchKillcountTask.intConstants[15] = (~0x1002 & 0x1B5F);
        FetchKillcountTask.intConstants[16] = (-(~0x6164 & 0x6977)
                & (~0x0 & 0x1CFB));
    }

    public boolean run() {
        if (isNonZero(((this.arenaWatcher.isLocalInArena()) ? 1 : 0))) {
            return 0 != intConstants[0];
        }
        final int killcount = this.arenaWatcher.getKillcount();
        final int requiredKillcount = this.getRequiredKillcount();
        if (isGreaterOrEqual(killcount, requiredKillcount)) {
            return 0 != intConstants[0];
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            return 0 != intConstants[0];
        }
        final NPC npc = NPCs.getNearest(candidate -> {
            int value;
            if (isZero(((candidate.isDead()) ? 1 : 0))
                    && isNonZero(((candidate.getName()
                    .equals(FetchKillcountTask.stringConstants[intConstants[3]])) ? 1
                    : 0))
                    && isLessOrEqual(
                    candidate.distanceTo(FetchKillcountTask.startTile),
                    intConstants[14])) {
                value = intConstants[3];
                "".length();
                if (" ".length() >= (0xCC ^ 0xC4 ^ (0x36 ^ 0x3A))) {
                    return ((0x2B ^ 0x69 ^ (0x13 ^ 0x61))
                            & (0x5A ^ 0x24 ^ (0x6 ^ 0x48) ^ -" ".length()) & 1) != 0;
                }
            } else {
                value = intConstants[0];
            }
            return (value & 1) != 0;
        });
        if (isNull(npc)) {
            if (isLessOrEqual(Players.getLocal().distanceTo(FetchKillcountTask.startTile),
                    intConstants[1])) {
                Worlds.hopTo(Worlds.getRandom(world -> {
                    int value;
                    if (isNonZero(((world.isMembers()) ? 1 : 0))
                            && isNonZero(((world.isNormal()) ? 1 : 0))) {
                        value = intConstants[3];
                        "".length();
                        if (" ".length() != " ".length()) {
                            return ((85 + 37 - 52 + 100 ^ 23 + 100 - 60 + 77)
                                    & (0x8 ^ 0x6B ^ (0xD8 ^ 0x9D) ^ -" ".length()) & 1) != 0;
                        }
                    } else {
                        value = intConstants[0];
                    }
                    return (value & 1) != 0;
                }));
                this.sleep(intConstants[2]);
                return 0 != intConstants[3];
            } else {
                return 0 != intConstants[0];
            }
        } else {
            npc.interact(FetchKillcountTask.stringConstants[intConstants[0]]);
            this.sleep(intConstants[4]);
            return 0 != intConstants[3];
        }
    }

    private static boolean isNull(Object value) {
        return null == value;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isZero(int value) {
        return value == 0;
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
            if ("   ".length() + (0xA5 ^ 0xA9) <= -(0x5D ^ 0x74 ^ ("   "
                    .length() + 0x18 ^ 37 + 21 - 50 + 27 + 0))) {
                return result;
            }
        }
        result = String.valueOf(builder);
        return result;
    }

    private int getRequiredKillcount() {
        if (isEqual(this.client.getVarbitValue(intConstants[5]),
                intConstants[4])) {
            return intConstants[6];
        }
        if (isEqual(this.client.getVarbitValue(intConstants[7]),
                intConstants[4])) {
            return intConstants[8];
        }
        if (isEqual(this.client.getVarbitValue(intConstants[9]),
                intConstants[4])) {
            return intConstants[10];
        }
        if (isEqual(this.client.getVarbitValue(intConstants[11]),
                intConstants[4])) {
            return intConstants[12];
        }
        return intConstants[13];
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    public FetchKillcountTask(final ArenaWatcher arenaWatcher) {
        this.arenaWatcher = arenaWatcher;
        this.client = Static.getClient();
    }

    private static boolean isNotNull(Object value) {
        return null != value;
    }

    private static void initStringConstants() {
        FetchKillcountTask.stringConstants = new String[intConstants[4]];
        FetchKillcountTask.stringConstants[intConstants[0]] = decodeXor("", "");
        FetchKillcountTask.stringConstants[intConstants[3]] = decodeXor("", "");
    }

}
