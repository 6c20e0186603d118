package app.bot.route;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.Task;
import gg.squire.client.plugins.fw.TaskDesc;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to starting tile")
public class MoveToStartTileTask extends Task {

    private static int[] intConstants;
    private final PointCycle pointCycle;
    private final ArenaWatcher arenaWatcher;

    static {
        MoveToStartTileTask.initIntConstants();
    }

    public boolean run() {
        if (isZero(((this.arenaWatcher.isLocalInArena()) ? 1 : 0))) {
            return 0 != intConstants[0];
        }
        final NpcState target = this.arenaWatcher.getTarget();
        if (isNotNull(target)) {
            if (isNonZero(((target.isDeadOrIdle()) ? 1 : 0))) {
                return 0 != intConstants[0];
            }
        }
        if (isNonZero(((this.arenaWatcher.hasActiveTarget()) ? 1 : 0))) {
            return 0 != intConstants[0];
        }
        if (isNonZero(((this.arenaWatcher.hasNearbyNpc()) ? 1 : 0))
                && isGreaterThan(this.arenaWatcher.getTicksUntilRespawn(), intConstants[1])) {
            return 0 != intConstants[0];
        }
        final Player player = Players.getLocal();
        if (isNonZero(((player.isMoving()) ? 1 : 0))) {
            return 0 != intConstants[0];
        }
        final WorldPoint destinationTile = this.pointCycle.getBaseWorldPoint();
        if (isNonZero(((player.getWorldLocation().equals(destinationTile)) ? 1
                : 0))) {
            return 0 != intConstants[0];
        }
        Movement.walkTo(destinationTile);
        "".length();
        return 0 != intConstants[2];
    }

    private static void initIntConstants() {
        (MoveToStartTileTask.intConstants = new int[3])[0] = ("   ".length()
                & ~"   ".length());
        MoveToStartTileTask.intConstants[1] = (0xFC ^ 0x93 ^ (0xD4 ^ 0xB1));
        MoveToStartTileTask.intConstants[2] = " ".length();
    }

    private static boolean isNotNull(Object value) {
        return null != value;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    public MoveToStartTileTask(final ArenaWatcher arenaWatcher,
                               final PointCycle pointCycle) {
        this.arenaWatcher = arenaWatcher;
        this.pointCycle = pointCycle;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

}
