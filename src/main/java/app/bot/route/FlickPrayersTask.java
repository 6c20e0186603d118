/*
 * Keeps a set of configured offensive prayers and one protection prayer switched on in the arena
 * region by clicking prayer widgets directly through packets. run takes two prayers from
 * PrayerTracker at positions 0 and 1. It can override the second with melee protection depending
 * on targeting and a tick window. It picks mage or ranged offensive prayers from the equipped
 * weapon, switches off the position-0 prayer and the unused offensive prayer, then calls
 * togglePrayers twice. lastToggleTick is the only state kept between runs.
 */
package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;
import gg.squire.zammy.SquireZammyConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {



   private final PrayerTracker prayerTracker;

   private final SquireZammyConfig config;

   private final ArenaWatcher arenaWatcher;

   /**
    * Built by initConstants: 0 is -1 (no window open), 1 is 0, 2 is 1, and 3 is 20, the window
    * length in ticks.
    */
   private static int[] constants;

   /**
    * The tick at which the melee window opened, or -1. run resets it whenever there is no target
    * or the player targets from outside the arena.
    */
   private int lastToggleTick;

   static {
      initConstants();
   }

   @Inject
   public FlickPrayersTask(ArenaWatcher arenaWatcher, PrayerTracker prayerTracker, SquireZammyConfig config) {
      this.lastToggleTick = constants[0];
      this.arenaWatcher = arenaWatcher;
      this.prayerTracker = prayerTracker;
      this.config = config;
   }

   // With toggleAll off, only enabled prayers are clicked; returns whether any prayer was found disabled
   private boolean togglePrayers(List<Prayer> list, boolean toggleAll) {
      boolean anyDisabled = constants[1] != 0;
      Iterator<Prayer> iterator = list.iterator();
      while (isNonZero(iterator.hasNext() ? 1 : 0)) {
         Prayer prayer = iterator.next();
         // Protect Item is never clicked, even on the pass that clicks everything.
         if (isSame(prayer, Prayer.PROTECT_ITEM)) {
            continue;
         }
         // On the first pass a disabled prayer is only recorded and not clicked. Enabled ones fall
         // through and are clicked, so the second pass clicks enabled prayers a second time and
         // disabled ones once.
         if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(toggleAll ? 1 : 0)) {
            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
               anyDisabled = constants[2] != 0;
            }
            continue;
         }
         Widget widget = Widgets.get(prayer.getWidgetInfo());
         // A prayer whose widget lookup gives null is skipped silently.
         if (isNull(widget)) continue;
         WidgetPackets.widgetFirstOption(widget);
      }
      return anyDisabled;
   }

   /**
    * Falls back to an empty array when no setup is selected, which makes isMageWeapon return
    * false.
    */
   private int[] getGearIds(ConfigStorageBox<EquipmentSetup> configStorageBox) {
      EquipmentSetup equipmentSetup = configStorageBox.selected(EquipmentSetup.class);
      if (notNull(equipmentSetup)) {
         return equipmentSetup.getIds();
      } else {
         return new int[constants[1]];
      }
   }

   /**
    * Linear search of the mage gear ids; returns true (constants[2]) on the first match.
    */
   private boolean isMageWeapon(int itemId) {
      for (int id : this.getGearIds(this.config.mageGear())) {
         if (!isEqual(id, itemId)) continue;
         return constants[2] != 0;
      }
      return constants[1] != 0;
   }

   private static void initConstants() {
      constants = new int[4];
      constants[0] = -" ".length();
      constants[1] = (0x1d ^ 0x2f) & ~(0x14 ^ 0x26);
      constants[2] = " ".length();
      // By operator precedence this is (126+98-140+84) ^ (80+114-139+133), that is 168 ^ 188 = 20.
      constants[3] = 126 + 98 - 140 + 84 ^ 80 + 114 - 139 + 133;
   }

   private static boolean notNull(Object object) {
      return object != null;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean isNotSame(Object object, Object object2) {
      return object != object2;
   }

   private static boolean isAtMost(int n, int n2) {
      return n <= n2;
   }

   private static boolean isEqual(int n, int n2) {
      return n == n2;
   }

   private static boolean isSame(Object object, Object object2) {
      return object == object2;
   }

   public boolean run() {
      if (!isNonZero(this.arenaWatcher.isInArenaRegion() ? 1 : 0)) {
         return constants[1] != 0;
      }
      // Current tick, used to measure the melee protection window.
      int tickCount = Static.getClient().getTickCount();
      Prayer previousPrayer = this.prayerTracker.getPrayerAt(constants[1], this.arenaWatcher.hasActiveTarget());
      Prayer protectionPrayer = this.prayerTracker.getPrayerAt(constants[2], this.arenaWatcher.hasActiveTarget());
      if (isNonZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)) {
         if (isNonZero(this.arenaWatcher.isLocalInArena() ? 1 : 0)) {
            // Keep melee protection up for a few ticks after getting positioned
            if (isNonZero(this.arenaWatcher.isLocalInArena() ? 1 : 0) && isEqual(this.lastToggleTick, constants[0])) {
               // The first run inside the arena with a target opens the window without overriding.
               // Later runs force melee protection while at most 20 ticks have passed; if it
               // opened at tick 100, ticks 101 through 120 are forced.
               this.lastToggleTick = tickCount;
            } else if (isAtMost(tickCount - this.lastToggleTick, constants[3])) {
               protectionPrayer = Prayer.PROTECT_FROM_MELEE;
            }
         } else {
            // Targeting from outside the arena always forces melee protection and closes the
            // window.
            protectionPrayer = Prayer.PROTECT_FROM_MELEE;
            this.lastToggleTick = constants[0];
         }
      } else {
         this.lastToggleTick = constants[0];
      }
      Prayer[] offensivePrayers = this.config.rangePrayer().getPrayers();
      Item item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
      // Defaults to the rangePrayer set and treats the first mage prayer as the one to switch off;
      // a mage weapon swaps these roles.
      Prayer unusedPrayer = this.config.magePrayer().getPrayers()[constants[1]];
      if (notNull(item) && isNonZero(this.isMageWeapon(item.getId()) ? 1 : 0)) {
         offensivePrayers = this.config.magePrayer().getPrayers();
         unusedPrayer = this.config.rangePrayer().getPrayers()[constants[1]];
      }
      // The final list is the offensive prayers plus the chosen protection prayer; it is the list
      // both togglePrayers passes walk.
      ArrayList<Prayer> prayers = new ArrayList<Prayer>(List.of(offensivePrayers));
      prayers.add(protectionPrayer);
      // Clicks the position-0 prayer only if it is enabled and differs from the protection prayer
      // being kept.
      if (notNull(previousPrayer) && isNotSame(previousPrayer, protectionPrayer) && isNonZero(Prayers.isEnabled(previousPrayer) ? 1 : 0)) {
         WidgetPackets.widgetFirstOption(Widgets.get(previousPrayer.getWidgetInfo()));
      }
      if (isNonZero(Prayers.isEnabled(unusedPrayer) ? 1 : 0)) {
         WidgetPackets.widgetFirstOption(Widgets.get(unusedPrayer.getWidgetInfo()));
      }
      // Calls sleep(1) between the passes only when the first pass found a disabled prayer.
      if (isNonZero(this.togglePrayers(prayers, constants[1] != 0) ? 1 : 0)) {
         this.sleep(constants[2]);
      }
      this.togglePrayers(prayers, constants[2] != 0);
      return constants[2] != 0;
   }
}
