/*
 * Tests SoundManager with Robolectric's media shadows. Each test builds a fresh manager whose
 * worker polls about once a second, so music checks wait for a player's state instead of asserting
 * at once. Every MediaPlayer created is collected through a create listener, which lets a test see
 * whether the worker made a new player or reused the old one.
 */
package nide.lei.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.misator.ninisd.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Music on the worker thread, and sound effects. */
@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	static final int MUSIC = R.raw.opening_sound;

	/**
	 * Filled from the worker thread through the create listener while the test thread reads it,
	 * hence a list that is safe to share between threads.
	 */
	final List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>();
	SoundManager sound;

	@Before
	public void setUp() {
		// The host's set-up: Robolectric's MediaPlayer plays only data sources it is told of.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.misator.ninisd/" + MUSIC),
				new ShadowMediaPlayer.MediaInfo(5000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		sound = new SoundManager(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		sound.release();
		// MUSIC_TURNON is static, so it is switched off again for the next test; release stops
		// this test's worker.
		SoundManager.MUSIC_TURNON = false;
	}

	void await(State state) throws InterruptedException {
		// Polls up to 60 times at 50 ms, about 3 s, which is enough for the worker's 1 s sleep;
		// the final assertion fails if the state never came.
		for (int i = 0; i < 60 && (players.isEmpty() || shadowOf(players.get(0)).getState() != state); i++) {
			Thread.sleep(50);
		}
		assertEquals(state, shadowOf(players.get(0)).getState());
	}

	@Test
	public void musicLoopsOnTheWorkerAndStops() throws Exception {
		SoundManager.MUSIC_TURNON = true;
		assertSame(sound, SoundManager.Instance());
		sound.play(SoundManager.MID, MUSIC);
		await(State.STARTED);
		assertTrue(players.get(0).isLooping());
		assertEquals(MUSIC, shadowOf(players.get(0)).getSourceResId());

		// Pausing the player directly and then asking for the same id makes repeat true, so the
		// worker calls start on that same player again.
		players.get(0).pause();
		sound.play(SoundManager.MID, MUSIC);
		await(State.STARTED);
		sound.stop(SoundManager.MID);
		await(State.PAUSED);
		// Only one player was ever created: both the replay and the stop reused it.
		assertEquals(1, players.size());
	}

	@Test
	public void releaseEndsThePlayingMusic() throws Exception {
		SoundManager.MUSIC_TURNON = true;
		sound.play(SoundManager.MID, MUSIC);
		await(State.STARTED);
		sound.release();
		assertEquals(State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void nothingPlaysWhileMusicIsOff() throws Exception {
		sound.play(SoundManager.MID, MUSIC);
		sound.play(SoundManager.SOUND, MUSIC);
		// 1.5 s covers more than one worker pass, so a request that got through would have made a
		// player by now.
		Thread.sleep(1500);
		assertTrue(players.isEmpty());
		SoundPool pool = ReflectionHelpers.getField(sound, "sound");
		assertFalse(shadowOf(pool).wasResourcePlayed(MUSIC));
	}

	@Test
	public void anEffectReachesTheSoundPool() {
		SoundManager.MUSIC_TURNON = true;
		SoundPool pool = ReflectionHelpers.getField(sound, "sound");
		sound.play(SoundManager.SOUND, MUSIC);
		// The second play finds the id already loaded and skips load, yet both calls reach the
		// pool.
		sound.play(SoundManager.SOUND, MUSIC);
		assertEquals(2, shadowOf(pool).getResourcePlaybacks(MUSIC).size());
	}
}
