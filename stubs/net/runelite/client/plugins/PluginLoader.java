/* Stand-in for the host program's part (stubs/): the game client that loads plug-ins is served by no registry. */
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.squire.client.plugins.fw.TaskPlugin;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

/**
 * Loads a plug-in as the host does: the stand-in client goes into Static, an injector over the client, the event
 * bus and the config manager installs the plug-in as a module and binds it to itself, then the plug-in starts.
 */
public class PluginLoader<T extends TaskPlugin>
{
	public final Client client;
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final T plugin;
	public final Injector injector;

	public PluginLoader(Client client, Class<T> type) throws ReflectiveOperationException
	{
		this.client = client;
		Static.setClient(client);
		plugin = type.getDeclaredConstructor().newInstance();
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(type).toInstance(plugin);
		}, plugin);
		plugin.startUp();
		eventBus.register(plugin);
	}

	/** One game tick: the tick count goes up and GameTick is posted. */
	public void tick()
	{
		client.tickCount++;
		eventBus.post(new GameTick());
	}
}
