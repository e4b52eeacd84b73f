/*
 * Covers the talk and operate screens, the read-aloud queue, the drawing of the clock hands, and
 * the counting words chosen by read_number. State is read and written by reflection through
 * PlayTestBase. The read-aloud test advances time_vary_100ms with ticks() to walk through the
 * queued clips. The hand test draws the play view into its own 800x480 bitmap with native
 * graphics.
 */
package com.free.clock.time.cht.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class ClockScreensTest extends PlayTestBase {
	@Test
	public void talkChaptersStepAndStopAtTheEnds() {
		tap("start_item01", 0);
		int chapters = ((String[]) get("talk_chapter_str")).length;
		tap("talk_item01", 0);
		assertEquals(0, num("talk_item_sub"));
		// Pressing row 1 more times than there are chapters checks that the index stops at the
		// last chapter instead of wrapping.
		for (int k = 0; k < chapters + 2; k++)
			tap("talk_item01", 1);
		assertEquals(chapters - 1, num("talk_item_sub"));
		tap("talk_item01", 0);
		assertEquals(chapters - 2, num("talk_item_sub"));
		tap("talk_item01", 2);
		assertEquals(1, num("start_menu_flag"));
	}

	@Test
	public void operateKeysWrapClearAndTakeTheRealTime() {
		tap("start_item01", 1);
		// time is the live operate_ex_ans01 array, so each later assert sees a key's effect
		// without reading the field again; it starts at 12:00:00.
		int[] time = (int[]) get("operate_ex_ans01");
		assertArrayEquals(new int[] { 12, 0, 0 }, time);
		tap("operate_item01", 0);
		// Row 0 raises the hour and wraps 12 to 1; row 1 lowers it and wraps 1 to 12, so two
		// presses give 11.
		assertEquals(1, time[0]);
		tap("operate_item01", 1);
		tap("operate_item01", 1);
		assertEquals(11, time[0]);
		tap("operate_item01", 3);
		tap("operate_item01", 4);
		// Row 3 lowers the minute from 0 to 59, and row 4 raises the second from 0 to 1.
		assertArrayEquals(new int[] { 11, 59, 1 }, time);
		tap("operate_item01", 2);
		tap("operate_item01", 5);
		tap("operate_item01", 5);
		// Row 2 takes the minute from 59 to 0 without carrying into the hour; row 5 lowers the
		// second twice, from 1 through 0 to 59.
		assertArrayEquals(new int[] { 11, 0, 59 }, time);
		assertTrue(sounds().wasResourcePlayed(R.raw.touch_sound02));
		tap("operate_item01", 6);
		// Row 6 resets to 12:00:00, and row 8 copies the start screen's time.
		assertArrayEquals(new int[] { 12, 0, 0 }, time);
		tap("operate_item01", 8);
		assertArrayEquals((int[]) get("start_ex_ans01"), time);
	}

	@Test
	public void readAloudPlaysTheCountingWordsClipByClip() {
		tap("start_item01", 1);
		int[] time = (int[]) get("operate_ex_ans01");
		time[1] = 5;
		time[2] = 30;
		tap("operate_item01", 7);
		int[] number = ((int[][]) get("number_voice"))[num("voice_select")];
		// For 12:05:30: number[10] and number[2] for twelve, the hour word, number[5], the minute
		// word, number[3] and number[10] for thirty, then the second word.
		int[] expected = { number[10], number[2], num("hour_voice01"), number[5], num("minute_voice01"), number[3],
				number[10], num("second_voice01") };
		assertArrayEquals(expected, Arrays.copyOf((int[]) get("read_voice"), num("read_count_temp")));
		assertEquals(1, num("read_state"));
		// Each clip lasts read_state_count ticks: one tick short of that, read_state is still 1.
		// After the remaining clips voc_play_flag is back at 0.
		ticks(num("read_state_count") - 1);
		assertEquals(1, num("read_state"));
		for (int k = 1; k < expected.length; k++)
			ticks(num("read_state_count"));
		assertEquals(0, num("voc_play_flag"));
		assertTrue(sounds().wasResourcePlayed(R.raw.second01));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theHandsPointAtTheSetTime() {
		tap("start_item01", 1);
		set("operate_ex_ans01", new int[] { 3, 0, 45 });
		// At 3:00:45 the hour hand points right, the minute hand up and the second hand left, so
		// the samples 60, 100 and 130 pixels from the centre lie on one hand each.
		Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		play.draw(new Canvas(screen));
		// The clock of 認識時鐘 has its centre at (230, 215) and a radius of 160.
		assertEquals(0xff1e1e78, screen.getPixel(230 + 60, 215));
		assertEquals(0xff146e28, screen.getPixel(230, 215 - 100));
		assertEquals(0xffd21e1e, screen.getPixel(230 - 130, 215));
	}

	@Test
	public void countingWords() {
		set("voice_select", 0);
		int[] number = ((int[][]) get("number_voice"))[0];
		// Each case is a number followed by its clips: 11 is 10 then 1, 20 is 2 then 10, and 59 is
		// 5, 10, 9.
		int[][] cases = { { 0, number[0] }, { 10, number[10] }, { 11, number[10], number[1] },
				{ 20, number[2], number[10] }, { 59, number[5], number[10], number[9] } };
		for (int[] c : cases) {
			// read_number fills read_voice from the given index 0 and returns the index past its
			// last clip, which bounds the comparison.
			int end = play.read_number(c[0], 0);
			assertArrayEquals("" + c[0], Arrays.copyOfRange(c, 1, c.length), Arrays.copyOf((int[]) get("read_voice"), end));
		}
	}
}
