/* Stand-in for the game client's API (stubs/): no registry serves it; it holds the game state that a test or the example sets. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in game: its state, set by a test or the example, and the record, in order, of what the plug-in
 * asked of the game. It does not play the game: a request moves nobody and kills nothing.
 */
public class Client
{
	public Player localPlayer;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final List<World> worlds = new ArrayList<>();
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public final List<Request> requests = new ArrayList<>();
	public int tickCount;
	public int[] mapRegions = new int[0];
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public int specEnergy = 100;
	public boolean specEnabled;
	public boolean poisoned;
	public boolean venomed;

	/** One thing the plug-in asked of the game: what (with its target, by id) and the action it named. */
	public record Request(String what, String action)
	{
	}

	public void request(String what, String action)
	{
		requests.add(new Request(what, action));
	}

	public int getTickCount()
	{
		return tickCount;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}
}
