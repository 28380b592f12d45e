/*
 * Checks GameGraphics through a Canvas subclass that records the last clip rectangle and text
 * position. drawImg is checked by pixel, clip and save count. drawString is checked by the point
 * it passes to drawText, using a Paint with fixed measurements. overlap is checked with touching
 * and with separate segments.
 */
package nide.lei.ming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Region;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The drawing helpers, under Robolectric's default graphics mode, which keeps no clip: the canvas records it. */
@RunWith(RobolectricTestRunner.class)
public class GameGraphicsTest {

	static class RecordingCanvas extends Canvas {
		RectF clip;
		PointF text;

		RecordingCanvas(Bitmap bitmap) {
			super(bitmap);
		}

		@Override
		public boolean clipRect(float left, float top, float right, float bottom, Region.Op op) {
			clip = new RectF(left, top, right, bottom);
			// Calls through so the canvas's own state still receives the clip.
			return super.clipRect(left, top, right, bottom, op);
		}

		@Override
		public void drawText(String str, float x, float y, Paint paint) {
			// Skips super, so nothing is drawn; only the position is kept.
			text = new PointF(x, y);
		}
	}

	@Test
	public void drawImgPlacesTheCellAtTheTarget() {
		Bitmap img = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		img.eraseColor(Color.RED);
		// One blue pixel at (3, 2) marks the source corner; drawImg with sx 3 and sy 2 must put it
		// at the target (10, 12).
		img.setPixel(3, 2, Color.BLUE);
		Bitmap screen = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		RecordingCanvas canvas = new RecordingCanvas(screen);
		int saves = canvas.getSaveCount();

		GameGraphics.drawImg(canvas, img, 10, 12, 3, 2, 4, 5);
		assertEquals(Color.BLUE, screen.getPixel(10, 12));
		// 4 wide and 5 high from (10, 12) gives the rectangle from (10, 12) to (14, 17).
		assertEquals(new RectF(10, 12, 14, 17), canvas.clip);
		// Equal save counts show that drawImg's save was matched by its restore.
		assertEquals(saves, canvas.getSaveCount());
	}

	@Test
	public void drawStringHonoursItsAnchors() {
		RecordingCanvas canvas = new RecordingCanvas(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		// The default graphics mode measures no font: this one is 60 wide and 20 high.
		Paint paint = new Paint() {
			@Override
			public float measureText(String text) {
				return 60;
			}

			@Override
			public float getFontMetrics(Paint.FontMetrics metrics) {
				metrics.top = -15;
				metrics.bottom = 5;
				return 20;
			}
		};
		GameGraphics.drawString(canvas, paint, 20, Color.WHITE, "score", 100, 50, GameGraphics.LEFT | GameGraphics.BASELINE);
		// LEFT | BASELINE sets none of the bits drawString tests, so the point stays unchanged.
		assertEquals(new PointF(100, 50), canvas.text);
		assertEquals(Color.WHITE, paint.getColor());
		assertEquals(20f, paint.getTextSize(), 0f);
		GameGraphics.drawString(canvas, paint, 20, Color.WHITE, "score", 100, 50,
				GameGraphics.RIGHT | GameGraphics.HCENTER | GameGraphics.TOP | GameGraphics.VCENTER);
		// RIGHT wins over HCENTER, so x is 100 - 60 = 40; TOP wins over VCENTER, so y is 50 + 20 =
		// 70.
		assertEquals(new PointF(40, 70), canvas.text);
		GameGraphics.drawString(canvas, paint, 20, Color.WHITE, "score", 100, 50, GameGraphics.HCENTER | GameGraphics.VCENTER);
		// Half of each: x is 100 - 30 = 70 and y is 50 + 10 = 60.
		assertEquals(new PointF(70, 60), canvas.text);
	}

	@Test
	public void overlapCountsTouchingEnds() {
		assertTrue(GameGraphics.overlap(0, 5, 5, 9));
		assertTrue(GameGraphics.overlap(5, 9, 0, 5));
		assertTrue(GameGraphics.overlap(0, 9, 3, 4));
		// 0-4 ends before 5-9 starts, so there is no overlap in either argument order.
		assertFalse(GameGraphics.overlap(0, 4, 5, 9));
		assertFalse(GameGraphics.overlap(5, 9, 0, 4));
	}
}
