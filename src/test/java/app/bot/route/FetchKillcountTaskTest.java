/*
 * Checks the killcount task. It interacts with a living NPC of a given name close to the start
 * tile, and when none is there it hops to a world. It does nothing inside the room, while
 * interacting, or once the count in varbit 3976 reaches the limit for the varbit that is set.
 */
package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class FetchKillcountTaskTest extends PluginTestBase
{
	static final WorldPoint START = new WorldPoint(2909, 5353, 2);

	@Test
	void asksAFollowerNearTheStartElseHopsToAMembersWorld() throws ReflectiveOperationException
	{
		// The NPC name is entry 1 of the task's stringConstants table.
		String name = hidden(FetchKillcountTask.class, "stringConstants", 1);
		client.localPlayer.worldLocation = START;
		NPC dead = new NPC(1, name, START);
		dead.dead = true;
		NPC follower = new NPC(2, name, START.dy(24));
		// The dead NPC on the start tile is skipped. Of the two others, NPC 2 at 24 tiles is
		// chosen and NPC 3 at 25 tiles is not.
		client.npcs.addAll(List.of(dead, new NPC(3, name, START.dx(25)), follower));
		// Only world 303 has both flags set, and it is the one hopped to.
		client.worlds.addAll(List.of(new World(301, false, true), new World(302, true, false), new World(303, true, true)));
		FetchKillcountTask fetch = task(FetchKillcountTask.class);

		assertTrue(fetch.run());
		client.npcs.remove(follower);
		assertTrue(fetch.run());
		client.localPlayer.worldLocation = START.dx(11);
		// Eleven tiles from the start the task does nothing.
		assertFalse(fetch.run());
		assertEquals(List.of("interact NPC 2", "hop to world 303"), asked());
	}

	@Test
	void waitsInTheRoomOrInteractingOrOnceTheVarbitsKillcountIsReached() throws ReflectiveOperationException
	{
		client.npcs.add(new NPC(2, hidden(FetchKillcountTask.class, "stringConstants", 1), START));
		FetchKillcountTask fetch = task(FetchKillcountTask.class);
		// The player still stands on the room tile (38, 12), so the task does nothing.
		assertFalse(fetch.run());
		client.localPlayer.worldLocation = START;
		// Interacting with anything, here the player itself, also makes it wait.
		client.localPlayer.interacting = client.localPlayer;
		assertFalse(fetch.run());
		client.localPlayer.interacting = null;
		// Each row pairs a varbit set to 2 with the limit for varbit 3976. At the limit run()
		// returns false and one below it returns true, so with varbit 12868 set, 15 stops it and
		// 14 does not.
		int[][] required = {{0, 40}, {12868, 15}, {12867, 25}, {12866, 30}, {12865, 35}};
		for (int[] rule : required)
		{
			client.varbits.put(rule[0], 2);
			client.varbits.put(3976, rule[1]);
			assertFalse(fetch.run());
			client.varbits.put(3976, rule[1] - 1);
			assertTrue(fetch.run());
			// The row's varbit is removed again so the rows do not stack.
			client.varbits.remove(rule[0]);
		}
	}
}
