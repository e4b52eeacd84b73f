/*
 * Gives each test a freshly launched KMOActivity and helpers that act as a user would. tap()
 * touches the middle of an *_item01 row, back() sends BACK, and each of these ends by drawing one
 * frame, which the tests rely on to see the effects. get, num and set reach the activity's private
 * fields by reflection. Because timer03 is cancelled at launch, time passes only through ticks().
 */
package com.free.clock.time.cht.v1;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Launches KMOActivity at 800x480 and works it as a user does: taps on a table's row, BACK, frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class PlayTestBase {
	/**
	 * Kept so lifecycle tests can pause, stop, restart and destroy the same activity.
	 */
	ActivityController<KMOActivity> controller;
	KMOActivity activity;
	/**
	 * The content view's first child; frame() draws it, while touches reach it through the decor
	 * view.
	 */
	KMOActivity.KMOPlay play;

	@Before
	public void launch() {
		// Robolectric's MediaPlayer needs media info for each source; every source here reports
		// 1000 ms, so the music track can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(KMOActivity.class).setup();
		activity = controller.get();
		activity.timer03.cancel();// time_vary_100ms moves by ticks() alone
		play = (KMOActivity.KMOPlay) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		frame();
	}

	void frame() {
		// Draws onto a throwaway 800x480 bitmap; only the effects of draw on the activity matter.
		play.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	/** Lets ticks of time_vary_100ms pass, then draws a frame. */
	void ticks(int count) {
		set("time_vary_100ms", num("time_vary_100ms") + count);
		frame();
	}

	void touch(int action, float x, float y) {
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Taps the middle of the row of an *_item01 table, then draws a frame. */
	void tap(String table, int row) {
		int[] item = ((int[][]) get(table))[row];
		// A row is x, y, width, height, so this is its centre, with integer division rounding
		// down; e.g. (160, 320, 160, 80) gives (240, 360).
		touch(MotionEvent.ACTION_DOWN, item[0] + item[2] / 2, item[1] + item[3] / 2);
		touch(MotionEvent.ACTION_UP, item[0] + item[2] / 2, item[1] + item[3] / 2);
		frame();
	}

	void back() {
		// Calls onKeyDown directly rather than dispatching through the window.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
	}

	ShadowSoundPool sounds() {
		return shadowOf(activity.sound_pool01);
	}

	Object get(String name) {
		try {
			Field field = KMOActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(activity);
		} catch (ReflectiveOperationException e) {
			// A wrong field name fails the test as an AssertionError instead of a checked
			// exception.
			throw new AssertionError(e);
		}
	}

	int num(String name) {
		// Fails with a ClassCastException for a non-int field and a NullPointerException for a
		// null one.
		return (Integer) get(name);
	}

	void set(String name, Object value) {
		try {
			Field field = KMOActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(activity, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
