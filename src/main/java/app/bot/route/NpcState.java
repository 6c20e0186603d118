/*
 * Wraps one NPC and classifies it from its dead flag and from whether its animation id equals
 * IDLE_ANIMATION. isActivelyAnimating is true only for a non-null, living NPC whose animation
 * differs from the idle value. isDeadOrIdle is true only for a non-null NPC that is dead or shows
 * the idle animation. A null NPC makes both checks false.
 */
package app.bot.route;

import net.runelite.api.NPC;

public class NpcState {
	private static int[] constants;

	private final NPC npc;
	public static final int IDLE_ANIMATION;

	private static void initConstants() {
	    constants = new int[3];
	    constants[0] = ~0x2092 & 0x3bb7;
	    constants[1] = " ".length();
	    constants[2] = (0x4b ^ 0x7a) & ~(0x29 ^ 0x18);
	}

	public NpcState(NPC npc) {
	    super();
	    this.npc = npc;
	}

	public NPC getNpc() {
	    return npc;
	}

	private static boolean isNotNull(Object obj) {
	    return obj != null;
	}

	private static boolean isZero(int n) {
	    return n == 0;
	}

	public boolean isActivelyAnimating() {
	    // The checks are ordered so the null test runs first, and the short-circuit || keeps
	    // npc.isDead() from running on null. Any failed condition returns false.
	    if (!NpcState.isNotNull(npc) || !NpcState.isZero(npc.isDead() ? 1 : 0) || !NpcState.isNotEqualInt(npc.getAnimation(), IDLE_ANIMATION)) return (constants[2] & 1) != 0;
	    return (constants[1] & 1) != 0;
	}

	private static boolean isNotEqualInt(int a, int b) {
	    return a != b;
	}

	public boolean isDeadOrIdle() {
	    // The null test guards the dead and animation reads. A dead NPC counts here whatever
	    // animation it shows.
	    if (NpcState.isNotNull(npc) && (!NpcState.isZero(npc.isDead() ? 1 : 0) || NpcState.isEqualInt(npc.getAnimation(), IDLE_ANIMATION))) {
	        return (constants[1] & 1) != 0;
	    }
	    return (constants[2] & 1) != 0;
	}

	private static boolean isEqualInt(int a, int b) {
	    return a == b;
	}

	static {
	    NpcState.initConstants();
	    IDLE_ANIMATION = constants[0];
	}
}
