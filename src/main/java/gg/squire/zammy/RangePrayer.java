package gg.squire.zammy;

import net.runelite.api.Prayer;

/**
 * The offensive ranged prayers that the config offers
 */
public enum RangePrayer
{
	EAGLE_EYE(Prayer.EAGLE_EYE),
	RIGOUR(Prayer.RIGOUR);

	private final Prayer[] prayers;

	RangePrayer(Prayer... prayers)
	{
		this.prayers = prayers;
	}

	public Prayer[] getPrayers()
	{
		return prayers;
	}
}
