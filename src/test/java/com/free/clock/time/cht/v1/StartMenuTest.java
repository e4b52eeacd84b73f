/*
 * Checks the start menu: what launch shows and plays, that each of its ten rows opens its own
 * screen and BACK returns, and the exit screen. It also checks the music across pause, resume and
 * destroy, the music and sound toggles, and how touches map back on a larger display.
 */
package com.free.clock.time.cht.v1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

public class StartMenuTest extends PlayTestBase {
	/**
	 * Indexed by start_item01 row: the flag that row is expected to raise.
	 */
	private static final String[] screen_flag = { "talk_menu_flag", "operate_menu_flag", "chapter_menu_flag",
			"app_menu_flag", "story_menu_flag", "say_menu_flag", "marker_menu_flag", "recommend_menu_flag",
			"music_menu_flag", "game_exit_flag" };

	private boolean music_playing() {
		return ((MediaPlayer) get("music_mp01")).isPlaying();
	}

	@Test
	public void launchShowsTheStartMenuAtTheRealTimeAndStartsTheTrack() {
		assertEquals(1, num("start_menu_flag"));
		assertTrue(music_playing());
		int[] time = (int[]) get("start_ex_ans01");
		Calendar now = Calendar.getInstance();
		// Calendar.HOUR runs 0 to 11, while the clock shows 12 for 0; the minute may be one off if
		// it turned during launch.
		assertEquals(now.get(Calendar.HOUR) == 0 ? 12 : now.get(Calendar.HOUR), time[0]);
		assertEquals(now.get(Calendar.MINUTE), time[1], 1);
		set("start_da_flag", -1);
		frame();
		// Setting start_da_flag to -1 makes the next frame play da01.
		assertTrue(sounds().wasResourcePlayed(R.raw.da01));
	}

	@Test
	public void eachStartButtonOpensItsScreenAndBackReturns() {
		for (int row = 0; row < screen_flag.length; row++) {
			tap("start_item01", row);
			assertEquals(screen_flag[row], 1, num(screen_flag[row]));
			assertEquals(0, num("start_menu_flag"));
			// BACK returns to the start menu and clears the screen's own flag as well.
			back();
			assertEquals(1, num("start_menu_flag"));
			assertEquals(0, num(screen_flag[row]));
		}
		assertTrue(sounds().wasResourcePlayed(R.raw.touch_sound01));
	}

	@Test
	public void backOnTheStartMenuOpensTheExitScreenWhose返回GoesBack() {
		back();
		assertEquals(1, num("game_exit_flag"));
		assertEquals(0, num("start_menu_flag"));
		// Row 1 of the exit screen returns to the start menu without finishing the activity.
		tap("game_exit_item01", 1);
		assertEquals(1, num("start_menu_flag"));
		assertEquals(0, num("game_exit_flag"));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void leaveStopsTheMusicAndFinishes() {
		tap("start_item01", 9);
		tap("game_exit_item01", 0);
		assertTrue(activity.isFinishing());
		assertFalse(music_playing());
	}

	@Test
	public void leavingTheAppPausesTheTrackComingBackPlaysItAndDestroyReleasesIt() {
		controller.pause().stop();
		assertFalse(music_playing());
		controller.restart().resume();
		assertTrue(music_playing());
		MediaPlayer player = (MediaPlayer) get("music_mp01");
		// Pause and stop pause the track; restart and resume play it again; destroy releases the
		// player, leaving it in END.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void musicAndSoundToggle() {
		tap("start_item01", 8);
		tap("music_item01", 0);
		assertEquals(0, num("music_enable"));
		assertFalse(music_playing());
		tap("music_item01", 0);
		assertEquals(1, num("music_enable"));
		assertTrue(music_playing());

		tap("music_item01", 1);
		assertEquals(0, num("sound_enable"));
		sounds().clearPlayed();
		tap("music_item01", 2);
		// The sound pool's record was cleared first, so only this tap counts; with sound off it
		// plays nothing.
		assertFalse(sounds().wasResourcePlayed(R.raw.touch_sound01));
		// Row 2 left the music screen, so it is opened again before sound is switched back on.
		tap("start_item01", 8);
		tap("music_item01", 1);
		assertEquals(1, num("sound_enable"));
		tap("music_item01", 2);
		assertTrue(sounds().wasResourcePlayed(R.raw.touch_sound01));
	}

	@Test
	public void aTouchOutsideEveryRowDoesNothing() {
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		frame();
		assertEquals(1, num("start_menu_flag"));
		// (100, 100) lies on no row: nothing opens and start_item_select01 keeps 0xff.
		assertEquals(0xff, num("start_item_select01"));
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void touchesMapBackOntoTheScaledCanvas() {
		// 1280x720: common_ratio 1.5, screen_left 40. Row 1 of start_item01 (160, 320, 160, 80) has its
		// middle (240, 360) at (400, 540) on the display.
		touch(MotionEvent.ACTION_DOWN, 400, 540);
		// The display point (400, 540) maps back to (400 - 40) / 1.5 = 240 and 540 / 1.5 = 360,
		// the middle of row 1, so the operate screen opens.
		assertEquals(240, num("x_cursor_temp"));
		assertEquals(360, num("y_cursor_temp"));
		assertEquals(1, num("operate_menu_flag"));
	}
}
