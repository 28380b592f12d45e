/*
 * Helpers shared by the other tests, plus a runnable example. start launches whatever Activity the
 * manifest names as launcher, on the Application Robolectric built. showGamepay calls the private
 * purchase method by reflection, then drains the main looper so that work posted there runs.
 * engineReceived reads what was logged under the tag "engine". run ties these together for each
 * item in the system property.
 */
package com.misator.ninisd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The short example: starts the app from its manifest under Robolectric, then does the engine's
 * part and no more: buys the items given in -Ditems (as "3,0") and prints what the engine received.
 * Run: mvn -B -q test -Dtest=Launch -Ditems=3,0
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/** Starts the manifest's launcher Activity, as the phone does, after the host made the Application. */
	static Activity start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest, so the test follows the manifest's launcher
		// entry instead of naming a class.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives create, start, resume and visible, so onCreate has run by the time this
		// returns.
		return Robolectric.buildActivity(activity, launch).setup().get();
	}

	/** The engine's call of the private paylyn13bb.showGamepay, through reflection as JNI does. */
	static int showGamepay(int item) throws Exception {
		Method showGamepay = paylyn13bb.class.getDeclaredMethod("showGamepay", int.class);
		showGamepay.setAccessible(true);
		// The first argument to invoke is null because showGamepay is static; the boxed Integer
		// result is unboxed here.
		int answer = (Integer) showGamepay.invoke(null, item);
		// Idling runs anything the purchase posted to the main thread, so its answers are logged
		// before engineReceived reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return answer;
	}

	/** What the engine stand-in has received, by name ("fail3"). */
	static List<String> engineReceived() {
		// Messages come back in the order they were written; Stream.toList needs Java 16 or later.
		return ShadowLog.getLogsForTag("engine").stream().map(log -> log.msg).toList();
	}

	@Test
	public void run() throws Exception {
		Activity activity = start();
		System.out.println("application: " + activity.getApplication().getClass().getName()
				+ ", activity: " + activity.getClass().getName());
		System.out.println("engine loaded from: "
				+ new File(activity.getDir("so_original", Context.MODE_PRIVATE), "libcocos2dcpp.so"));
		// The default "" splits into one empty item, which the blank check skips; "3,,0" also
		// yields an empty entry, which is skipped the same way.
		for (String item : System.getProperty("items", "").split(",")) {
			if (item.trim().isEmpty()) {
				continue;
			}
			// Clearing the log before each item keeps every printed list to that one purchase.
			ShadowLog.clear();
			int answer = showGamepay(Integer.parseInt(item.trim()));
			System.out.println("showGamepay(" + item.trim() + ") = " + answer + "; engine received: " + engineReceived());
		}
	}
}
