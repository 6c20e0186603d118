/*
 * Holds a fixed route of region tiles, plus a separate home tile and base tile, all in one region
 * and on one plane, and maps them into the player's world. The static initializer builds the route
 * list in walking order and records a boolean flag for each point in pointFlags. getCurrentPoint
 * finds the route tile, or the base, that the player stands on exactly, and getNextPoint and
 * nextPointAfter step forward, wrapping from the last point to the first. Every region point
 * reaches the world through toNearestLocalPoint. All state is static and shared by every instance,
 * and only the query methods read the live client.
 */
package app.bot.route;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class PointCycle {
	private static int[] constants;

	private static boolean isNonZero(int n) {
	    return n != 0;
	}

	private static final HashMap<RegionPoint, Boolean> pointFlags;
	private static final RegionPoint homePoint;
	public static final int regionId;
	private static final List<RegionPoint> points;
	private static final RegionPoint basePoint;

	static {
	    // This must come first, because the region id, the plane and every coordinate below are
	    // read from the table.
	    initConstants();
	    regionId = constants[0];
	    homePoint = new RegionPoint(constants[5], constants[6], constants[1], PointCycle.getRegionId());
	    // basePoint uses the same coordinates as the first route point but is a separate object
	    // that is not in the list.
	    basePoint = new RegionPoint(constants[7], constants[8], constants[1], PointCycle.getRegionId());
	    pointFlags = new HashMap<>();
	    points = new ArrayList<>();
	    // The call order is the route order. constants[4] is 0 and constants[2] is 1, so only the
	    // second point added is flagged.
	    PointCycle.addPoint(constants[7], constants[8], constants[4] != 0);
	    PointCycle.addPoint(constants[7], constants[9], constants[2] != 0);
	    PointCycle.addPoint(constants[10], constants[11], constants[4] != 0);
	    PointCycle.addPoint(constants[12], constants[11], constants[4] != 0);
	    final boolean flagValue = constants[4] != 0;
	    final int x = constants[13];
	    final int y = constants[14];
	    final boolean flagged = isNonZero(flagValue ? 1 : 0);
	    PointCycle.addPoint(x, y, flagged);
	    PointCycle.addPoint(constants[15], constants[16], constants[4] != 0);
	    PointCycle.addPoint(constants[10], constants[16], constants[4] != 0);
	    PointCycle.addPoint(constants[17], constants[16], constants[4] != 0);
	}

	private static void initConstants() {
	    constants = new int[18];
	    constants[0] = -(127 + 21 - 116 + 101) & (~0x1000 & 0x3dd7);
	    constants[1] = "  ".length();
	    constants[2] = " ".length();
	    constants[3] = -" ".length();
	    constants[4] = (0xa7 ^ 0xab) & ~(0x7c ^ 0x70);
	    constants[5] = 0xf ^ 0x20;
	    constants[6] = 0x3f ^ 0x2d;
	    constants[7] = 0x63 ^ 0x45;
	    constants[8] = 0x9f ^ 0x88 ^ (0x4e ^ 0x55);
	    constants[9] = 0xb5 ^ 0x9f ^ (0xab ^ 0x87);
	    constants[10] = 0 ^ 0x2e;
	    constants[11] = 0x22 ^ 0x32;
	    constants[12] = 0x69 ^ 0x52 ^ (0x8b ^ 0x83);
	    constants[13] = 45 + 183 - 86 + 46 ^ 30 + 135 - 92 + 66;
	    constants[14] = 0x7f ^ 0x70;
	    constants[15] = 0x1b ^ 0x2f;
	    constants[16] = 4 ^ 0xd;
	    constants[17] = 0x60 ^ 0x4a;
	}

	/**
	 * Adds to the list and the flag map together, so every route point has a flag entry. All
	 * points share plane constants[1] and the fixed region.
	 */
	private static void addPoint(int x, int y, boolean flagged) {
	    RegionPoint point = new RegionPoint(x, y, constants[1], PointCycle.getRegionId());
	    points.add(point);
	    pointFlags.put(point, flagged);
	}

	public static int getRegionId() {
	    return constants[0];
	}

	/**
	 * A linear scan that keeps the smallest straight-line distance. The strict comparison keeps
	 * the earlier point on ties: for distances 5.0, 3.2 and 3.2, the second point wins.
	 */
	public WorldPoint getNearestWorldPoint() {
	    WorldPoint playerLocation = Players.getLocal().getWorldLocation();
	    WorldPoint nearestPoint = null;
	    double minDistance = Double.MAX_VALUE;
	    Iterator<RegionPoint> iterator = points.iterator();
	    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
	        RegionPoint point = iterator.next();
	        WorldPoint worldPoint = PointCycle.toNearestLocalPoint(point);
	        double distance = worldPoint.distanceTo2DHypotenuse(playerLocation);
	        if (PointCycle.compareDoubles(distance, minDistance) >= 0) continue;
	        minDistance = distance;
	        nearestPoint = worldPoint;
	    }
	    return nearestPoint;
	}

	public WorldPoint getFirstWorldPoint() {
	    // constants[4] is 0, so this is the first route point.
	    RegionPoint firstPoint = points.get(constants[4]);
	    return PointCycle.toNearestLocalPoint(firstPoint);
	}

	/**
	 * Returns -1, 0 or 1. A NaN distance compares as 1, so it never replaces the current minimum.
	 */
	private static int compareDoubles(double a, double b) {
	    if (a < b) {
	        return -1;
	    }
	    return a == b ? 0 : 1;
	}

	/**
	 * Needs an exact tile match. The route is checked before the base, and because basePoint
	 * shares the first point's tile, the first route point is returned there. Returns null when
	 * the player stands on none of these tiles.
	 */
	public RegionPoint getCurrentPoint() {
	    WorldPoint playerLocation = Players.getLocal().getWorldLocation();
	    Iterator<RegionPoint> iterator = points.iterator();
	    while (isNonZero(iterator.hasNext() ? 1 : 0)) {
	        RegionPoint point = iterator.next();
	        if (!isNonZero(playerLocation.equals(PointCycle.toNearestLocalPoint(point)) ? 1 : 0)) continue;
	        return point;
	    }
	    if (isNonZero(playerLocation.equals(PointCycle.toNearestLocalPoint(basePoint)) ? 1 : 0)) {
	        return basePoint;
	    }
	    return null;
	}

	/**
	 * indexOf matches by equality, and constants[3] is -1, the not-found result. With eight
	 * points, index 7 wraps to (7 + 1) % 8 = 0.
	 */
	public RegionPoint nextPointAfter(RegionPoint current) {
	    int currentIndex = points.indexOf(current);
	    if (PointCycle.isEqualInt(currentIndex, constants[3])) {
	        return null;
	    }
	    return points.get((currentIndex + constants[2]) % points.size());
	}

	public static boolean isAtBase() {
	    WorldPoint playerLocation = Players.getLocal().getWorldLocation();
	    // A null tile from toNearestLocalPoint makes equals false, so this returns false rather
	    // than throwing.
	    return playerLocation.equals(PointCycle.toNearestLocalPoint(basePoint));
	}

	public WorldPoint getHomeWorldPoint() {
	    return PointCycle.toNearestLocalPoint(homePoint);
	}

	private static boolean isEqualInt(int a, int b) {
	    return a == b;
	}

	public RegionPoint getNextPoint() {
	    // At the base, this returns index constants[2], the second point, which follows the first
	    // point sharing the base tile.
	    if (isNonZero(PointCycle.isAtBase() ? 1 : 0)) {
	        return points.get(constants[2]);
	    }
	    RegionPoint currentPoint = this.getCurrentPoint();
	    int currentIndex = points.indexOf(currentPoint);
	    if (isEqualInt(currentIndex, constants[3])) {
	        return null;
	    }
	    int nextIndex = currentIndex + constants[2];
	    return points.get(nextIndex % points.size());
	}

	public WorldPoint getBaseWorldPoint() {
	    return PointCycle.toNearestLocalPoint(basePoint);
	}

	// Picks the instance copy of the point on the client's plane that lies closest to the player.
	public static WorldPoint toNearestLocalPoint(RegionPoint regionPoint) {
	    Client client = Static.getClient();
	    Collection<WorldPoint> possibleTiles = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
	    // Drops tiles on other planes. If none remain, the result is null, and callers comparing
	    // with equals then see no match.
	    return possibleTiles.stream().filter(tile -> {
	        int planeVal = tile.getPlane() == client.getPlane() ? constants[2] : constants[4];
	        return (planeVal & 1) != 0;
	    }).min(Comparator.comparingInt(tile -> tile.distanceTo(Players.getLocal()))).orElse(null);
	}

	public boolean isCurrentFlagged() {
	    RegionPoint currentPoint = this.getCurrentPoint();
	    // getCurrentPoint returns the basePoint object itself, so the identity check is enough to
	    // exclude it. The base, or no current point, gives false.
	    if (PointCycle.isNotNull(currentPoint) && !PointCycle.isSameObject(currentPoint, basePoint)) {
	        return pointFlags.get(currentPoint);
	    }
	    return constants[4] != 0;
	}

	private static boolean isNotNull(Object obj) {
	    return obj != null;
	}

	private static boolean isSameObject(Object obj1, Object obj2) {
	    return obj1 == obj2;
	}
}
