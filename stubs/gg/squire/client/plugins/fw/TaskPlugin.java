/* Stand-in for the task framework (stubs/): no registry serves it. */
package gg.squire.client.plugins.fw;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * The framework's runner, the base of a plug-in: on start it creates the plug-in's tasks, highest priority first,
 * and runs them in that order each game tick.
 */
public abstract class TaskPlugin implements Module
{
	@Inject
	private Injector injector;
	@Inject
	protected EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	private int heldTicks;
	private boolean stopped;

	protected abstract List<Class<? extends Task>> getTasks();

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
		for (Class<? extends Task> type : getTasks())
		{
			tasks.add(injector.getInstance(type));
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
		tasks.stream().filter(task -> describe(task).register()).forEach(eventBus::register);
	}

	public void shutDown()
	{
		tasks.stream().filter(task -> describe(task).register()).forEach(eventBus::unregister);
	}

	/** Stops the runner for good. */
	public void forceStop()
	{
		stopped = true;
		shutDown();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (stopped)
		{
			return;
		}
		if (heldTicks > 0)
		{
			heldTicks--;
			return;
		}
		for (Task task : tasks)
		{
			boolean acted = false;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				System.err.println(describe(task).name() + ": " + e);
			}
			heldTicks = Math.max(heldTicks, task.sleepTicks);
			task.sleepTicks = 0;
			if (stopped || acted && describe(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
