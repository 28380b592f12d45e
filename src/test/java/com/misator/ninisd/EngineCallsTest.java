/*
 * Robolectric tests that start the app through Launch.start, then call paylyn13bb's static methods
 * as the engine does. They check what reaches the billing and protection SDK classes: the music
 * setting, the more-games toast, the exit dialog, and data handed back unchanged.
 */
package com.misator.ninisd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The engine's calls into the SDKs once the launcher Activity has started. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallsTest {

	/**
	 * The music setting is a static in GameInterface, so it is turned back on after each test;
	 * otherwise a test that switched it off would change the next one.
	 */
	@After
	public void musicOn() {
		GameInterface.setMusicEnabled(true);
	}

	@Test
	public void soundBoolAnswersTheMusicSetting() throws Exception {
		Launch.start();
		assertTrue(paylyn13bb.soundBool());
		GameInterface.setMusicEnabled(false);
		assertFalse(paylyn13bb.soundBool());
	}

	@Test
	public void moreGamesOpensOnTheActivity() throws Exception {
		Activity activity = Launch.start();
		paylyn13bb.moreGame2();
		assertEquals("More games", ShadowToast.getTextOfLatestToast());
		// The toast's context must be the launcher Activity itself, not the Application.
		assertSame(activity, ReflectionHelpers.getField(ShadowToast.getLatestToast(), "mContext"));
	}

	@Test
	public void exitCancelledShowsTheToastAndTheGameGoesOn() throws Exception {
		Activity activity = Launch.start();
		paylyn13bb.exitGameTo();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running the main looper's pending tasks first makes sure anything posted from the cancel
		// handler has run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void protectedDataComesBackThroughTheProtectionSdk() throws Exception {
		Launch.start();
		byte[] data = { 7, 0, -1, 42 };
		// The data must come back byte for byte, negative values included; null in gives null out.
		assertArrayEquals(data, (byte[]) paylyn13bb.getyxData(data));
		assertNull(paylyn13bb.getyxData(null));
	}
}
