/*
 * Connects native game code to the carrier billing SDK. The constructor stores the activity and
 * initialises the SDK, and the static helpers then use that stored activity for the music setting,
 * more games, exit and purchases. A purchase records its slot in index and posts a message. The
 * handler then starts billing with that slot's again flag and pay code, and the result calls the
 * matching native successN or failN. getyxData unpacks a byte array through LemuelCube.
 */
package com.misator.ninisd;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.lemuellabs.security.LemuelCube;

import java.io.ByteArrayInputStream;

public class paylyn13bb {
	/**
	 * Shared by every static method; it stays null until the constructor runs, so construct an
	 * instance before calling any of them.
	 */
	static Activity mContext = null;
	public paylyn13bb(Activity pContext) {
		mContext = pContext;

		GameInterface.initializeApp(mContext);


	}
	
	public static boolean soundBool(){
		return GameInterface.isMusicEnabled();
	}
	
	public static void moreGame2(){
		GameInterface.viewMoreGames(mContext);
	}
	/**
	 * Implemented in native code; each success/fail pair answers one purchase slot and is called
	 * only from the billing callback below.
	 */
	public static native void success0();
	public static native void fail0();

	public static native void success1();
	public static native void fail1();

	public static native void success2();
	public static native void fail2();
	
	public static native void success3();
	public static native void fail3();

	public static native void success4();
	public static native void fail4();

	public static native void success5();
	public static native void fail5();
	
	public static native void success6();
	public static native void fail6();

	public static native void success7();
	public static native void fail7();

	public static native void success8();
	public static native void fail8();
	
	public static native void success9();
	public static native void fail9();

	public static native void success10();
	public static native void fail10();
	

	

	public static void exitGameTo() {
		GameInterface.exit(mContext, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				// Finishes the activity, then ends the whole process.
				mContext.finish();
				System.exit(0);

			}

			@Override
			public void onCancelExit() {
				Toast.makeText(mContext, "取消退出",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * No Looper is passed, so the handler runs on the looper of the thread that initialises this
	 * class.
	 */
	static Handler m_payHandler = new Handler() {

		public void handleMessage(Message msg) {
			
			// Reads the static index when the message is handled, not msg.what; for example,
			// showGamepay(3) bills code "004" with again[3] true.
			GameInterface.doBilling(mContext, true, again[index],
					payCode[index], null, new GameInterface.IPayCallback() {

						@Override
						public void onResult(int resultCode, String billingIndex, Object obj) {
							
							// Only resultCode 1 counts as success; every other code goes to the
							// fail callback for the current index.
							switch (resultCode) {
							case 1:

								switch (index) {
								case 0:
									success0();
									break;
									
								case 1:
									success1();
									break;
									
								case 2:
									success2();
									break;
									
								case 3:
									success3();
									break;
									
								case 4:
									success4();
									break;
									
								case 5:
									success5();
									break;
									
								case 6:
									success6();
									break;
									
								case 7:
									success7();
									break;
									
								case 8:
									success8();
									break;
									
								case 9:
									success9();
									break;
									
								case 10:
									success10();
									break;
									
								}

								break;
								
							default:

								switch (index) {
								case 0:
									fail0();
									break;
									
								case 1:
									fail1();
									break;
									
								case 2:
									fail2();
									break;
									
								case 3:
									fail3();
									break;
									
								case 4:
									fail4();
									break;
									
								case 5:
									fail5();
									break;
									
								case 6:
									fail6();
									break;
									
								case 7:
									fail7();
									break;
									
								case 8:
									fail8();
									break;
									
								case 9:
									fail9();
									break;
									
								case 10:
									fail10();
									break;
									
								}								
								
								
								
								break;
							}
						}
					});
		};
	};

	public static int index;

	private static int showGamepay(int indx) {

		index = indx;

		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = indx;
		msg.obj = "pay";
		
		m_payHandler.sendMessage(msg);
		// Returns 2 at once; the purchase outcome arrives later through the native callbacks.
		return 2;

	}

	public static final String[] payName = { "金币100", "金币400", "金币1100", "金币2400", "光明之刃一键满级", "诸神黄昏一键满级", "犀牛套装", "复活套装", "轰炸补给", "地雷补给" };

	/**
	 * Kept in the same order as payName and payCode, one entry per slot.
	 */
	public static final int[] payPrice = { 10, 400, 1000, 2000, 1500, 2000, 2000, 1000, 400, 200 };

	// false 只可以计费一次，true 是可以多次计费
	public static final boolean[] again = { false, true, true, true, true, true, true, true, true, true };

	public static final String[] payCode = { "001", "002", "003", "004", "005", "006", "007", "008", "009", "010" };

	public static Object getyxData(byte[] data) {
		System.out.println("------oo---getFormData:");
		byte[] resource = null;
		try {
			ByteArrayInputStream input = new ByteArrayInputStream(data);
			resource = LemuelCube.loadResource(input);
			input.close();
		} catch (Exception e) {
		}

		// Stays null if reading the stream or loadResource throws, since the exception is
		// swallowed.
		return resource;
	}
}
