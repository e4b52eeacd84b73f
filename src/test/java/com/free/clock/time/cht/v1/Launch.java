package com.free.clock.time.cht.v1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs KMOActivity in Robolectric at 800x480 landscape, the device's media stood in for,
 * performs -Dsteps ("x,y" taps on the 800x480 canvas, "x1,y1>x2,y2" drags, "back", "menu", "wait:MS") and writes the screen
 * after each step as target/screens/NN.png (00 is the launch). Kept out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		// Every clip reports a 1000 ms duration and no preparation delay, so players can start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		KMOActivity activity = Robolectric.setupActivity(KMOActivity.class);
		View decor = activity.getWindow().getDecorView();
		new File("target/screens").mkdirs();
		int n = 0;
		shot(decor, n);
		// With no steps the split yields one empty string, which the continue below skips without
		// a screenshot.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			if (step.equals("back") || step.equals("menu")) {
				int key = step.equals("back") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_MENU;
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
				activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			} else if (step.startsWith("wait:")) {
				// The view redraws itself continuously on a device; here it is drawn every 40 ms.
				for (long end = System.currentTimeMillis() + Long.parseLong(step.substring(5)); System.currentTimeMillis() < end;) {
					Thread.sleep(40);
					decor.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
				}
			}
			else if (!step.isEmpty()) {
				// "x,y" taps; "x1,y1>x2,y2" drags a finger from one point to the other.
				String[] xy = step.split("[,>]");
				float x1 = Float.parseFloat(xy[0]), y1 = Float.parseFloat(xy[1]);
				// A tap is a down and an up at one point. A drag adds ten moves at tenths of the
				// way.
				float x2 = xy.length > 2 ? Float.parseFloat(xy[2]) : x1, y2 = xy.length > 2 ? Float.parseFloat(xy[3]) : y1;
				decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
				for (int k = 1; k <= 10 && xy.length > 2; k++)
					decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * k / 10, y1 + (y2 - y1) * k / 10, 0));
				decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x2, y2, 0));
			} else
				continue;
			// Runs the work posted to the main looper so the screenshot shows its result.
			shadowOf(Looper.getMainLooper()).idle();
			shot(decor, ++n);
			StringBuilder played = new StringBuilder();
			// Lists every raw resource that was played during this step. clearPlayed below keeps
			// the next step's list to its own sounds.
			for (java.lang.reflect.Field raw : R.raw.class.getFields())
				if (shadowOf(activity.sound_pool01).wasResourcePlayed(raw.getInt(null)))
					played.append(' ').append(raw.getName());
			shadowOf(activity.sound_pool01).clearPlayed();
			// Prints, for example, "03 240,360, sounds: touch_sound01".
			System.out.println(String.format("%02d %s%s, sounds:%s", n, step, activity.isFinishing() ? " (finished)" : "", played));
		}
	}

	private static void shot(View decor, int n) throws Exception {
		// The decor view is drawn at the 800x480 canvas size that the touch coordinates refer to.
		Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(String.format("target/screens/%02d.png", n))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
