/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

public record World(int id, boolean members, boolean normal)
{
	public boolean isMembers()
	{
		return members;
	}

	public boolean isNormal()
	{
		return normal;
	}
}
