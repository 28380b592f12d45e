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
			// An IOException here stops startup, as the game can't run without this library.
			loadtankSo(false, this, "libcocos2dcpp.so", 0);
		} catch (IOException e) {

			e.printStackTrace();
			throw new RuntimeException(e);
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
				// Written under another name and renamed once whole, so a failed write leaves no file.
				File part = new File(tankSo.getPath() + ".part");
				fos = new FileOutputStream(part);
				byte[] buffer = LemuelCube.loadResource(pFileName);
				fos.write(buffer);
				fos.flush();
				fos.close();
				part.renameTo(tankSo);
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
}
