/*
 * Drives the marker, story and recommend screens with PlayTestBase taps and reads the results back
 * by reflection. Drawing is checked pixel by pixel on the play view's private marker_bitmap01. The
 * class therefore runs with native graphics. Strokes go through the decor view as a down, move and
 * up sequence. The recommend test checks that the selection index wraps at both ends and that the
 * selected entry's URL leaves as a VIEW intent.
 */
package com.free.clock.time.cht.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardAndRecommendTest extends PlayTestBase {
	/**
	 * Reads one pixel of the private marker_bitmap01 board; 0 is a fully transparent pixel, which
	 * is what the erase checks expect.
	 */
	private int board(int x, int y) throws Exception {
		Field field = KMOActivity.KMOPlay.class.getDeclaredField("marker_bitmap01");
		field.setAccessible(true);
		return ((Bitmap) field.get(play)).getPixel(x, y);
	}

	/**
	 * A horizontal drag from x 100 to x 300 at height y, so every stroke crosses x 200, where
	 * board() samples.
	 */
	private void stroke(int y) {
		touch(MotionEvent.ACTION_DOWN, 100, y);
		touch(MotionEvent.ACTION_MOVE, 300, y);
		touch(MotionEvent.ACTION_UP, 300, y);
	}

	@Test
	public void markerDrawsInTheChosenColourAndSizeAndErases() throws Exception {
		tap("start_item01", 6);
		tap("marker_item01", 0);
		tap("marker_item01", 14);
		assertEquals(12, num("marker_pen_size"));
		stroke(200);
		// With row 14 the pen size is 12, and a stroke along y 200 is expected to colour y 205 as
		// well.
		assertEquals(0xffff0000, board(200, 205));
		tap("marker_item01", 4);
		tap("marker_item01", 16);
		stroke(300);
		assertEquals(0xff0000ff, board(200, 300));
		// After rows 4 and 16 the stroke at y 300 is blue but no longer reaches 5 pixels below the
		// line.
		assertEquals(0, board(200, 305));
		// The first three entries of marker_item_light list the lit rows: the two just picked,
		// plus 13.
		assertArrayEquals(new int[] { 4, 13, 16 }, java.util.Arrays.copyOf((int[]) get("marker_item_light"), 3));
		tap("marker_item01", 10);
		stroke(200);
		assertEquals(num("blackboard_color"), board(200, 200));
		tap("marker_item01", 13);
		assertEquals(0, num("marker_blackboard_eraser"));
		tap("marker_item01", 11);
		// After row 11 the blue pixel at (200, 300) reads 0 again.
		assertEquals(0, board(200, 300));
		tap("marker_item01", 12);
		assertEquals(1, num("start_menu_flag"));
	}

	@Test
	public void storyBoardIsWipedAtEachNewQuestion() throws Exception {
		tap("start_item01", 4);
		tap("story_item01", 12);
		stroke(250);
		assertEquals(num("story_pen_color"), board(200, 250));
		// Row 11 answers; 32 ticks later the next question is up, and the board drawn on after row
		// 12 is empty again.
		tap("story_item01", 11);
		ticks(32);
		assertEquals(0, board(200, 250));
	}

	@Test
	public void recommendStepsWrapsJumpsAndOpensThePage() {
		tap("start_item01", 7);
		String[] url = (String[]) get("software_url");
		tap("recommend_item01", 10);
		// Row 10 steps back from entry 0 and wraps to the last one; row 11 steps forward from the
		// last one and wraps to 0.
		assertEquals(url.length - 1, num("recommend_table_select"));
		tap("recommend_item01", 11);
		assertEquals(0, num("recommend_table_select"));
		tap("recommend_item01", 3);
		assertEquals(18, num("recommend_table_select"));
		tap("recommend_item01", 11);
		assertEquals(3, ((int[]) get("recommend_light_item"))[0]);
		tap("recommend_item01", 9);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Row 9 opens url[19], one step past the jump to 18.
		assertEquals(url[19], intent.getDataString());
		tap("recommend_item01", 12);
		assertEquals(1, num("start_menu_flag"));
	}
}
