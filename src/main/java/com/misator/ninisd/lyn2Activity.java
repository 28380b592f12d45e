/*
 * Launcher screen: onCreate runs the framework's set-up first and then hands this Activity to a
 * new paylyn13bb; it sets no layout of its own.
 */
package com.misator.ninisd;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher Activity: constructs paylyn13bb, which the engine's static calls need first.
 */
public class lyn2Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new paylyn13bb(this);
	}
}
