package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammy;
import gg.squire.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(name = "Teleporting out", priority = 100, blocking = true)
public class TeleportOutTask extends Task {
    private static String[] strings;
    private final ArenaWatcher arenaWatcher;
    private final SquireZammyConfig config;
    private final SquireZammy zammy;

    public boolean run() {
        int teleportOut = 0;
        if (isZero(Inventory.contains(item -> item.getName().startsWith(strings[5])) ? 1 : 0)) {
            teleportOut = 1;
        }
        if (isZero(Inventory.contains(item -> item.hasAction(action -> strings[4].equals(action))) ? 1 : 0)) {
            // health threshold depends on whether a target is active
            if (isNonZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0) && lessThan(Combat.getCurrentHealth(), 40)) {
                teleportOut = 1;
            } else if (isZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0) && lessThan(Combat.getCurrentHealth(), 23)) {
                teleportOut = 1;
            }
        }
        if (isNonZero(teleportOut)) {
            if (isZero(this.arenaWatcher.isLocalInArena() ? 1 : 0)) {
                this.zammy.forceStop();
            } else {
                this.teleport();
            }
            return true;
        }
        return false;
    }

    private void teleport() {
        if (isNonZero(this.config.altarTeleport() ? 1 : 0)) {
            TileObject tileObject = TileObjects.getNearest(strings[0]);
            if (isNull(tileObject)) {
                Magic.cast(SpellBook.Standard.TELEPORT_TO_HOUSE);
                return;
            }
            tileObject.interact(strings[1]);
            return;
        }
        Item amulet = Inventory.getFirst(item -> item.hasAction(strings[3]));
        if (isNull(amulet)) {
            return;
        }
        amulet.interact(strings[2]);
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    public TeleportOutTask(ArenaWatcher arenaWatcher, SquireZammyConfig squireZammyConfig, SquireZammy squireZammy) {
        this.arenaWatcher = arenaWatcher;
        this.config = squireZammyConfig;
        this.zammy = squireZammy;
    }

    private static String decodeBase64(String string) {
        byte[] decodedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    private static String xorDecode(String string, String key) {
        string = TeleportOutTask.decodeBase64(string);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = 0;
        for (char c : string.toCharArray()) {
            output.append((char)(c ^ keyChars[index % keyChars.length]));
            ++index;
        }
        return String.valueOf(output);
    }

    private static String decryptDes(String message, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, keySpec);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptWithKey(String message, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, keySpec);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String[] decodeStrings() {
        return new String[]{TeleportOutTask.decryptDes("", ""), TeleportOutTask.xorDecode("", ""), TeleportOutTask.decryptDes("", ""), TeleportOutTask.xorDecode("", ""), TeleportOutTask.decryptWithKey("", ""), TeleportOutTask.decryptDes("", "")};
    }

    static {
        strings = TeleportOutTask.decodeStrings();
    }
}
