/* Stand-in for the host program's part (stubs/): the game client that loads plug-ins is served by no registry. */
package net.runelite.client.plugins.squire.equipment;

/** A saved set of gear: the item ids that it wears. */
public record EquipmentSetup(int... ids)
{
	public int[] getIds()
	{
		return ids;
	}
}
