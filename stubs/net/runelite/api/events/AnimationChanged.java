/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api.events;

import net.runelite.api.Actor;

public record AnimationChanged(Actor actor)
{
	public Actor getActor()
	{
		return actor;
	}
}
