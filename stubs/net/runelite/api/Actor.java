/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public abstract class Actor
{
	public WorldPoint worldLocation;
	public int animation = -1;

	protected Actor(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public int getAnimation()
	{
		return animation;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	public int distanceTo(Actor other)
	{
		return distanceTo(other.getWorldLocation());
	}
}
