/*
 * Tests CountdownTimer against the real clock, so timing checks use bounds instead of exact
 * values. A new timer starts paused with its full time. Pauses come from two sources, start and
 * pause on one side and notifyStarted and notifyPaused on the other. The second test checks that
 * overlapping pauses from both sources skip the paused span exactly once.
 */
package nide.lei.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The countdown timer, on the real clock: only what holds exactly, or within a bound, is asserted. */
public class CountdownTimerTest {

	@Test
	public void countsDownOnlyWhileStarted() throws Exception {
		CountdownTimer timer = new CountdownTimer(10000);
		assertTrue(timer.paused());
		Thread.sleep(30);
		// 30 ms pass before start, yet the full 10000 remains: a new timer counts nothing until it
		// is started.
		assertEquals(10000, timer.getSurplusMillis());

		timer.start();
		Thread.sleep(50);
		long left = timer.getSurplusMillis();
		// At least the 50 ms slept must be gone; the bound is loose at the top so that a late
		// wake-up still passes.
		assertTrue(left <= 9950 && left > 0);
		timer.pause();
		left = timer.getSurplusMillis();
		Thread.sleep(30);
		assertEquals(left, timer.getSurplusMillis());

		timer.setSurplusMillis(300);
		assertEquals(300, timer.getSurplusMillis());
		// timeout drops the remainder to 0, and reset restores the 10000 given to the constructor.
		timer.timeout();
		assertEquals(0, timer.getSurplusMillis());
		timer.reset();
		assertEquals(10000, timer.getSurplusMillis());
	}

	/** The span since the pause is skipped once: not at all would lose 200 ms, twice would gain them. */
	static void assertSkippedOnce(long left, CountdownTimer timer) {
		long lost = left - timer.getSurplusMillis();
		// For example, with 40 ms of scheduling slack, lost is 40 and passes; skipping the span
		// twice would give a negative value, and not skipping it would give about 240.
		assertTrue("lost " + lost, lost >= 0 && lost < 100);
	}

	@Test
	public void aSpanPausedTwiceIsSkippedOnce() throws Exception {
		// Paused by the timer, then by the app; started by the timer, then by the app.
		CountdownTimer timer = new CountdownTimer(10000);
		timer.start();
		timer.pause();
		long left = timer.getSurplusMillis();
		timer.notifyPaused();
		Thread.sleep(100);
		timer.start();
		assertFalse(timer.paused());
		Thread.sleep(100);
		// While notifyPaused is still in force, start alone must not resume counting, so the 100
		// ms after it are not deducted.
		assertEquals(left, timer.getSurplusMillis());
		timer.notifyStarted();
		assertSkippedOnce(left, timer);

		// Paused by the app, then by the timer; started by the app, then by the timer.
		timer.notifyPaused();
		left = timer.getSurplusMillis();
		timer.pause();
		Thread.sleep(100);
		timer.notifyStarted();
		Thread.sleep(100);
		assertEquals(left, timer.getSurplusMillis());
		timer.start();
		assertSkippedOnce(left, timer);
	}
}
