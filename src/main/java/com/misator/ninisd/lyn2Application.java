package com.misator.ninisd;

import android.app.Application;
import android.content.Context;

import com.lemuellabs.security.LemuelCube;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The stored file is written only when absent, so later launches load the existing copy without
 * rewriting it.
 */
public class lyn2Application extends Application {

	@Override
	public void onCreate() {

		LemuelCube.init(this, null);

		System.loadLibrary("megjb");
		try {
			// An IOException here is only printed, so startup continues without this library.
			loadtankSo(false, this, "libcocos2dcpp.so", 0);
		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	public void loadtankSo(Boolean pNeedsLoad, Context pContext,

	String pFileName, int pResourceID) throws IOException {
		System.out.print("pppppppppp");
		FileOutputStream fos = null;
		try {
			File tankSo = new File(pContext.getDir("so_original",
					MODE_PRIVATE), pFileName);
			if (tankSo.isDirectory()) {
				tankSo.delete();
			}
			if (!tankSo.exists()) {
				fos = new FileOutputStream(tankSo);
				byte[] buffer = LemuelCube.loadResource(pFileName);
				fos.write(buffer);
				fos.flush();
			}
			System.load(tankSo.getAbsolutePath());
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}
		System.out.print("eeeeeeee");
	}
};
