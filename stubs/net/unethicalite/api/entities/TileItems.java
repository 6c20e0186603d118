/* Stand-in for the scripting layer on the game client (stubs/): no registry serves it; it reads and asks the stand-in client. */
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems
{
	private TileItems()
	{
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return Static.getClient().groundItems.stream().filter(filter).collect(Collectors.toList());
	}
}
