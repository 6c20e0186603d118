/* Stand-in for the task framework (stubs/): no registry serves it. */
package gg.squire.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	/** Runs once a tick; true when the task acted. */
	public abstract boolean run();

	/** No task runs for the next ticks. */
	protected void sleep(int ticks)
	{
		sleepTicks = Math.max(sleepTicks, ticks);
	}
}
