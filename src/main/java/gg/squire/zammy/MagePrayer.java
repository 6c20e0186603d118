package gg.squire.zammy;

import net.runelite.api.Prayer;

/**
 * The offensive magic prayers that the config offers
 */
public enum MagePrayer
{
	MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
	AUGURY(Prayer.AUGURY);

	private final Prayer[] prayers;

	MagePrayer(Prayer... prayers)
	{
		this.prayers = prayers;
	}

	public Prayer[] getPrayers()
	{
		return prayers;
	}
}
