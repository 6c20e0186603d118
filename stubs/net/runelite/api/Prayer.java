/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	EAGLE_EYE,
	MYSTIC_MIGHT,
	RIGOUR,
	AUGURY;

	public WidgetInfo getWidgetInfo()
	{
		return new WidgetInfo(this);
	}
}
