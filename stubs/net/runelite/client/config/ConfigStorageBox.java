/* Stand-in for the host program's part (stubs/): the game client that loads plug-ins is served by no registry. */
package net.runelite.client.config;

/** A setting that holds one picked value of the user's saved ones, or none. */
public record ConfigStorageBox<T>(T picked)
{
	public T selected(Class<T> type)
	{
		return picked;
	}
}
