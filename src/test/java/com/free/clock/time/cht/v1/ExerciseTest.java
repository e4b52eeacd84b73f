/*
 * Plays whole series on the chapter, app, story and say screens, and checks say_solve's hour and
 * minute arithmetic on its own. Answers are written straight into the activity's arrays by
 * reflection, from the question arrays. Each answer is followed by 32 ticks of time_vary_100ms,
 * the wait before the next question. After 25 questions a series stops and click_menu_flag raises
 * the closing overlay.
 */
package com.free.clock.time.cht.v1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExerciseTest extends PlayTestBase {
	/** 作答, then the ticks until the next question. */
	private void answer(String screen, int row) {
		tap(screen + "_item01", row);
		ticks(32);
	}

	@Test
	public void chapterSeriesJudgesScoresAndEndsWithTheOverlay() {
		tap("start_item01", 2);
		tap("chapter_item01", 8);
		assertEquals(1, num("chapter_ex_start"));
		int[] question = (int[]) get("chapter_question");
		int[] answer = (int[]) get("chapter_ex_ans01");
		for (int k = 0; k < 25; k++) {
			assertEquals(k, num("chapter_ex_count"));
			// Copies the question into the answer. On the first question the seconds are moved one
			// on, with 59 wrapping to 0, so that exactly one answer is wrong.
			System.arraycopy(question, 0, answer, 0, 3);
			if (k == 0)
				answer[2] = (answer[2] + 1) % 60;
			tap("chapter_item01", 7);
			assertEquals(k == 0 ? 0 : 1, num("chapter_ex_respond_flag"));
			// The score is read right after each answer. With the first answer wrong and 4 points
			// for each right one, it equals 4k and ends at 96 from 24 right answers.
			assertEquals(k * 4, num("chapter_ex_score01"));
			// 31 ticks do not yet bring the next question; the 32nd does.
			ticks(31);
			assertEquals(k, num("chapter_ex_count"));
			ticks(1);
		}
		assertEquals(96, num("chapter_ex_score01"));
		assertEquals(0, num("chapter_ex_start"));
		assertEquals(1, num("click_menu_flag"));
		assertTrue(sounds().wasResourcePlayed(R.raw.oil_a00) || sounds().wasResourcePlayed(R.raw.oil_b00));
		// While the overlay is up, row 8 does not restart the series.
		tap("chapter_item01", 8);
		assertEquals(0, num("chapter_ex_start"));
		// Row 0 of click_item01 closes the overlay and returns to the chapter menu.
		tap("click_item01", 0);
		assertEquals(0, num("click_menu_flag"));
		assertEquals(1, num("chapter_menu_flag"));
	}

	@Test
	public void appMovesTheClockHandsToTheTimeAsked() {
		tap("start_item01", 3);
		tap("app_item01", 8);
		int[] question = (int[]) get("app_question");
		int[] hands = (int[]) get("app_ex_ans01");
		for (int k = 0; k < 25; k++) {
			// Steps each part with row 0, 2 or 4 until it matches the question; the loop ends only
			// because the values wrap around.
			for (int part = 0; part < 3; part++)
				while (hands[part] != question[part])
					tap("app_item01", 2 * part);
			answer("app", 7);
		}
		assertEquals(100, num("app_ex_score01"));
		assertEquals(1, num("click_menu_flag"));
		assertTrue(sounds().wasResourcePlayed(R.raw.good01));
	}

	@Test
	public void storyAsksWholeConversionsTypedWithDigits() {
		tap("start_item01", 4);
		tap("story_item01", 12);
		int[] second = { 86400, 3600, 60, 1 };
		for (int k = 0; k < 25; k++) {
			int[] question = (int[]) get("story_question");
			int solution = num("story_solution");
			// question[1] and question[2] give adjacent indices into second[], and both sides must
			// hold the same number of seconds. For example, with question[1] 1 and question[2] 1,
			// given is hours and asked is minutes, so 2 hours means a solution of 120, since
			// 2*3600 == 120*60.
			int given = question[1] + 1 - question[2], asked = 2 * question[1] + 1 - given;
			assertEquals(question[0] * second[given], solution * second[asked]);
			assertTrue(Math.abs(given - asked) == 1 && solution > 0);
			tap("story_item01", 9);
			// Row 10 clears the entry to -1, and the digits are then typed most significant first.
			tap("story_item01", 10);
			assertEquals(-1, num("story_ex_ans01"));
			for (char digit : String.valueOf(solution).toCharArray())
				tap("story_item01", digit - '0');
			assertEquals(solution, num("story_ex_ans01"));
			answer("story", 11);
		}
		assertEquals(100, num("story_ex_score01"));
		tap("click_item01", 0);
		// With the overlay closed, row 13 raises story_prompt_flag.
		tap("story_item01", 13);
		assertEquals(1, num("story_prompt_flag"));
	}

	@Test
	public void sayFillsTheSelectedHourOrMinute() {
		tap("start_item01", 5);
		tap("say_item01", 12);
		int[] solution = (int[]) get("say_solution");
		// Rows 15 and 16 choose the field that digits go into. After row 16, digits 0 and 7 make
		// the minute 7. After row 15, digit 1 sets the hour to 1, and the further digits 2 and 3
		// leave it at 12.
		tap("say_item01", 16);
		tap("say_item01", 0);
		tap("say_item01", 7);
		tap("say_item01", 15);
		tap("say_item01", 1);
		assertArrayEquals(new int[] { 1, 7 }, (int[]) get("say_ex_ans01"));
		tap("say_item01", 2);
		tap("say_item01", 3);
		assertArrayEquals(new int[] { 12, 7 }, (int[]) get("say_ex_ans01"));
		tap("say_item01", 10);
		// Row 10 clears only the selected field.
		assertArrayEquals(new int[] { -1, 7 }, (int[]) get("say_ex_ans01"));
		for (int part = 0; part < 2; part++) {
			tap("say_item01", 15 + part);
			tap("say_item01", 10);
			for (char digit : String.valueOf(solution[part]).toCharArray())
				tap("say_item01", digit - '0');
		}
		answer("say", 11);
		assertEquals(4, num("say_ex_score01"));
		assertEquals(1, num("say_ex_count"));
	}

	@Test
	public void sayCarriesMinutesIntoHoursWithinTwelve() {
		// Each case reads: start hour, start minute, added hours, added minutes, expected hour,
		// expected minute. 12:59 plus 5:01 gives 6:00, since the hour wraps within 12, and 7:00
		// plus 5:00 gives 12, not 0.
		int[][] cases = { { 3, 20, 1, 45, 5, 5 }, { 11, 50, 2, 30, 2, 20 }, { 12, 59, 5, 1, 6, 0 }, { 7, 0, 5, 0, 12, 0 } };
		for (int[] c : cases) {
			set("say_question01", new int[] { c[0], c[1] });
			set("say_question02", new int[] { c[2], c[3] });
			play.say_solve();
			assertArrayEquals(new int[] { c[4], c[5] }, (int[]) get("say_solution"));
		}
	}
}
