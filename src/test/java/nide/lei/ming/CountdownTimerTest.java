package nide.lei.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 7, on the real clock: only what holds exactly, or within a bound, is asserted. */
public class CountdownTimerTest {

	@Test
	public void countsDownOnlyWhileStarted() throws Exception {
		Timer timer = new CountdownTimer(10000);
		CountdownTimer countdown = (CountdownTimer) timer;
		assertTrue(timer.paused());
		Thread.sleep(30);
		assertEquals(10000, countdown.getSurplusMillis());

		timer.start();
		Thread.sleep(50);
		long left = countdown.getSurplusMillis();
		assertTrue(left <= 9950 && left > 0);
		timer.pause();
		left = countdown.getSurplusMillis();
		Thread.sleep(30);
		assertEquals(left, countdown.getSurplusMillis());

		countdown.setSurplusMillis(300);
		assertEquals(300, countdown.getSurplusMillis());
		countdown.timeout();
		assertEquals(0, countdown.getSurplusMillis());
		timer.reset();
		assertEquals(10000, countdown.getSurplusMillis());
	}

	/** The span since the pause is skipped once: not at all would lose 200 ms, twice would gain them. */
	static void assertSkippedOnce(long left, CountdownTimer timer) {
		long lost = left - timer.getSurplusMillis();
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
