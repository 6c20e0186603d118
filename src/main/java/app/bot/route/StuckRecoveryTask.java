/*
 * Walks the player to PointCycle's nearest world point when they are inside the arena with an
 * active target, no current point and not moving. Each failed guard returns false; only a walk
 * returns true.
 */
package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile")
public class StuckRecoveryTask extends Task {



   private final ArenaWatcher arenaWatcher;

   private final PointCycle pointCycle;

   /**
    * Set once by initConstants: 0 is 0 (false) and 1 is 1 (true).
    */
   private static int[] constants;

   static {
      initConstants();
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   @Override
   public boolean run() {
      // The first three guards require the arena region, being inside the arena and an active
      // target.
      if (isZero(this.arenaWatcher.isInArenaRegion() ? 1 : 0)) {
         return constants[0] != 0;
      }
      if (isZero(this.arenaWatcher.isLocalInArena() ? 1 : 0)) {
         return constants[0] != 0;
      }
      if (isZero(this.arenaWatcher.hasActiveTarget() ? 1 : 0)) {
         return constants[0] != 0;
      }
      // A current point or ongoing movement means the route is still progressing, so nothing is
      // done.
      if (!isNull(this.pointCycle.getCurrentPoint()) || isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
         return constants[0] != 0;
      }
      WorldPoint worldPoint = this.pointCycle.getNearestWorldPoint();
      // With no nearest point there is nothing to walk to.
      if (isNull(worldPoint)) {
         return constants[0] != 0;
      }
      Movement.walkTo(worldPoint);
      // Returns true only after issuing the walk.
      return constants[1] != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   @Inject
   public StuckRecoveryTask(ArenaWatcher arenaWatcher, PointCycle pointCycle) {
      this.arenaWatcher = arenaWatcher;
      this.pointCycle = pointCycle;
   }

   private static void initConstants() {
      constants = new int[2];
      constants[0] = (0x1b ^ 0x34) & ~(0x43 ^ 0x6c);
      constants[1] = " ".length();
   }
}
