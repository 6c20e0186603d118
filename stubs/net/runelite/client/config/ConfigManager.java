/* Stand-in for the host program's part (stubs/): the game client that loads plug-ins is served by no registry. */
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Answers a config interface with the values set under its method names, else with its default methods. */
public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();

	public void setConfiguration(String key, Object value)
	{
		values.put(key, value);
	}

	public <T> T getConfig(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
				values.containsKey(method.getName()) ? values.get(method.getName()) : InvocationHandler.invokeDefault(proxy, method, args)));
	}
}
