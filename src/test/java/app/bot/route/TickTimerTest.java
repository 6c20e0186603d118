package app.bot.route;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

class TickTimerTest extends PluginTestBase
{
	final TickTimer timer = new TickTimer();

	List<Boolean> from(int first, int last, BooleanSupplier rule)
	{
		return IntStream.rangeClosed(first, last).mapToObj(tick ->
		{
			client.tickCount = tick;
			return rule.getAsBoolean();
		}).toList();
	}

	void markAt(int tick, Runnable mark)
	{
		client.tickCount = tick;
		mark.run();
	}

	@Test
	void cooldownIsReadyFourTicksAfterTheStartAndOnOrFourTicksAfterTheEnd()
	{
		markAt(10, timer::markStart);
		assertEquals(List.of(false, true), from(13, 14, timer::isCooldownReady));
		markAt(20, timer::markEnd);
		assertEquals(List.of(true, false, false, false, true), from(20, 24, timer::isCooldownReady));
	}

	@Test
	void idleFourTicksAfterTheLaterMark()
	{
		markAt(10, timer::markEnd);
		markAt(12, timer::markStart);
		assertEquals(List.of(false, true), from(15, 16, timer::isIdleSinceMarks));
		markAt(20, timer::markEnd);
		assertEquals(List.of(false, true), from(23, 24, timer::isIdleSinceMarks));
	}
}
