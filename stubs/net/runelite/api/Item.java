/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void interact(String action)
	{
		Static.getClient().request("interact item " + id, action);
	}

	/** Interacts with the first of the item's actions that matches, if any. */
	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(filter).findFirst().ifPresent(this::interact);
	}

	public boolean hasAction(String... names)
	{
		return hasAction(Arrays.asList(names)::contains);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}
}
