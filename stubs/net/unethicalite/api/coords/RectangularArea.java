/* Stand-in for the scripting layer on the game client (stubs/): no registry serves it; it reads and asks the stand-in client. */
package net.unethicalite.api.coords;

/** The rectangle between two corner tiles. */
public record RectangularArea(int x1, int y1, int x2, int y2)
{
	public int getMinX()
	{
		return Math.min(x1, x2);
	}

	public int getMaxX()
	{
		return Math.max(x1, x2);
	}

	public int getMinY()
	{
		return Math.min(y1, y2);
	}

	public int getMaxY()
	{
		return Math.max(y1, y2);
	}
}
