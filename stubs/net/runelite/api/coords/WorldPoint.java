/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;

import net.runelite.api.Actor;
import net.runelite.api.Client;

public record WorldPoint(int x, int y, int plane)
{
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/** Distance in tiles (a diagonal step counts one); another plane is out of reach. */
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public double distanceTo2DHypotenuse(WorldPoint other)
	{
		return Math.hypot(other.x - x, other.y - y);
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		return other.plane != plane ? Double.MAX_VALUE : distanceTo2DHypotenuse(other);
	}

	/** The copies of the point in the loaded instance; the stand-in game has none, so just the point. */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
	{
		return List.of(point);
	}
}
