/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class NPC extends Actor
{
	private final int id;
	private final String name;
	public boolean dead;
	public int size = 1;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(worldLocation);
		this.id = id;
		this.name = name;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean isDead()
	{
		return dead;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation, size, size);
	}

	public void interact(String action)
	{
		Static.getClient().request("interact NPC " + id, action);
	}
}
