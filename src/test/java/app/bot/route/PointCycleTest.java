/*
 * Checks the route of points the player walks around the room. The next point follows the player's
 * current point and wraps round to the start, a tile off the route has no next point, and only the
 * second point is flagged.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.Test;

class PointCycleTest extends PluginTestBase
{
	@Test
	void nextPointFollowsTheCycleAndWraps()
	{
		PointCycle cycle = task(PointCycle.class);
		// From the start tile (38, 12) the next point is (38, 6).
		assertEquals(new RegionPoint(38, 6, 2, REGION), cycle.getNextPoint());
		client.localPlayer.worldLocation = tile(42, 9);
		// After (42, 9) the cycle wraps back to its start (38, 12).
		assertEquals(new RegionPoint(38, 12, 2, REGION), cycle.getNextPoint());
		client.localPlayer.worldLocation = tile(40, 12);
		// (40, 12) is not a cycle point, so there is no next point.
		assertNull(cycle.getNextPoint());
	}

	@Test
	void onlyTheSecondPointIsFlagged()
	{
		PointCycle cycle = task(PointCycle.class);
		assertFalse(cycle.isCurrentFlagged());
		client.localPlayer.worldLocation = tile(46, 16);
		assertFalse(cycle.isCurrentFlagged());
		client.localPlayer.worldLocation = tile(38, 6);
		assertTrue(cycle.isCurrentFlagged());
	}
}
