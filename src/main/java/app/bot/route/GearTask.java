package app.bot.route;

import gg.squire.client.plugins.fw.Task;
import gg.squire.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public abstract class GearTask extends Task {
    private static String[] strings;
    protected final SquireZammyConfig config;
    protected final ArenaWatcher arenaWatcher;

    public GearTask(SquireZammyConfig config, ArenaWatcher arenaWatcher) {
        this.config = config;
        this.arenaWatcher = arenaWatcher;
    }

    public int[] rangedGearIds() {
        return equipmentIds(config.rangedGear());
    }

    public int[] mageGearIds() {
        return equipmentIds(config.mageGear());
    }

    public int[] equipmentIds(ConfigStorageBox<EquipmentSetup> equipmentBox) {
        EquipmentSetup setup = equipmentBox.selected(EquipmentSetup.class);
        return nonNull(setup) ? setup.getIds() : new int[0];
    }

    private static boolean nonNull(Object object) {
        return object != null;
    }

    public boolean hasItems(int[] ids) {
        return Inventory.contains(ids);
    }

    public boolean interactItems(int[] ids) {
        List<Item> items = Inventory.getAll(ids);
        if (isNonZero(items.isEmpty() ? 1 : 0)) {
            return false;
        }
        int i = 0;
        // only the first seven matching items are used
        while (lessThan(i, Math.min(items.size(), 7))) {
            Item item = items.get(i);
            item.interact(action -> {
                int n;
                if (nonNull(action) && (!isZero(action.equals(strings[0]) ? 1 : 0)
                        || !isZero(action.equals(strings[1]) ? 1 : 0)
                        || isNonZero(action.equals(strings[2]) ? 1 : 0))) {
                    n = 1;
                } else {
                    n = 0;
                }
                return (n & 1) != 0;
            });
            ++i;
        }
        return true;
    }

    private static String decodeBase64(String string) {
        byte[] decodedBytes = Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8));
        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    private static String xorDecode(String string, String key) {
        string = GearTask.decodeBase64(string);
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

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static String[] decodeStrings() {
        return new String[]{GearTask.xorDecode("", ""), GearTask.decryptDes("", ""), GearTask.decryptWithKey("", "")};
    }

    static {
        strings = GearTask.decodeStrings();
    }
}
