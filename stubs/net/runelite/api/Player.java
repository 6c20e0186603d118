/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Actor interacting;
	public boolean moving;

	public Player(WorldPoint worldLocation)
	{
		super(worldLocation);
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public boolean isMoving()
	{
		return moving;
	}
}
