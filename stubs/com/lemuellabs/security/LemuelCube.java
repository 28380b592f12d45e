/*
 * init must run before loadResource(String), which reads assets through the stored Context.
 */
package com.lemuellabs.security;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the protection SDK, which can't be had: it hands resource bytes back as they are
 * and decodes nothing.
 */
public class LemuelCube {
	private static Context context;

	public static void init(Context pContext, String key) {
		context = pContext;
	}

	/** The bytes of the named asset; an IOException when it is absent. */
	public static byte[] loadResource(String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			return loadResource(in);
		} finally {
			in.close();
		}
	}

	public static byte[] loadResource(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
