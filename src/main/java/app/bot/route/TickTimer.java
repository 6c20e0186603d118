/*
 * Records two client tick marks, a start and an end, and reports whether enough ticks have passed
 * since them, measured against the threshold constants[0]. Both marks start at 0, so before any
 * mark the elapsed count is the client's whole tick count. The @Singleton annotation gives one
 * shared instance when the class is obtained through Guice injection.
 */
package app.bot.route;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer {
	private static int[] constants;

	private int startTick;
	private int endTick;

	static {
	    TickTimer.initConstants();
	}

	private static void initConstants() {
	    constants = new int[3];
	    constants[0] = 0x4c ^ 0x39 ^ (0x46 ^ 0x37);
	    constants[1] = " ".length();
	    constants[2] = (0x2f ^ 0x46 ^ (0x26 ^ 7)) & (0x56 ^ 8 ^ (0x73 ^ 0x65) ^ -" ".length());
	}

	public void markStart() {
	    startTick = currentTick();
	}

	public void markEnd() {
	    endTick = currentTick();
	}

	private int currentTick() {
	    return Static.getClient().getTickCount();
	}

	private static boolean isAtLeast(int a, int b) {
	    return a >= b;
	}

	private static boolean isNonZero(int n) {
	    return n != 0;
	}

	/**
	 * Ready when the start mark is at least N = constants[0] ticks old and the end mark is either
	 * from this same tick or at least N ticks old. With N = 3, start at 100 and end at 102: at
	 * tick 103 the end gap of 1 blocks it, and at tick 105 both gaps pass.
	 */
	public boolean isCooldownReady() {
	    int timeSinceEnd = this.currentTick() - endTick;
	    int timeSinceStart = this.currentTick() - startTick;
	    int startCooledDown = TickTimer.isAtLeast(timeSinceStart, constants[0]) ? constants[1] : constants[2];
	    // The ternary binds looser than &, so its else branch is constants[1] & 1, which is 1. An
	    // end gap of exactly zero therefore counts as ready.
	    if ((startCooledDown & 1) != 0 && (TickTimer.isNonZero(timeSinceEnd) && !TickTimer.isAtLeast(timeSinceEnd, constants[0]) ? constants[2] : constants[1] & 1) != 0) {
	        return (constants[1] & 1) != 0;
	    } else {
	        return (constants[2] & 1) != 0;
	    }
	}

	public boolean isIdleSinceMarks() {
	    // Measures from the later mark. With marks at 100 and 103 and a threshold of N, tick 103 +
	    // N gives exactly N, which counts as idle.
	    int referenceTick = Math.max(endTick, startTick);
	    int idleLongEnough = TickTimer.isAtLeast(this.currentTick() - referenceTick, constants[0]) ? constants[1] : constants[2];
	    if ((idleLongEnough & 1) != 0) {
	        return (constants[1] & 1) != 0;
	    } else {
	        return (constants[2] & 1) != 0;
	    }
	}
}
