package app.bot.route;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.squire.zammy.SquireZammyConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class LootValues {
    private static final HashMap<String, Integer> prices;
    private static String[] strings;
    private final ArenaWatcher arenaWatcher;
    private final SquireZammyConfig config;
    private static int[] constants;

    public boolean isLessValuableThan(Item item, TileItem tileItem) {
          int n;
          if (isLess(prices.get(item.getName()) * item.getQuantity(), prices.get(tileItem.getName()) * tileItem.getQuantity())) {
               n = constants[1];
               "".length();
               if (true != true) {
                    return "".length() != 0;
               }
          } else {
               n = constants[0];
          }
          return (n & 1) != 0;
     }

     private static void initConstants() {
          constants = new int[4];
          constants[0] = (0x2F ^ 0x66) & ~(0x8A ^ 0xC3);
          constants[1] = " ".length();
          constants[2] = -" ".length();
          constants[3] = "  ".length();
     }

     public int getValue(TileItem tileItem) {
          return prices.getOrDefault(tileItem.getName(), constants[0]);
     }

     private static boolean isNotNull(Object object) {
          return object != null;
     }

     @Inject
     public LootValues(ArenaWatcher arenaWatcher, SquireZammyConfig config) {
          this.arenaWatcher = arenaWatcher;
          this.config = config;
     }

     // Highest total value inside the arena; on a tie the nearest one wins
     public Optional<TileItem> getBestTileItem() {
          List<TileItem> all = TileItems.getAll(tileItem -> {
               int n;
               if (isTrue(this.arenaWatcher.isInArena(tileItem.getWorldLocation()) ? 1 : 0) && isNotNull(tileItem.getName()) && isTrue(prices.containsKey(tileItem.getName()) ? 1 : 0)) {
                    n = constants[1];
                    "".length();
                    if (((0x6b ^ 0x6e) & ~(0xc4 ^ 0xc1)) > "  ".length()) {
                         return "".length() != 0;
                    }
               } else {
                    n = constants[0];
               }
               return (n & 1) != 0;
          });
          return all.stream().max(Comparator.comparingInt(tileItem -> ((TileItem)tileItem).getQuantity() * prices.getOrDefault(((TileItem)tileItem).getName(), constants[2])).thenComparingDouble(tileItem -> -((TileItem)tileItem).getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
     }

     private static String decryptBlowfish(String string, String string2) {
          try {
               SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
               Cipher cipher = Cipher.getInstance("Blowfish");
               cipher.init(constants[3], secretKeySpec);
               return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
          }
          catch (Exception exception) {
               exception.printStackTrace();
               return null;
          }
     }

     private static boolean isTrue(int n) {
          return n != 0;
     }

     // Lowest total value among priced inventory items, skipping the excluded name
     public Optional<Item> getCheapestInventoryItem() {
          List<Item> all = Inventory.getAll(item -> {
               int n;
               if (isNotNull(item.getName()) && isTrue(prices.containsKey(item.getName()) ? 1 : 0)) {
                    n = constants[1];
                    "".length();
                    if ("  ".length() <= -" ".length()) {
                         return "".length() != 0;
                    }
               } else {
                    n = constants[0];
               }
               return (n & 1) != 0;
          });
          return all.stream().filter(item -> {
               int n;
               if (isZero(item.getName().equals(strings[constants[0]]) ? 1 : 0)) {
                    n = constants[1];
                    "".length();
                    if ((0x23 ^ 0x22) <= 0) {
                         return "".length() != 0;
                    }
               } else {
                    n = constants[0];
               }
               return (n & 1) != 0;
          }).min(Comparator.comparingInt(item -> prices.get(item.getName()) * item.getQuantity()));
     }

     private static boolean isZero(int n) {
          return n == 0;
     }

     private static void initStrings() {
          strings = new String[constants[1]];
          LootValues.strings[constants[0]] = LootValues.decryptBlowfish("", "");
     }

     private static boolean isLess(int n, int n2) {
          return n < n2;
     }

     static {
          LootValues.initConstants();
          LootValues.initStrings();
          prices = new ItemPriceTable();
     }
}
