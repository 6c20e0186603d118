/*
 * Decides on each run whether to eat, and clicks one inventory item when it does. run goes through
 * a chain of early exits that read ArenaWatcher, PointCycle, TickTimer and MoveToNextTileTask;
 * each exit returns false. Only when every check passes does it search the inventory, interact
 * with the item it found and call timer.markEnd, then return true. The static block fills the
 * shared int table before the string table, and every branch of run reads both, so that order must
 * hold.
 */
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

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {



   /**
    * Four slots filled once by initStrings. run reads slot 0 as a fallback item name, slot 1 as
    * the action to interact with, slot 2 as an item name to skip, and slot 3 as the action an item
    * must offer.
    */
   private static String[] strings;

   /**
    * Built once by initConstantsArray. Indices 0 and 3 to 5 act both as false/true values and as
    * array slots, 1 and 2 are health thresholds, 6 is the string table size and 7 is a key length.
    */
   private static int[] constants;



   private static String decryptDes(String data, String key) {
      try {
         // The digest is cut to constants[7], which is 8 bytes, the key size DES takes.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                 .digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // constants[4] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
                 .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // Any failure prints the trace and yields null, which then lands in the strings slot.
         e.printStackTrace();
         return null;
      }
   }

   private static String decryptWithHashedKey(String data, String key) {
      try {
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                 .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
                 .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Base64-decodes s, then XORs each character with the key characters in turn, wrapping through
    * the modulus. With a three-character key, the key indices run 0, 1, 2, 0, 1 and so on.
    */
   private static String xorDecode(String s, String key) {
      s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = constants[0];
      char[] chars = s.toCharArray();
      int length = chars.length;
      int index = constants[0];
      while (isLess(index, length)) {
         sb.append((char) (chars[index] ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         index++;
      }
      return String.valueOf(sb);
   }

   private static boolean isLess(int a, int b) {
      return a < b;
   }

   private static boolean notNull(Object object) {
      return object != null;
   }

   /**
    * Must run after initConstantsArray, because the array size and every slot index come from
    * constants. Slots 0, 1, 2 and 3 are reached through constants 0, 3, 4 and 5.
    */
   private static void initStrings() {
      strings = new String[constants[6]];
      strings[constants[0]] = xorDecode("", "");
      strings[constants[3]] = decryptDes("", "");
      strings[constants[4]] = decryptWithHashedKey("", "");
      strings[constants[5]] = decryptDes("", "");
   }

   /**
    * Always false, since constants[0] is 0; run returns this when no item is found.
    */
   private boolean isIdle() {
      return constants[0] != 0;
   }

   /**
    * Resulting values: index 0 is 0, 1 is 45, 2 is 25, 3 to 5 are 1 to 3, 6 is 4 and 7 is 8.
    */
   private static void initConstantsArray() {
      constants = new int[8];
      constants[0] = (0x3f ^ 0x65) & ~(0xd5 ^ 0x8f);
      constants[1] = 0x85 ^ 0xaf ^ (0x2f ^ 0x28);
      constants[2] = 0x6c ^ 0x75;
      constants[3] = " ".length();
      constants[4] = "  ".length();
      constants[5] = "   ".length();
      constants[6] = 0x3e ^ 0x3a;
      constants[7] = 0x90 ^ 0x98;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isAtMost(int a, int b) {
      return a <= b;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   private static boolean isGreater(int a, int b) {
      return a > b;
   }

   private final PointCycle pointCycle;

   private final MoveToNextTileTask moveTask;

   private final ArenaWatcher arenaWatcher;

   private final TickTimer timer;

   static {
      initConstantsArray();
      initStrings();
   }

   @Inject
   public EatFoodTask(ArenaWatcher arenaWatcher, PointCycle pointCycle, TickTimer timer, MoveToNextTileTask moveTask) {
      this.arenaWatcher = arenaWatcher;
      this.pointCycle = pointCycle;
      this.timer = timer;
      this.moveTask = moveTask;
   }

   public boolean run() {
      // constants[0] is 0, so each early exit in run returns false; the first two require being in
      // the arena region and inside the arena.
      if (!isNonZero(this.arenaWatcher.isInArenaRegion() ? 1 : 0)) {
         return constants[0] != 0;
      }
      if (!isNonZero(this.arenaWatcher.isLocalInArena() ? 1 : 0)) {
         return constants[0] != 0;
      }
      // Holds off while a target is active and PointCycle still has a current point.
      if (isNonZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0) && notNull(this.pointCycle.getCurrentPoint())) {
         return constants[0] != 0;
      }
      // Eats only at health 45 or below, and only once the timer reports idle since its marks; for
      // example, health 46 exits here.
      if (!isAtMost(Combat.getCurrentHealth(), constants[1]) || isZero(this.timer.isIdleSinceMarks() ? 1 : 0)) {
         return constants[0] != 0;
      }
      // No eating while the move task is walking with an active target.
      if (isNonZero(this.moveTask.isWalking() ? 1 : 0) && isNonZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)) {
         return constants[0] != 0;
      }
      // With NPCs nearby but no active target, it waits unless health is 25 or lower; health 30
      // returns false here, while 20 goes on to eat.
      if (isNonZero(this.arenaWatcher.hasNpcsNearby() ? 1 : 0) && isZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)
              && isGreater(Combat.getCurrentHealth(), constants[2])) {
         return constants[0] != 0;
      }
      // First item offering the action in strings[3], skipping the item named strings[2]
      Item food = Inventory.getFirst(item -> isZero(item.getName().equals(strings[constants[4]]) ? 1 : 0)
              && isNonZero(item.hasAction(action -> strings[constants[5]].equals(action)) ? 1 : 0));
      if (isNull(food)) {
         // When no item matched the action filter, falls back to the first item named strings[0].
         food = Inventory.getFirst(strings[constants[0]]);
      }
      if (isNull(food)) {
         return this.isIdle();
      }
      // Interacts using strings[1] and marks the end on the shared timer, then returns true
      // because constants[3] is 1.
      food.interact(strings[constants[3]]);
      this.timer.markEnd();
      return constants[3] != 0;
   }
}
