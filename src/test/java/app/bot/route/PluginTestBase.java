package app.bot.route;

import gg.squire.zammy.SquireZammy;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.plugins.PluginLoader;
import net.unethicalite.api.coords.RegionPoint;

import org.junit.jupiter.api.BeforeEach;

/**
 * Loads SquireZammy through the stand-in host as the example does, with the player in the boss room
 */
abstract class PluginTestBase
{
	static final int REGION = PointCycle.regionId;

	final Client client = new Client();
	PluginLoader<SquireZammy> loader;

	@BeforeEach
	void load() throws ReflectiveOperationException
	{
		client.mapRegions = new int[]{REGION};
		client.localPlayer = new Player(tile(38, 12));
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(11785, "Crossbow", 1));
		loader = new PluginLoader<>(client, SquireZammy.class);
	}

	/** A tile of the boss's map region, by its place in the region */
	static WorldPoint tile(int x, int y)
	{
		return new RegionPoint(x, y, 2, REGION).toWorld();
	}

	/** An entry of a class's encrypted string table as it comes out at run time */
	static String hidden(Class<?> owner, String table, int index) throws ReflectiveOperationException
	{
		Field field = owner.getDeclaredField(table);
		field.setAccessible(true);
		return ((String[]) field.get(null))[index];
	}

	<T> T task(Class<T> type)
	{
		return loader.injector.getInstance(type);
	}

	NPC npc(AttackPattern bodyguard, WorldPoint at)
	{
		NPC npc = new NPC(bodyguard.getId(), bodyguard.name(), at);
		client.npcs.add(npc);
		return npc;
	}

	NPC spawnBoss(WorldPoint at) throws ReflectiveOperationException
	{
		NPC boss = new NPC(3129, hidden(ArenaWatcher.class, "strings", 0), at);
		client.npcs.add(boss);
		loader.eventBus.post(new NpcSpawned(boss));
		return boss;
	}

	void despawn(NPC npc)
	{
		client.npcs.remove(npc);
		loader.eventBus.post(new NpcDespawned(npc));
	}

	void ticks(int count)
	{
		for (int i = 0; i < count; i++)
		{
			loader.tick();
		}
	}

	List<String> asked()
	{
		return client.requests.stream().map(Client.Request::what).collect(Collectors.toList());
	}
}
