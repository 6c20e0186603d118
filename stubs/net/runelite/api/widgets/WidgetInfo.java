/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api.widgets;

import net.runelite.api.Prayer;

/** The stand-in's widgets are the prayer buttons: each names its prayer. */
public record WidgetInfo(Prayer prayer)
{
}
