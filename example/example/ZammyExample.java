package example;

import app.bot.route.AttackPattern;
import app.bot.route.PointCycle;

import gg.squire.zammy.SquireZammy;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.PluginLoader;

/**
 * Does the host's part: sets up the stand-in game in the boss room, loads the plug-in and drives ten game ticks,
 * printing for each what the plug-in asked of the game (the target, not the action: some actions are hidden strings)
 */
public class ZammyExample
{
	public static void main(String[] args) throws ReflectiveOperationException
	{
		Client client = new Client();
		client.mapRegions = new int[]{PointCycle.regionId};
		client.localPlayer = new Player(new WorldPoint(2927, 5330, 2));
		client.equipment.put(EquipmentInventorySlot.WEAPON, new Item(11785, "Armadyl crossbow", 1));
		client.inventory.add(new Item(6, "Cannon base", 1));
		client.npcs.add(new NPC(AttackPattern.TSTANON_KARLAK.getId(), "Tstanon Karlak", new WorldPoint(2925, 5326, 2)));
		client.npcs.add(new NPC(AttackPattern.ZAKLN_GRITCH.getId(), "Zakl'n Gritch", new WorldPoint(2930, 5322, 2)));
		client.npcs.add(new NPC(AttackPattern.BALFRUG_KREEYATH.getId(), "Balfrug Kreeyath", new WorldPoint(2921, 5324, 2)));

		PluginLoader<SquireZammy> loader = new PluginLoader<>(client, SquireZammy.class);
		for (int tick = 1; tick <= 10; tick++)
		{
			int asked = client.requests.size();
			loader.tick();
			List<Client.Request> requests = client.requests.subList(asked, client.requests.size());
			System.out.println("tick " + tick + (requests.isEmpty() ? ": nothing" : ":"));
			requests.forEach(request -> System.out.println("  " + request.what()));
		}
	}
}
