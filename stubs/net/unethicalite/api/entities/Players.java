/* Stand-in for the scripting layer on the game client (stubs/): no registry serves it; it reads and asks the stand-in client. */
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return Static.getClient().localPlayer;
	}
}
