package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class TeleportOutTaskTest extends PluginTestBase
{
	@Test
	void outOfSuppliesTeleportsFromTheRoomAndStopsOutsideIt()
	{
		loader.configManager.setConfiguration("altarTeleport", true);
		loader.tick();
		assertEquals(List.of("cast TELEPORT_TO_HOUSE"), asked());

		client.localPlayer.worldLocation = tile(30, 12);
		loader.tick();
		client.localPlayer.worldLocation = tile(38, 12);
		ticks(3);
		assertEquals(1, asked().size());
	}
}
