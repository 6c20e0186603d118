/* Stand-in for the scripting layer on the game client (stubs/): no registry serves it; it reads and asks the stand-in client. */
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

/** A tile by its place in a 64 by 64 map region. */
public record RegionPoint(int x, int y, int plane, int regionId)
{
	public static RegionPoint fromWorld(WorldPoint world)
	{
		return new RegionPoint(world.getX() & 63, world.getY() & 63, world.getPlane(), (world.getX() >> 6) << 8 | world.getY() >> 6);
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint((regionId >> 8 << 6) + x, ((regionId & 255) << 6) + y, plane);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
