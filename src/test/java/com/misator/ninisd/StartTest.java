/*
 * Checks the launch path and buying under Robolectric. The manifest starts lyn2Application and
 * lyn2Activity, and the engine library is copied into the app's private "so_original" directory
 * with the asset's exact bytes. A second load leaves that copy untouched, and a failed copy leaves
 * no file. An unpaid or a paid purchase reaches the engine as "fail" or "success" followed by the
 * item number.
 */
package com.misator.ninisd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.lemuellabs.security.LemuelCube;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The launch, and buying an item. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * The paid answer is a static in GameInterface, so it is reset after every test.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
	}

	@Test
	public void launchLoadsTheEngineOnceThroughTheLauncherActivity() throws Exception {
		Activity activity = Launch.start();
		assertTrue(activity.getApplication() instanceof lyn2Application);
		assertTrue(activity instanceof lyn2Activity);
		assertSame(activity, paylyn13bb.mContext);

		File engine = new File(activity.getDir("so_original", Context.MODE_PRIVATE), "libcocos2dcpp.so");
		assertArrayEquals(LemuelCube.loadResource("libcocos2dcpp.so"), Files.readAllBytes(engine.toPath()));
		// A known modification time that is still unchanged after a second loadtankSo shows the
		// existing copy was not written again.
		assertTrue(engine.setLastModified(1000000L));
		((lyn2Application) activity.getApplication()).loadtankSo(false, activity, "libcocos2dcpp.so", 0);
		assertEquals(1000000L, engine.lastModified());
	}

	@Test
	public void aFailedCopyLeavesNoLibraryBehindForTheNextLaunch() throws Exception {
		Activity activity = Launch.start();
		lyn2Application application = (lyn2Application) activity.getApplication();
		// An absent asset makes the copy throw, and the next assertion requires that no partial
		// file stays behind.
		assertThrows(IOException.class, () -> application.loadtankSo(false, activity, "libabsent.so", 0));
		assertFalse(new File(activity.getDir("so_original", Context.MODE_PRIVATE), "libabsent.so").exists());
	}

	@Test
	public void buyingReachesTheEngineAsFailUnpaidAndSuccessPaid() throws Exception {
		Launch.start();
		// The method answers 2 whether the purchase was paid or not, so only the engine's log
		// tells the two cases apart.
		assertEquals(2, Launch.showGamepay(3));
		assertEquals(List.of("fail3"), Launch.engineReceived());

		ShadowLog.clear();
		GameInterface.setPaid(true);
		assertEquals(2, Launch.showGamepay(5));
		assertEquals(List.of("success5"), Launch.engineReceived());
	}
}
