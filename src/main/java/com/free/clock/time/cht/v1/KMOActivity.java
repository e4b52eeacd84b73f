/*
 * Runs a clock-learning game in one full-screen activity. onCreate scales an 800x480 design canvas
 * to the display, starts tick-counter timers, loads the music and sound clips, then installs the
 * KMOPlay view and a banner. KMOPlay redraws without pause and draws the screen whose *_menu_flag
 * (or game_exit_flag) is set, checking the start menu first. Its onTouchEvent maps each touch into
 * design coordinates, draws chalk on the shared blackboard bitmap, and on each press passes the
 * hit button row to that screen's *_touch method. A screen opens when its menu flag and
 * *_first_flag are set; the first flag makes its draw method reset its state on the next frame,
 * and BACK or go_back returns to the start menu.
 */
package com.free.clock.time.cht.v1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class KMOActivity extends Activity {
    
    /**
     * Refilled with the current time on every real_time call, which is the only code that reads
     * it.
     */
    public Calendar mCalendar; // 用來設定時間的物件
    
	/**
	 * The raw MotionEvent action of the touch being handled; onTouchEvent compares it with
	 * ACTION_DOWN and ACTION_UP.
	 */
	public int getAction_value;
	
	// ==========感應觸控==============
	public int x_cursor_temp = 0;
	/**
	 * With x_cursor_temp, the touch point in 800x480 design coordinates, set at the start of
	 * onTouchEvent and read by item_hit and board_touch.
	 */
	public int y_cursor_temp = 0;

	public int random_temp01 = 0;
	/**
	 * position_x1 and position_y1 hold the previous point of the current chalk stroke; board_touch
	 * draws a line from here to the new touch, then moves it there.
	 */
	public int position_x1 = 10;
	public int position_y1 = 20;
	public int position_x2 = 70;
	public int position_y2 = 20;
	public int pointerCount = 0;
	public int pointer_max = 3;
	public int clear_screen = 1;
	public int pic_flag = 1;

	/**
	 * Placeholders; onCreate replaces them with the real display size in pixels.
	 */
	public int screen_width = 320;
	public int screen_height = 240;
	/**
	 * Size of the design canvas once scaled, e.g. 1200x720 on a 1280x720 display at ratio 1.5.
	 */
	public int final_width = 0;
	public int final_height = 0;
	/**
	 * Offset of the scaled canvas on the display; onDraw translates by screen_left and screen_top,
	 * and onTouchEvent subtracts them again.
	 */
	public int screen_left = 0;
	public int screen_top = 0;
	public int screen_right = 0;
	public int screen_bottom = 0;
	public double width_ratio = 1;
	public double height_ratio = 1;
	/**
	 * The smaller of the two axis ratios, used for both axes so the whole design fits without
	 * stretching.
	 */
	public double common_ratio = 1;

	public int ad_top01 = 50;

	public int touch_up = 0;
	/**
	 * 0 after ACTION_UP and 1 for any other action; it keeps a pressed button lit in item_lit and
	 * ends a chalk stroke in board_touch.
	 */
	public int touch_down = 0;

	public int i = 0;
	public int j = 0;
	public int k = 0;
	public int m = 0;
	public int n = 0;
	public int t = 0;
	public int h = 0;

	public int get_value = 0;
	public double distance01 = 0;

	/**
	 * 1 while a chalk stroke continues; 0 makes the next board point start a new stroke instead of
	 * joining the last point.
	 */
	public int touch_flag01 = 0;
	public int background_limpid_flag01 = 0;
	public int action_first_flag = 1;
	public int item_touch_flag01 = 0;
	public int item_touch_x = 0;
	public int item_touch_y = 0;

	private int random_function = 0;
	
	/**
	 * touchxy_max rows. onCreate clears column 0 of rows 0 to 2, the same count
	 * as pointer_max.
	 */
	int[][] touchxy = new int[touchxy_max][6];

	// ==========圖片==================
	Drawable white_color_pic02;
	
	private int[] chapter_count_table01 = new int[90];
	private int[] chapter_ex_index = new int[chapter_count_table01.length];
	
	/**
	 * 90 entries, the same size as chapter_count_table01.
	 */
	private int[] app_count_table01 = new int[90];
	private int[] app_ex_index = new int[app_count_table01.length];
	
	private int[] story_count_table01 = new int[198];
	private int[] story_ex_index = new int[story_count_table01.length];
	
	private int[] infor_count_table01 = new int[98];
	private int[] infor_ex_index = new int[infor_count_table01.length];
	private int[] say_count_table01 = new int[98];
	private int[] say_ex_index = new int[say_count_table01.length];

	private Drawable clock_center_pic01;
	private Drawable minute_needle01;
	private Drawable hour_needle01;
    private Drawable second_needle01;

	public int glisten_time_count = 0;
	public int glisten_time_record = 0;

	private Drawable[] num_white_pic = new Drawable[10 + 3];
	private Drawable[] num_pink_pic = new Drawable[10 + 3];

	private Drawable[] score_describe_pic = new Drawable[4];

	private int unit01 = 0;
	private int ten01 = 0;
	private int hundred01 = 0;
	
	private int read_count = 1;
	private int read_count_temp = 0;
	private int read_count_x = 1;
	private int read_count_y = 1;
	public int multiple_time = 5;
	public int read_state = 0;
	/**
	 * Read-out pace in time_vary_100ms ticks: 5 * 2 = 10 ticks, about 0.9 s at the 90 ms timer
	 * period. multiple_time must be declared above this line, because an initializer cannot use an
	 * instance field declared after it.
	 */
	public int read_state_count = multiple_time * 2;
	/**
	 * time_vary_100ms value when the last clip played; operate_draw waits read_state_count ticks
	 * past it before playing the next one.
	 */
	public int read_time_record = 0;
	/**
	 * The clips of one reading by 發音, read_count_temp of them; read_state is the next to play.
	 */
	private int[] read_voice = new int[12];

	/**
	 * 1 while a read-out is running; operate_draw clears it after the last clip and when the
	 * screen is entered.
	 */
	public int voc_play_flag = 0;
	/**
	 * Which row of number_voice (0..2) the current read-out uses, chosen at random when 發音 is
	 * pressed.
	 */
	public int voice_select = 0;

	/**
	 * Sound ids of the counting words; onCreate fills columns 0..10 of each row, and read_number
	 * only indexes those columns.
	 */
	int[][] number_voice = new int[3][20];

	/**
	 * Two rows of five sound ids; ex_judge picks one entry at random from this table or
	 * fail_voice.
	 */
	private int[][] pass_voice = new int[2][5];
	private int[][] fail_voice = new int[2][5];

	private int[] read_light_item = new int[3];
	
	private int easy_table_select = 0;

	private Drawable app_fail_pic01;
	private Drawable app_pass_pic01;
	private Drawable chapter_fail_pic01;
	private Drawable chapter_pass_pic01;
	private Drawable say_fail_pic01;
	private Drawable say_pass_pic01;
	private Drawable story_fail_pic01;
	private Drawable story_pass_pic01;
	
	private Drawable operate_say_pic01;
	
	private Drawable clock_count_pic01;
	private Drawable sound_pic01;
	private Drawable music_pic01;
	private Drawable forbid_pic01;

	/**
	 * Static, so it is set before any instance initializer runs, including the touchxy field
	 * declared above it.
	 */
	private static final int touchxy_max = 255;
	
	// App
	private static final int fix_screen_width = 800;
	/**
	 * Every coordinate table and board bound in this class is in these 800x480 design units;
	 * onCreate works out how to scale them onto the display.
	 */
	private static final int fix_screen_height = 480;
	
	private static final int app_blackboard_left = 13;
	private static final int app_blackboard_right = 512;
	private static final int app_blackboard_down = 387;
	private static final int app_blackboard_up = 177;
	
	/**
	 * The say and story boards end left of their keypads (x 535 and beyond) and above the bottom
	 * buttons (y 400), so pressing a button never leaves a chalk mark.
	 */
	private static final int say_blackboard_left = 13;
	private static final int say_blackboard_right = 512;
	private static final int say_blackboard_down = 387;
	private static final int say_blackboard_up = 177;
	
	private static final int story_blackboard_left = 13;
	private static final int story_blackboard_right = 512;
	private static final int story_blackboard_down = 387;
	private static final int story_blackboard_up = 177;
	
	private static final int chapter_blackboard_left = 13;
	private static final int chapter_blackboard_right = 512;
	private static final int chapter_blackboard_down = 387;
	private static final int chapter_blackboard_up = 177;
	
	/**
	 * Lies between the top toolbar (y 0..60) and the bottom row (y 420..480), so presses on either
	 * row fall outside the board and draw nothing.
	 */
	private static final int marker_blackboard_left = 16;
	private static final int marker_blackboard_right = 784;
	private static final int marker_blackboard_down = 404;
	private static final int marker_blackboard_up = 79;
	
	/**
	 * The colour of every blackboard; the eraser writes in it.
	 */
	private static final int blackboard_color = 0xff1e4d2b;
	
	private static final int app_com_x_set = 750;
	private static final int app_com_y_set = 160;

	/**
	 * The app quiz uses the same series length and answer pause as the chapter quiz below.
	 */
	private static final int app_ex_count_max = 25;
	private static final int app_ex_time_set = 32;
	
	private static final int say_com_x_set = 750;
	private static final int say_com_y_set = 160;
    
	private static final int say_ex_count_max = 25;
	private static final int say_ex_time_set = 32;
	
	private static final int story_com_x_set = 760;
	private static final int story_com_y_set = 150;

	private static final int story_ex_count_max = 25;
	private static final int story_ex_time_set = 32;
	
	private static final int chapter_com_x_set = 750;
	private static final int chapter_com_y_set = 160;

	/**
	 * A series has 25 questions; a right answer adds 100 / 25 = 4 points, so a perfect series
	 * scores 100. The *_ex_time_set values count time_vary_100ms ticks that the pass or fail mark
	 * stays up: 32 ticks of 90 ms is about 2.9 s.
	 */
	private static final int chapter_ex_count_max = 25;
	private static final int chapter_ex_time_set = 32;
	
	private static final int operate_ex_time_set = 32;

	private static final int ad_height = 50;
	// Music_Load
	private static final int music_pic_x = 60;
	private static final int music_pic_y = 60;
	 
	private static final int music_fade_in_count_default = 1;
	private static final int music_fade_in_count_set = 15;
	
	private static final int recommend_fade_in_count_default = 1;
	private static final int recommend_fade_in_count_set = 15;
	
	private static final int operate_fade_in_count_default = 1;
	private static final int operate_fade_in_count_set = 15;
	
	private static final int say_fade_in_count_default = 1;
	private static final int say_fade_in_count_set = 15;
	
	private static final int story_fade_in_count_default = 1;
	private static final int story_fade_in_count_set = 15;
	
	private static final int chapter_fade_in_count_default = 1;
	private static final int chapter_fade_in_count_set = 15;
	
	private static final int app_fade_in_count_default = 1;
	private static final int app_fade_in_count_set = 15;
	
	private static final int talk_fade_in_count_default = 1;
	private static final int talk_fade_in_count_set = 15;
	
	private static final int marker_fade_in_count_default = 1;
	private static final int marker_fade_in_count_set = 15;
	
	private static final int game_exit_fade_in_count_default = 1;
	private static final int game_exit_fade_in_count_set = 15;
	
	private static final int start_fade_in_count_default = 1;
	private static final int start_fade_in_count_set = 15;
	
	private static final int icon_move_count_set = 1;
	private static final int sound_pic_x = 60;
	private static final int sound_pic_y = 60;

	int fade_max = 255;

	// ------ 遊戲音樂(音) ------
	private MediaPlayer music_mp01 = null;

	// ------ 遊戲音效(音) ------
	SoundPool sound_pool01 = null;
	private int touch_sound01 = 0;
	int touch_sound02 = 0;
	private int good_sound01 = 0;
	private int[] oil_sound01 = new int[2];
	
	private int hour_voice01 = 0;
	private int minute_voice01 = 0;
	private int second_voice01 = 0;
	private int da_voice01 = 0;

	private static final int read_count_max = 100;
	private static final int read_count_min = 1;
	private static final int read_state_count_set = 2;
	
	/**
	 * Tick counters bumped on timer threads: time_vary_sec every 990 ms, time_vary_100ms every 90
	 * ms and time_vary_50ms every 40 ms (see onCreate). time_vary_100ms paces the read-outs and
	 * the pause after each answer.
	 */
	private int time_vary_sec = 0;
	private int time_vary_50ms = 0;
	private int time_vary_100ms = 0;

	/**
	 * Created as daemon timers, so their threads do not keep the JVM alive; onDestroy cancels
	 * them.
	 */
	Timer timer01 = new Timer(true);
	Timer timer02 = new Timer(true);
	Timer timer03 = new Timer(true);
	Timer timer04 = new Timer(true);

	/**
	 * Each run adds one tick; onCreate schedules each task on its own timer.
	 */
	public class timerTask02 extends TimerTask {
		@Override
		public void run() {
			time_vary_sec++;
		}
	}

	public class timerTask03 extends TimerTask {
		@Override
		public void run() {
			time_vary_100ms++;
		}
	}

	public class timerTask04 extends TimerTask {
		@Override
		public void run() {
			time_vary_50ms++;
		}
	}

	private int music_fade_in_count = music_fade_in_count_default;
	private int music_item_count = 0;
	private int music_item_time_record = 0;
	private int music_menu_flag = 0;
	/**
	 * 1 until start_draw first starts the track; onResume restarts playback only once this is 0.
	 */
	private int music_load_flag = 1;
	private int music_first_flag = 1;
	/**
	 * Row hit by the last press on the music screen, or 0xff for none; every *_item_select01 uses
	 * the same 0xff convention.
	 */
	private int music_item_select01 = 0xff;

	/**
	 * 1 while background music is on; play_music and play_music_save do nothing while it is 0.
	 */
	private int music_enable = 1;
	/**
	 * 1 while sound effects are on; play_sound checks it before every clip.
	 */
	int sound_enable = 1;

	private int music_zoom = 0;
	private int sound_zoom = 0;
	private int icon_move_count = icon_move_count_set;
	private int icon_move_time_record = 0;
	/**
	 * Where music_draw places the 60x60 music and sound icons.
	 */
	private int music_addr_x = 510;
	private int music_addr_y = 310;
	private int sound_addr_x = 610;
	private int sound_addr_y = 232;
	private int music_move_x = 10;
	private int music_move_y = 2;
	private int sound_move_x = 20;
	private int sound_move_y = 20;
	private int sound_pic_degree = 0;
	
	private static final int music_addr_x_set = 510;
	private static final int music_addr_y_set = 310;
	private static final int sound_addr_x_set = 610;
	private static final int sound_addr_y_set = 232;
	
	private static final int music_limit_left = 80;
	private static final int music_limit_right = 708;
	private static final int music_limit_up = 250;
	private static final int music_limit_down = 310;
	private static final int sound_limit_left = 300;
	private static final int sound_limit_right = 730;
	private static final int sound_limit_up = 69;
	private static final int sound_limit_down = 232;

	private Drawable[] music_item_pic01 = new Drawable[3];
	/**
	 * Each row of a button table is { x, y, width, height, label x offset, label baseline offset }
	 * in design units; item_hit tests the rectangle and draw_item writes the label at the offsets.
	 */
	private int[][] music_item01 = { { 400, 390, 80, 80, 37, 63 },
			{ 500, 390, 80, 80 ,37, 63}, { 600, 390, 80, 80 , 37, 63} };

	/**
	 * In row order: row 0 toggles music, row 1 toggles sound, row 2 goes back (see music_touch).
	 */
	private String[] music_item_str = new String[] { "音樂", "音效", "返回" };

	private int game_exit_fade_in_count = game_exit_fade_in_count_default;
	private int game_exit_flag = 0;

	private int game_exit_load_flag = 1;

	private int game_exit_first_flag = 1;

	private int game_exit_item_select01 = 0xff;

	private Drawable[] game_exit_item_pic01 = new Drawable[2];

	/**
	 * Row 0 (離開) stops the music and finishes the activity; row 1 (返回) returns to the start menu;
	 * see onTouchEvent.
	 */
	private int[][] game_exit_item01 = { 
		{ 600, 210, 80, 80, 37, 63}, 
		{ 600, 310, 80, 80 , 37, 63} 
	};

	private String[] game_exit_item_str = new String[] { "離開", "返回" };

	private int say_pen_color = 0xffffff00;// 0 ~ 0xffffffff(Alpha, Red, Green, Blue)
	private int say_pen_size = 6;

	private int say_ex_start = 0;
	private int say_ex_respond_flag = 0;
	private int say_new_ex_flag = 0;
	private int say_ex_count = 0;
	private int say_ex_score01 = 0;
	private int say_ex_select = 0;
	private int say_ex_get_limit = say_ex_index.length - 1;
	private int say_ex_mode = 0;

	private int say_format_flag = 0;
	private int say_format_select = 0;
	private int say_prompt_flag = 0;
	/**
	 * Which answer field the digit keys fill: 0 for the hour, 1 for the minute. Rows 15 and 16
	 * switch it, and say_draw lights the matching row.
	 */
	private int say_ans_select = 0;
	/**
	 * The starting time { hour 1..12, minute 0..59 }; say_question02 is the time to add, { 1..5
	 * hours, 1..59 minutes }.
	 */
	private int[] say_question01 = new int[2];
	private int[] say_question02 = new int[2];
	/**
	 * Filled by say_solve and compared with say_ex_ans01 by Arrays.equals, so the hour and the
	 * minute must both match.
	 */
	private int[] say_solution = new int[2];
	/**
	 * -1 marks an empty field, which value_str shows as ?; digit_add keeps each field to two
	 * digits.
	 */
	private int[] say_ex_ans01 = new int[2];
	private int say_temp01 = 0;

	private int say_item_touch_flag = 0;
	private int[] say_light_item = new int[4];

	private int[] say_div_value = new int[4];

	private int say_com_x = 750;
	private int say_com_y = 160;
	private int say_temp02 = 0;
	private int say_temp03 = 0;
	private int[] say_quotient = new int[3];
	private int[] say_product = new int[3];
	private int[] say_dividend = new int[3];
	private int say_click_flag = 0;
	private int[] say_num_index = new int[30];
	private int say_num_get_limit = say_num_index.length - 1;
	private int say_num_select = 0;
	private int say_num_get_select = 0;
	
	private int[] say_pic_index = new int[30];
	private int say_pic_get_limit = say_pic_index.length - 1;
	private int say_pic_select = 0;
	private int say_pic_get_select = 0;

	/**
	 * 1 while the pass or fail mark shows after an answer; 作答 is ignored then, and say_draw moves
	 * on after say_ex_time_set ticks. The chapter, app and story *_ex_state fields work the same
	 * way.
	 */
	public int say_ex_state = 0;
	public int say_ex_time_count = 0;
	public int say_ex_time_record = 0;

	private int say_menu_flag = 0;
	private int say_load_flag = 1;
	private int say_item_sub = 0;
	private int say_first_flag = 1;
	private int say_item_select01 = 0xff;
	private int say_fade_in_count = say_fade_in_count_default;

	private Drawable[][] say_item_pic01 = new Drawable[17][2];
	/**
	 * Row order must match say_item_str and the first dimension of say_item_pic01, all 17 long.
	 * Rows 12 to 14 abut along y 400: 0 + 160 = 160, then 160 + 205 = 365.
	 */
	private int[][] say_item01 = { { 545, 405, 70, 60, 24, 50 },// 0
			{ 545, 340, 70, 60, 24, 50 },// 1
			{ 625, 340, 70, 60, 24, 50 },// 2
			{ 705, 340, 70, 60, 24, 50 },// 3
			{ 545, 275, 70, 60, 24, 50 },// 4
			{ 625, 275, 70, 60, 24, 50 },// 5
			{ 705, 275, 70, 60, 24, 50 },// 6
			{ 545, 210, 70, 60, 24, 50 },// 7
			{ 625, 210, 70, 60, 24, 50 },// 8
			{ 705, 210, 70, 60, 24, 50 },// 9
			{ 630, 405, 140, 60, 25, 43 },// 清除
			{ 722, 70, 70, 125, 15, 43 },// 作答
			{ 0, 400, 160, 80, 28, 55 },// 開始
			{ 160, 400, 205, 80, 21, 55 },// 時間公式
			{ 365, 400, 160, 80, 28, 55 },// 退出
			{ 535, 70, 180, 60, 18, 43 },// 時
			{ 535, 135, 180, 60, 18, 43 }// 分
	};

	private String[] say_item_str = new String[] { "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "清 除", "作答", "開  始", "時間公式", "退  出",
			"時", "分" };

	private int chapter_pen_color = 0xffffff00;// 0 ~ 0xffffffff(Alpha, Red, Green, Blue)
	private int chapter_pen_size = 6;

	private int chapter_ex_start = 0;
	private int chapter_ex_respond_flag = 0;
	private int chapter_new_ex_flag = 0;
	private int chapter_ex_count = 0;
	private int chapter_ex_score01 = 0;
	private int chapter_ex_select = 0;
	private int chapter_ex_get_limit = chapter_ex_index.length - 1;
	private int chapter_ex_mode = 0;

	private int chapter_format_flag = 0;
	private int chapter_format_select = 0;
	/**
	 * The { hour, minute, second } drawn on the clock; the child rebuilds it in chapter_ex_ans01
	 * with the ＋/－ keys.
	 */
	private int[] chapter_question = new int[3];
	private int[] chapter_ex_ans01 = new int[3];
	private int chapter_ans_select = 0;

	private int chapter_item_touch_flag = 0;
	private int[] chapter_light_item = new int[4];

	private int chapter_com_x = 750;
	private int chapter_com_y = 160;

	private int chapter_temp01 = 0;
	private int chapter_temp02 = 0;
	private int chapter_temp03 = 0;
	private int[] chapter_quotient = new int[3];
	private int[] chapter_product = new int[3];
	private int[] chapter_dividend = new int[3];
	private int chapter_click_flag = 0;
	private int[] chapter_num_index = new int[30];
	private int chapter_num_get_limit = chapter_num_index.length - 1;
	private int chapter_num_select = 0;
	private int chapter_num_get_select = 0;
	
	private int[] chapter_pic_index = new int[30];
	private int chapter_pic_get_limit = chapter_pic_index.length - 1;
	private int chapter_pic_select = 0;
	private int chapter_pic_get_select = 0;

	public int chapter_ex_state = 0;
	public int chapter_ex_time_count = 0;
	public int chapter_ex_time_record = 0;

	private int chapter_menu_flag = 0;
	private int chapter_load_flag = 1;
	private int chapter_item_sub = 0;
	private int chapter_first_flag = 1;
	private int chapter_item_select01 = 0xff;
	private int chapter_fade_in_count = chapter_fade_in_count_default;

	private Drawable[][] chapter_item_pic01 = new Drawable[13][2];
	/**
	 * Rows 0..5 are ＋/－ pairs for hour, minute and second, and time_adjust reads the row number
	 * directly. Rows 6..9 are clear, answer, start and exit. Rows 10..12 only display the answer's
	 * values and do nothing when pressed. app_item01 and operate_item01 use the same layout.
	 */
	private int[][] chapter_item01 = { { 640, 140, 70, 70, 6, 54 },// 0
			{ 720, 140, 70, 70, 6, 54 },// 1
			{ 640, 220, 70, 70, 6, 54 },// 2
			{ 720, 220, 70, 70, 6, 54 },// 3
			{ 640, 300, 70, 70, 6, 54 },// 4
			{ 720, 300, 70, 70, 6, 54 },// 5
			{ 470, 400, 155, 70, 32, 50 },// 清除
			{ 635, 400, 155, 70, 32, 50 },// 作答
			{ 0, 400, 230, 80, 54, 54 },// 開始
			{ 230, 400, 230, 80, 54, 54 },// 退出
			{ 470, 140, 160, 70, 15, 47 },// 時
			{ 470, 220, 160, 70, 15, 47 },// 分
			{ 470, 300, 160, 70, 15, 47 }// 秒
	};

	private String[] chapter_item_str = new String[] { "＋", "－", "＋", "－", "＋",
			"－", "清 除", "作 答", "開　始", "退　出", "時", "分", "秒" };

	// Clock
	private Drawable[] clock_pic01 = new Drawable[3];
	
	/**
	 * Index into clock_pic01 of the face that draw_clock uses; KMOPlay's constructor loads entry
	 * 0.
	 */
	private int clock_select = 0;

	private int app_pen_color = 0xffffff00;// 0 ~ 0xffffffff(Alpha, Red, Green, Blue)
	private int app_pen_size = 6;

	private int app_ex_start = 0;
	private int app_ex_respond_flag = 0;
	private int app_new_ex_flag = 0;
	private int app_ex_count = 0;
	private int app_ex_score01 = 0;
	private int app_ex_select = 0;
	private int app_ex_get_limit = app_ex_index.length - 1;
	private int app_ex_mode = 0;

	private int app_format_flag = 0;
	private int app_format_select = 0;
	/**
	 * The time shown as text; the child turns app_ex_ans01, the clock drawn at left, until it
	 * matches.
	 */
	private int[] app_question = new int[3];
	private int[] app_ex_ans01 = new int[3];
	private int app_ans_select = 0;

	private int app_item_touch_flag = 0;
	private int[] app_light_item = new int[4];

	private int app_com_x = 750;
	private int app_com_y = 160;

	private int app_temp01 = 0;
	private int app_temp02 = 0;
	private int app_temp03 = 0;
	private int app_click_flag = 0;
	private int[] app_num_index = new int[30];
	private int app_num_get_limit = app_num_index.length - 1;
	private int app_num_select = 0;
	private int app_num_get_select = 0;
	
	private int[] app_pic_index = new int[30];
	private int app_pic_get_limit = app_pic_index.length - 1;
	private int app_pic_select = 0;
	private int app_pic_get_select = 0;

	public int app_ex_state = 0;
	public int app_ex_time_count = 0;
	public int app_ex_time_record = 0;

	private int app_menu_flag = 0;
	private int app_load_flag = 1;
	private int app_item_sub = 0;
	private int app_first_flag = 1;
	private int app_item_select01 = 0xff;
	private int app_fade_in_count = 1;

	private Drawable[][] app_item_pic01 = new Drawable[13][2];
	private int[][] app_item01 = { { 640, 140, 70, 70, 6, 54 },// 0
			{ 720, 140, 70, 70, 6, 54 },// 1
			{ 640, 220, 70, 70, 6, 54 },// 2
			{ 720, 220, 70, 70, 6, 54 },// 3
			{ 640, 300, 70, 70, 6, 54 },// 4
			{ 720, 300, 70, 70, 6, 54 },// 5
			{ 470, 400, 155, 70, 32, 50 },// 清除
			{ 635, 400, 155, 70, 32, 50 },// 作答
			{ 0, 400, 230, 80, 54, 54 },// 開始
			{ 230, 400, 230, 80, 54, 54 },// 退出
			{ 470, 140, 160, 70, 38, 47 },// 時針
			{ 470, 220, 160, 70, 38, 47 },// 分針
			{ 470, 300, 160, 70, 38, 47 }// 秒針
	};

	private String[] app_item_str = new String[] { "＋", "－", "＋", "－", "＋",
			"－", "清 除", "作 答", "開　始", "退　出", "時 針", "分 針", "秒 針" };

	private int operate_ex_start = 0;
	private int operate_ans_select = 0;
	/**
	 * Time on the 認識時鐘 clock, set with ＋/－, with 開始 (the real time) or with 清除 (12:00:00), and
	 * read aloud by 發音.
	 */
	private int[] operate_ex_ans01 = new int[3];
	private int operate_voice_flag01 = 0;

	private int operate_item_touch_flag = 0;
	private int[] operate_light_item = new int[4];

	public int operate_ex_state = 0;
	public int operate_ex_time_count = 0;
	public int operate_ex_time_record = 0;

	private int operate_menu_flag = 0;
	private int operate_load_flag = 1;
	private int operate_item_sub = 0;
	private int operate_first_flag = 1;
	private int operate_item_select01 = 0xff;
	private int operate_fade_in_count = operate_fade_in_count_default;

	private Drawable[][] operate_item_pic01 = new Drawable[13][2];
	private int[][] operate_item01 = { { 640, 140, 70, 70, 6, 54 },// 0
			{ 720, 140, 70, 70, 6, 54 },// 1
			{ 640, 220, 70, 70, 6, 54 },// 2
			{ 720, 220, 70, 70, 6, 54 },// 3
			{ 640, 300, 70, 70, 6, 54 },// 4
			{ 720, 300, 70, 70, 6, 54 },// 5
			{ 470, 400, 155, 70, 32, 50 },// 清除
			{ 635, 400, 155, 70, 32, 50 },// 發音
			{ 0, 400, 230, 80, 54, 54 },// 開始
			{ 230, 400, 230, 80, 54, 54 },// 退出
			{ 470, 140, 160, 70, 15, 47 },// 時
			{ 470, 220, 160, 70, 15, 47 },// 分
			{ 470, 300, 160, 70, 15, 47 }// 秒
	};

	private String[] operate_item_str = new String[] { "＋", "－", "＋", "－", "＋",
			"－", "清 除", "發 音", "開　始", "退　出", "時", "分", "秒" };

	private int story_pen_color = 0xffffff00;// 0 ~ 0xffffffff(Alpha, Red, Green, Blue)
	private int story_pen_size = 6;

	private int story_blackboard_clear = 0;
	/**
	 * The typed answer, -1 while empty; digit_add keeps it at or below 9999.
	 */
	private int story_ex_ans01 = 0;
	private int story_ex_start = 0;
	private int story_ex_respond_flag = 0;
	private int new_story_ex_flag = 0;
	private int story_ex_count = 0;
	private int story_ex_score01 = 0;
	private int story_ex_select = 0;
	private int story_ex_get_limit = story_ex_index.length - 1;
	private int story_ex_mode = 0;
	private int story_ex_number = 0;

	private int story_format_flag = 0;
	private int story_format_select = 0;

	private int story_prompt_flag = 0;
	private int story_prompt_count = 0;

	private int story_item_touch_flag = 0;
	private int[] story_light_item = new int[3];
	private int[] story_question = new int[3];
	/**
	 * The expected answer in the asked unit, computed by story_new_ex together with
	 * story_question.
	 */
	private int story_solution = 0;
	private int[] story_mul_value = new int[3];

	private int story_com_x = 760;
	private int story_com_y = 150;
	private int[] story_multiplier = new int[4];
	private int story_click_flag = 0;
	private int story_temp01 = 0;
	private int story_temp02 = 0;
	private int story_temp03 = 0;
	private int[] story_num_index = new int[30];
	private int story_num_get_limit = story_num_index.length - 1;
	private int story_num_select = 0;
	private int story_num_get_select = 0;
	
	private int[] story_pic_index = new int[30];
	private int story_pic_get_limit = story_pic_index.length - 1;
	private int story_pic_select = 0;
	private int story_pic_get_select = 0;

	public int story_ex_state = 0;
	public int story_ex_time_count = 0;
	public int story_ex_time_record = 0;

	private int story_menu_flag = 0;
	private int story_load_flag = 1;
	private int story_item_sub = 0;
	private int story_first_flag = 1;
	private int story_item_select01 = 0xff;
	private int story_fade_in_count = story_fade_in_count_default;

	private Drawable[][] story_item_pic01 = new Drawable[15][2];
	/**
	 * 15 rows, the same count as story_item_str and story_item_pic01. Rows 12 to 14 abut: 0 + 160
	 * = 160, then 160 + 205 = 365.
	 */
	private int[][] story_item01 = { { 543, 390, 70, 70, 24, 50 },// 0
			{ 543, 315, 70, 70, 24, 50 },// 1
			{ 623, 315, 70, 70, 24, 50 },// 2
			{ 703, 315, 70, 70, 24, 50 },// 3
			{ 543, 240, 70, 70, 24, 50 },// 4
			{ 623, 240, 70, 70, 24, 50 },// 5
			{ 703, 240, 70, 70, 24, 50 },// 6
			{ 543, 165, 70, 70, 24, 50 },// 7
			{ 623, 165, 70, 70, 24, 50 },// 8
			{ 703, 165, 70, 70, 24, 50 },// 9
			{ 630, 390, 140, 70, 25, 48 },// 清除
			{ 662, 80, 120, 70, 20, 48 },// 作答
			{ 0, 400, 160, 80, 28, 55 },// 開始
			{ 160, 400, 205, 80, 21, 55 },// 時間公式
			{ 365, 400, 160, 80, 28, 55 }// 退出
	};

	private String[] story_item_str = new String[] { "0", "1", "2", "3", "4",
			"5", "6", "7", "8", "9", "清 除", "作答", "開  始", "時間公式", "退  出" };

	/**
	 * story_question is { number, larger unit, 1 when asked from the larger unit }; the larger unit
	 * holds 24 (天) or 60 of the next one.
	 */
	private String[] story_unit_str = new String[] { "天", "時", "分", "秒" };

	/**
	 * 1 while the start menu shows. onDraw checks it before any other screen flag, and onKeyDown
	 * uses it to tell the start menu apart from every other screen.
	 */
	int start_menu_flag = 1;
	int start_first_flag = 1;
	private int start_item_select01 = 0xff;
	private int word_color01 = 5;
	private int word_color02 = 5;
	private int word_color_step = 5;

	private Drawable[] start_item_pic01 = new Drawable[10];
	private int[] start_light_item = new int[1];
	/**
	 * Live { hour, minute, second }, refreshed by real_time each frame on the start and 時鐘介紹
	 * screens.
	 */
	private int[] start_ex_ans01 = new int[3];
	/**
	 * Two rows of five 160x80 buttons covering y 320..480; the row order matches start_item_str
	 * and the cases of start_touch.
	 */
	private int[][] start_item01 = {
			{ 0, 320, 160, 80, 16, 53 },
			{ 160, 320, 160, 80, 16, 53 },
			{ 320, 320, 160, 80, 16, 53 },
			{ 480, 320, 160, 80, 16, 53 },
			{ 640, 320, 160, 80, 16, 53 },
			{ 0, 400, 160, 80, 16, 53 },
			{ 160, 400, 160, 80, 16, 53 },
			{ 320, 400, 160, 80, 16, 53 },
			{ 480, 400, 160, 80, 16, 53 },
			{ 640, 400, 160, 80, 16, 53 }
	};

	private String[] start_item_str = new String[] { "時鐘介紹", "認識時鐘",
			"時間問答", "鬧鐘練習", "單位換算", "應用問答", "小小畫家", "好康推薦",
			"音樂音效", "離開學堂" };
	
	/**
	 * Last second drawn on the start clock; each change plays one tick sound.
	 */
	private int start_da_flag = 0;
	private int start_fade_in_count = start_fade_in_count_default;

	/**
	 * 1 while the score overlay (點我繼續) is up. It takes every press and stops chalk on the story
	 * and say boards until it is dismissed.
	 */
	int click_menu_flag = 0;
	int click_load_flag = 1;
	int click_first_flag = 1;
	int click_item_select01 = 0xff;
	Drawable[] click_item_pic01 = new Drawable[1];
	int[] click_light_item = new int[1];
	/**
	 * One 100x100 button in the bottom right corner.
	 */
	int[][] click_item01 = { { 690, 370, 100, 100, 37, 63 } };
	private String[] click_item_str = new String[] { "點我繼續" };

	private int marker_pen_color = 0xffffffff;// 0 ~ 0xffffffff(Alpha, Red, Green, Blue)
	private int marker_pen_size = 3;
	private int marker_blackboard_clear = 0;
	/**
	 * 1 while 板擦 is chosen; strokes are then drawn 30 wide in blackboard_color.
	 */
	private int marker_blackboard_eraser = 0;

	private Drawable[] marker_item_pic01 = new Drawable[10 + 7];
	/**
	 * Rows 0..9 are colour swatches in marker_color order; rows 10..12 are 板擦, 清除 and 離開 along the
	 * bottom; rows 13..16 are 粉筆 and the three pen sizes along the top.
	 */
	private int[][] marker_item01 = { { 0, 420, 50, 60, 13, 45 },// 0
			{ 50, 420, 50, 60, 13, 45 },// 1
			{ 100, 420, 50, 60, 13, 45 },// 2
			{ 150, 420, 50, 60, 13, 45 },// 3
			{ 200, 420, 50, 60, 13, 45 },// 4
			{ 250, 420, 50, 60, 13, 45 },// 5
			{ 300, 420, 50, 60, 13, 45 },// 6
			{ 350, 420, 50, 60, 13, 45 },// 7
			{ 400, 420, 50, 60, 13, 45 },// 8
			{ 450, 420, 50, 60, 13, 45 },// 9
			{ 500, 420, 100, 60, 10, 45 },// 板擦
			{ 600, 420, 100, 60, 10, 45 },// 清除
			{ 700, 420, 100, 60, 10, 45 },// 離開
			{ 0, 0, 100, 60, 10, 45 },// 粉筆
			{ 100, 0, 50, 60, 5, 45 },// 粗
			{ 150, 0, 50, 60, 5, 45 },// 中
			{ 200, 0, 50, 60, 5, 45 }// 細
	};

	private String[] marker_item_str = new String[] { "●", "●", "●", "●", "●", "●", "●", "●",
			"●", "●", "板擦", "清除", "離開", "粉筆", "粗", "中", "細" };

	/**
	 * Rows shown lit regardless of presses: [0] the swatch, [1] 粉筆 or 板擦, [2] the pen size.
	 * marker_draw sets [3] to 0xff, which matches no row.
	 */
	private int[] marker_item_light = new int[4];

	private int marker_first_flag = 1;

	private int marker_menu_flag = 0;

	private int marker_load_flag = 1;

	private int marker_item_select01 = 0xff;

	private int marker_fade_in_count = marker_fade_in_count_default;

	/**
	 * Ten swatch colours in the order of marker rows 0..9; index 6 is white, the pen marker_draw
	 * starts with.
	 */
	private int[] marker_color = { 0xffff0000, 0xffff6100, 0xffffff00,
			0xff00ff00, 0xff0000ff, 0xff000000, 0xffffffff, 0xffa020f0,
			0xffa0522d, 0xffffc0cb };

	private int talk_first_flag = 1;
	
	private int talk_menu_flag = 0;
	
	private int talk_load_flag = 1;
	
	private int talk_item_sub = 0;
	
	private int talk_item_select01 = 0xff;
	private int talk_item_select02 = 0xff;
	
	private int talk_fade_in_count = talk_fade_in_count_default;
	
	private Drawable[][] talk_item_pic01 = new Drawable[3][2];
	private int[][] talk_item01 = { 
			{ 400, 380, 150, 100, 15, 65 }, 
			{ 550, 380, 150, 100, 15, 65 },
			{ 700, 380, 100, 100, 10, 65 },
	};
	
	private String[] talk_item_str = new String[] { 
			"上一章", "下一章", "退出", 
			};

	/**
	 * One entry per chapter; each \n starts a new line when talk_draw splits the text.
	 */
	private String[] talk_chapter_str = new String[] {
			"第一章　時鐘的指針\n時鐘上有 1 到 12 的數字。\n最短的是時針，\n較長的是分針，\n最細的是秒針。",
			"第二章　秒\n秒針走一小格是 1 秒，\n秒針走一圈是 60 秒，\n所以 1 分 = 60 秒。",
			"第三章　分\n分針走一小格是 1 分，\n分針走一圈是 60 分，\n所以 1 時 = 60 分。",
			"第四章　時\n時針走一大格是 1 時，\n時針一天走兩圈，\n所以 1 天 = 24 時。",
			"第五章　看時間\n先看時針指到幾時，\n再看分針是幾分，\n最後看秒針是幾秒。",
	};
	
	/**
	 * Parallel to recommend_game_name, both 53 long: entry i of each is the same title.
	 * recommend_touch opens entry recommend_table_select with ACTION_VIEW.
	 */
	private String[] software_url = new String[] { 
			
		"https://play.google.com/store/apps/details?id=com.free.animal.school.cht.v1",//0 動物小學堂
		"https://play.google.com/store/apps/details?id=com.free.fruit.school.cht.v1",//1 水果小學堂
		"https://play.google.com/store/apps/details?id=com.free.number2word.cht.v1",//2 123數字小學堂
		"https://play.google.com/store/apps/details?id=com.free.count123.cht.v1",//3 123數數小學堂
		"https://play.google.com/store/apps/details?id=com.free.clock.time.cht.v1",//4 時鐘小學堂
		"https://play.google.com/store/apps/details?id=com.free.color.identify.cht.v1",//5 顏色小學堂
		"https://play.google.com/store/apps/details?id=com.free.shape.identify.cht.v1",//6 形狀小學堂
		"https://play.google.com/store/apps/details?id=com.free.mps.word.cht.v1",//7 注音符號小學堂
		"https://play.google.com/store/apps/details?id=com.free.mps.pronounce.cht.v1",//8 注音發音篇
		"https://play.google.com/store/apps/details?id=com.free.mps.game.cht.v1",//9 注音遊樂篇
		"https://play.google.com/store/apps/details?id=com.free.abc.word.cht.v1",//10 ABC英文字母小學堂-基礎篇
		"https://play.google.com/store/apps/details?id=com.free.abc.arrange.cht.v1",//11 ABC英文字母小學堂-遊樂篇
		"https://play.google.com/store/apps/details?id=com.free.abc.script.cht.v1",//12 ABC英文字母小學堂-書寫體篇
		"https://play.google.com/store/apps/details?id=com.free.kk.phonetic.cht.v1",//13 KK 音標小學堂
		"https://play.google.com/store/apps/details?id=com.free.kk.pronounce.cht.v1",//14 KK 音標小學堂-發音篇
		"https://play.google.com/store/apps/details?id=com.free.kk.example.cht.v1",//15 KK 音標小學堂-範例篇
		"https://play.google.com/store/apps/details?id=com.free.en2number.cht.v1",//16 英文數字小學堂
		"https://play.google.com/store/apps/details?id=com.free.en2ordinal.cht.v1",//17 英文序數小學堂
		"https://play.google.com/store/apps/details?id=com.free.mul99tab.cht.v1",//18 九九乘法小學堂
		"https://play.google.com/store/apps/details?id=com.free.add123.cht.v1",//19 加法小學堂
		"https://play.google.com/store/apps/details?id=com.free.sub123.cht.v1",//20 減法小學堂
		"https://play.google.com/store/apps/details?id=com.free.mul123.cht.v1",//21 乘法小學堂
		"https://play.google.com/store/apps/details?id=com.free.div123.cht.v1",//22 除法小學堂
		"https://play.google.com/store/apps/details?id=com.free.four.arithmetic.cht.v1",//23 四則運算小學堂
		"https://play.google.com/store/apps/details?id=com.free.fraction.base.cht.v1",//24 分數小學堂-基礎篇
		"https://play.google.com/store/apps/details?id=com.free.fraction.advanced.cht.v1",//25 分數小學堂-進階篇
		"https://play.google.com/store/apps/details?id=com.free.fraction.add.cht.v1",//26 分數加法小學堂
		"https://play.google.com/store/apps/details?id=com.free.fraction.sub.cht.v1",//27 分數減法小學堂
		"https://play.google.com/store/apps/details?id=com.free.fraction.mul.cht.v1",//28 分數乘法小學堂
		"https://play.google.com/store/apps/details?id=com.free.fraction.div.cht.v1",//29 分數除法小學堂
		"https://play.google.com/store/apps/details?id=com.free.jp.hiragana.cht.v1",//30 五十音小學堂-平假名篇
		"https://play.google.com/store/apps/details?id=com.free.jp.katakana.cht.v1",//31 五十音小學堂-片假名篇
		"https://play.google.com/store/apps/details?id=com.free.duck2taiwan.cht.v1",//32 黃色小鴨遊台灣
		"https://play.google.com/store/apps/details?id=com.free.duck2collect.cht.v1",//33 黃色小鴨火山危機
		"https://play.google.com/store/apps/details?id=com.free.arrow2ship.cht.v1",//34 三國志《草船借箭》
		"https://play.google.com/store/apps/details?id=com.free.xmas.jigsaw.cht.v1",//35 聖誕拼圖遊樂園
		"https://play.google.com/store/apps/details?id=com.free.animal.jigsaw.cht.v1",//36 動物拼圖遊樂園
		"https://play.google.com/store/apps/details?id=com.free.fruit.jigsaw.cht.v1",//37 水果拼圖遊樂園
		"https://play.google.com/store/apps/details?id=com.free.abc.jigsaw.cht.v1",//38 ABC 英文字母順序排列比賽
		"https://play.google.com/store/apps/details?id=com.free.test2chinese101.cht.v1",//39 101國中基測國文科
		"https://play.google.com/store/apps/details?id=com.free.test2english101.cht.v1",//40 101國中基測英語科
		"https://play.google.com/store/apps/details?id=com.free.test2math101.cht.v1",//41 101國中基測數學科
		"https://play.google.com/store/apps/details?id=com.free.test2society101.cht.v1",//42 101國中基測社會科
		"https://play.google.com/store/apps/details?id=com.free.test2nature101.cht.v1",//43 101國中基測自然科
		"https://play.google.com/store/apps/details?id=com.free.ex.mpsbook.cht.v1",//44 注音符號練習簿
		"https://play.google.com/store/apps/details?id=com.free.ex.enbook.cht.v1",//45 ABC 英文字母練習簿
		"https://play.google.com/store/apps/details?id=com.free.ex.jpbook.cht.v1",//46 日文五十音練習簿
		"https://play.google.com/store/apps/details?id=com.free.ex.numberbook.cht.v1",//47 123 數字練習簿
		"https://play.google.com/store/apps/details?id=com.free.ex.cht123book.cht.v1",//48 一二三 中文數字練習簿
		"https://play.google.com/store/apps/details?id=com.free.ex.big123book.cht.v1",//49 壹貳參 中文大寫數字練習簿
		"https://play.google.com/store/apps/details?id=com.free.diff.strait3c.cht.v1",//50 兩岸用語小學堂《3C篇》
		"https://play.google.com/store/apps/details?id=com.free.diff.straitfood.cht.v1",//51 兩岸用語小學堂《飲食篇》
		"https://play.google.com/store/apps/details?id=com.free.diff.straitshopping.cht.v1",//52 兩岸用語小學堂《購物篇》
			
	};
	
	String[] recommend_game_name = new String[] { 
		"動  物  小  學  堂",//0
		"水  果  小  學  堂",//1
		"123 數 字 小 學 堂",//2
		"123 數 數 小 學 堂",//3
		"時  鐘  小  學  堂",//4
		"顏  色  小  學  堂",//5
		"形  狀  小  學  堂",//6
		"注音符號小學堂",//7
		"注音學堂《發音篇》",//8
		"注音學堂《遊樂篇》",//9
		"ABC英文字母小學堂 - 基礎篇",//10
		"ABC英文字母小學堂 - 遊樂篇",//11
		"ABC英文字母小學堂-書寫體篇",//12
		"KK 音標小學堂",//13
		"KK 音標小學堂《發音篇》",//14
		"KK 音標小學堂《範例篇》",//15
		"英文數字小學堂",//16
		"英文序數小學堂",//17
		"九九乘法小學堂",//18
		"加  法  小  學  堂",//19
		"減  法  小  學  堂",//20
		"乘  法  小  學  堂",//21
		"除  法  小  學  堂",//22
		"四則運算小學堂",//23
		"分數小學堂《基礎篇》",//24
		"分數小學堂《進階篇》",//25
		"分數加法小學堂",//26
		"分數減法小學堂",//27
		"分數乘法小學堂",//28
		"分數除法小學堂",//29
		"五十音小學堂《平假名篇》",//30
		"五十音小學堂《片假名篇》",//31
		"黃色小鴨遊台灣",//32
		"黃色小鴨火山危機",//33
		"三國志《草船借箭》",//34
		"聖誕拼圖遊樂園",//35
		"動物拼圖遊樂園",//36
		"水果拼圖遊樂園",//37
		"ABC 英文字母順序排列比賽",//38
		"101國中基測國文科",//39
		"101國中基測英語科",//40
		"101國中基測數學科",//41
		"101國中基測社會科",//42
		"101國中基測自然科",//43
		"注音符號練習簿",//44
		"ABC英文字母練習簿",//45
		"日文五十音練習簿",//46
		"123數字練習簿",//47
		"一二三中文數字練習簿",//48
		"壹貳參中文大寫數字練習簿",//49
		"兩岸用語小學堂《3C篇》",//50
		"兩岸用語小學堂《飲食篇》",//51
		"兩岸用語小學堂《購物篇》",//52
	};
	
	int recommend_first_flag = 1;
	
	int recommend_load_flag = 1;
	
	/**
	 * Index of the title shown, 0..52; the modulo in recommend_touch keeps it in range.
	 */
	int recommend_table_select = 0;
	
	int recommend_item_touch_flag = 0;
	
	int recommend_menu_flag = 0;
	
	int recommend_item_select01 = 0xff;
	
	int recommend_fade_in_count = recommend_fade_in_count_default;
	
	/**
	 * [0] is the category row that recommend_draw lights, recomputed every frame from
	 * recommend_table_select.
	 */
	int[] recommend_light_item = new int[2];
	
	/**
	 * The first title of each category row 0 to 8, as software_url's comments number them.
	 */
	int[] recommend_group_first = new int[] { 0, 7, 10, 18, 30, 32, 39, 44, 50 };
	
	Drawable[] recommend_item_pic01 = new Drawable[12 + 1];
	/**
	 * Rows 0..8 are categories and line up with recommend_group_first; row 9 opens the title's
	 * store page, rows 10 and 11 step through titles, and row 12 exits.
	 */
	int[][] recommend_item01 = {
			{ 0, 0, 160, 60, 15, 41 },// 幼 教
			{ 0, 60, 160, 60, 15, 41 },// 注 音
			{ 0, 120, 160, 60, 15, 41 },// 英 文
			{ 0, 180, 160, 60, 15, 41 },// 數 學
			{ 0, 240, 160, 60, 15, 41 },// 日 文
			{ 0, 300, 160, 60, 15, 41 },// 遊 戲
			{ 0, 360, 160, 60, 15, 41 },// 基 測
			{ 0, 420, 160, 60, 15, 41 },// 練 習
			{ 160, 0, 160, 60, 15, 41 },// 其 他
			{ 160, 420, 200, 60, 15, 41 },// 感 謝 支 持
			{ 360, 420, 160, 60, 15, 41 },// 上 一 個
			{ 520, 420, 160, 60, 15, 41 },// 下 一 個
			{ 680, 420, 120, 60, 15, 41 } // 退 出
			
	};
	
	String[] recommend_item_str = new String[] { 
			"幼 教 類",//0
			"注 音 類",//1
			"英 文 類",//2
			"數 學 類",//3
			"日 文 類",//4
			"遊 戲 類",//5
			"基 測 類",//6
			"練 習 簿",//7
			"其 他 類",//8
			"感 謝 支 持",//9
			"上 一 個",//10
			"下 一 個",//11
			"退  出",//12
	};
    
	/**
	 * Replaces the player with a new looping one for the given raw resource and starts it, but
	 * only while music is on. The old player is reset and released first; the empty MediaPlayer
	 * from onCreate is what the first call releases.
	 */
	private void play_music(int music01) {
		if (music_enable == 1) {
			try {
				music_mp01.reset();
				music_mp01.release();
				music_mp01 = MediaPlayer.create(KMOActivity.this, music01);
				music_mp01.setLooping(true);
				music_mp01.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Like play_music, but stops the old player first and lets exceptions through. music_touch
	 * calls it only after setting music_enable to 1, which this check needs.
	 */
	private void play_music_save(int music01) {
		if (music_enable == 1) {
			music_mp01.stop();
			music_mp01.reset();
			music_mp01.release();
			music_mp01 = MediaPlayer.create(KMOActivity.this, music01);
			music_mp01.setLooping(true);
			music_mp01.start();
		}
	}
	
	private AdView mAdView;
	
	/**
	 * Adds a banner AdView over the game view, at the right edge of the content frame, then
	 * requests an ad. addContentView keeps the existing view, so this must run after
	 * setContentView, which replaces the content.
	 */
	private void setupAds() {
	    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT,
	            FrameLayout.LayoutParams.WRAP_CONTENT,	            
	            Gravity.RIGHT);	 
	    mAdView = new AdView(this);
	    mAdView.setAdSize(AdSize.BANNER);
	    mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    addContentView(mAdView, params);
	    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    mAdView.loadAd(adRequestBuilder.build());
	}
		
    /**
     * Order matters: the window feature is requested before setContentView, the scale values are
     * set before KMOPlay can draw or map a touch, and the sound ids exist before any screen plays
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 隱藏標題列
    	
        // Each repeats from 10 ms on, every 990, 90 and 40 ms; the *_time_set tick counts are
        // measured in the 90 ms period.
        timer02.schedule(new timerTask02(), 10, 990);
    	timer03.schedule(new timerTask03(), 10, 90);
    	timer04.schedule(new timerTask04(), 10, 40);
		
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		DisplayMetrics dm = new DisplayMetrics();
    	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	int w_screen = dm.widthPixels;
    	int h_screen = dm.heightPixels;
    	
    	screen_width = w_screen;
    	screen_height = h_screen;
    	
		// One ratio per axis from the 800x480 design; the smaller one is used for both axes so
		// nothing is cut off.
		width_ratio = (float) w_screen / fix_screen_width;
		height_ratio = (float) h_screen / fix_screen_height;
		
		// Display taller than 5:3: the canvas fills the width and sits at the bottom. For example,
		// 800x600 gives ratio 1 and screen_top 600 - 480 = 120.
		if(width_ratio < height_ratio) {
			common_ratio = width_ratio;
			
			screen_left = 0;
			screen_top = h_screen - (int) (width_ratio * fix_screen_height);
			
		}
		else if(height_ratio < width_ratio) {
			// Display wider than 5:3: the canvas fills the height and is centred across. For
			// example, 1280x720 gives ratio 1.5 and screen_left (1280 - 1200) / 2 = 40.
			common_ratio = height_ratio;
			
			screen_left = (w_screen - (int) (height_ratio * fix_screen_width)) / 2;
			screen_top = 0;
			
		}
		else {
			// Exactly 5:3: the canvas fills the display with no offset.
			common_ratio = width_ratio;
			
			screen_left = 0;
			screen_top = 0;
			
		}
		
		// Scaled canvas size; screen_right and screen_bottom are its far edges on the display.
		final_width = (int)(common_ratio * fix_screen_width);
		final_height = (int)(common_ratio * fix_screen_height);
		screen_right = final_width + screen_left;
		screen_bottom = final_height + screen_top;
		
		pointerCount = 0;
		
		touchxy[0][0] = 0;
		touchxy[1][0] = 0;
		touchxy[2][0] = 0;
		
		// An empty player, so the first play_music call has one to reset and release.
		music_mp01 = new MediaPlayer();
		
		// Up to 20 clips at once on the music stream; each load returns the sound id later passed
		// to play_sound.
		sound_pool01 = new SoundPool(20, AudioManager.STREAM_MUSIC, 5);
		
		touch_sound01 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound01, 1);
		touch_sound02 = sound_pool01.load(KMOActivity.this, R.raw.touch_sound02, 1);
		
		good_sound01 = sound_pool01.load(KMOActivity.this, R.raw.good01, 1);
		
		oil_sound01[0] = sound_pool01.load(KMOActivity.this, R.raw.oil_a00, 1);
		oil_sound01[1] = sound_pool01.load(KMOActivity.this, R.raw.oil_b00, 1);
		
		hour_voice01 = sound_pool01.load(KMOActivity.this, R.raw.hour01, 1);
		minute_voice01 = sound_pool01.load(KMOActivity.this, R.raw.minute01, 1);
		second_voice01 = sound_pool01.load(KMOActivity.this, R.raw.second01, 1);
		da_voice01 = sound_pool01.load(KMOActivity.this, R.raw.da01, 1);
		
		// Three voices (rows a, b and c) of the counting words 0..10; read_number builds any
		// number from 0 to 59 out of these.
		number_voice[0][0] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a00, 1);
		number_voice[0][1] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a01, 1);
		number_voice[0][2] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a02, 1);
		number_voice[0][3] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a03, 1);
		number_voice[0][4] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a04, 1);
		number_voice[0][5] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a05, 1);
		number_voice[0][6] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a06, 1);
		number_voice[0][7] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a07, 1);
		number_voice[0][8] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a08, 1);
		number_voice[0][9] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a09, 1);
		number_voice[0][10] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_a10, 1);
		
		number_voice[1][0] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b00, 1);
		number_voice[1][1] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b01, 1);
		number_voice[1][2] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b02, 1);
		number_voice[1][3] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b03, 1);
		number_voice[1][4] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b04, 1);
		number_voice[1][5] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b05, 1);
		number_voice[1][6] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b06, 1);
		number_voice[1][7] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b07, 1);
		number_voice[1][8] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b08, 1);
		number_voice[1][9] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b09, 1);
		number_voice[1][10] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_b10, 1);

		number_voice[2][0] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c00, 1);
		number_voice[2][1] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c01, 1);
		number_voice[2][2] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c02, 1);
		number_voice[2][3] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c03, 1);
		number_voice[2][4] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c04, 1);
		number_voice[2][5] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c05, 1);
		number_voice[2][6] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c06, 1);
		number_voice[2][7] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c07, 1);
		number_voice[2][8] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c08, 1);
		number_voice[2][9] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c09, 1);
		number_voice[2][10] = sound_pool01.load(KMOActivity.this, R.raw.number_voc_c10, 1);
		
		// Two sets of five pass clips and five fail clips for ex_judge.
		pass_voice[0][0] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a00, 1);
		pass_voice[0][1] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a01, 1);
		pass_voice[0][2] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a02, 1);
		pass_voice[0][3] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a03, 1);
		pass_voice[0][4] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_a04, 1);
		
		pass_voice[1][0] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_b00, 1);
		pass_voice[1][1] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_b01, 1);
		pass_voice[1][2] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_b02, 1);
		pass_voice[1][3] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_b03, 1);
		pass_voice[1][4] = sound_pool01.load(KMOActivity.this, R.raw.pass_voc_b04, 1);
		
		fail_voice[0][0] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a00, 1);
		fail_voice[0][1] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a01, 1);
		fail_voice[0][2] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a02, 1);
		fail_voice[0][3] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a03, 1);
		fail_voice[0][4] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_a04, 1);
		
		fail_voice[1][0] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_b00, 1);
		fail_voice[1][1] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_b01, 1);
		fail_voice[1][2] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_b02, 1);
		fail_voice[1][3] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_b03, 1);
		fail_voice[1][4] = sound_pool01.load(KMOActivity.this, R.raw.fail_voc_b04, 1);
		
		// The game view becomes the content; setupAds then layers the banner over it.
		setContentView(new KMOPlay(KMOActivity.this));	

		setupAds();		

	}

	/**
	 * Leaving the app pauses the track; coming back plays it again once the start menu has started
	 * it and music is on.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (music_mp01.isPlaying())
			music_mp01.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (music_enable == 1 && music_load_flag == 0)
			music_mp01.start();
	}

	/**
	 * Stops the timer threads and frees the players' native resources.
	 */
	@Override
	protected void onDestroy() {
		timer01.cancel();
		timer02.cancel();
		timer03.cancel();
		timer04.cancel();
		music_mp01.release();
		sound_pool01.release();
		super.onDestroy();
	}

	/**
	 * MENU and BACK are always consumed. BACK on the start menu opens the exit screen. Either key
	 * on any other screen returns to the start menu and resets its fade count and first flag. MENU
	 * on the start menu does nothing. go_back passes a null event, which works because this path
	 * never reads it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
	    if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK) 
	    {
		if(start_menu_flag == 1 && keyCode == KeyEvent.KEYCODE_BACK)
		{
			game_exit_fade_in_count = game_exit_fade_in_count_default;
			game_exit_flag = 1;
			game_exit_first_flag = 1;
			start_menu_flag = 0;
                    
		}
		else if(start_menu_flag == 0)
		{
			// Every screen and overlay flag is cleared, so a stale click_menu_flag cannot take the
			// start menu's presses and the next screen chosen is the only one set.
			story_menu_flag = 0;
			operate_menu_flag = 0;
			chapter_menu_flag = 0;
			app_menu_flag = 0;
			say_menu_flag = 0;
			talk_menu_flag = 0;
			marker_menu_flag = 0;						
			recommend_menu_flag = 0;
            
			music_menu_flag = 0;
			game_exit_flag = 0;
			click_menu_flag = 0;
            
			start_fade_in_count = start_fade_in_count_default;
			start_menu_flag = 1;
			start_first_flag = 1;			
            
			
		}
	        return true;
	    }
	    return super.onKeyDown(keyCode, event); 
	}
	
	/**
	 * A value from From to To inclusive. The modulus To + 1 - From counts the choices:
	 * getRandom(1, 12) takes a remainder 0..11 and adds 1.
	 */
	final int getRandom(int From, int To) {
        random_function = Math.abs(new Random().nextInt()) % (To + 1 - From) + From;
        if (random_function == To + 1)
            random_function--;
        return random_function;
    }//get_random method
	
	/**
	 * A value from from to to inclusive, drawn from a Random seeded with the current time in
	 * milliseconds.
	 */
	private int TimeMillisRandom(int from, int to)
    {
		Random r = new Random();
		r.setSeed(System.currentTimeMillis());
		
		return from + r.nextInt(to - from + 1);
    }
	
	
	/**
	 * The view of every screen. It draws on the 800x480 design canvas, translated by screen_left,
	 * screen_top and scaled by common_ratio, maps each touch back onto it, and redraws itself after
	 * every frame. A button acts when it is pressed and shows its lit picture while it is held.
	 */
	public class KMOPlay extends View {
		/**
		 * Shared by all drawing; onDraw resets its colour to white each frame, and the helpers set
		 * size, colour and stroke width as they go.
		 */
		private Paint paint01 = new Paint();
		private Drawable button_light_pic01;
		/**
		 * The chalk layer shared by the marker, story and say boards. It has the design size, so
		 * design touch coordinates index it directly, and draw_board draws it at the design
		 * origin. Each of those screens erases it to transparent when entered.
		 */
		private Bitmap marker_bitmap01 = Bitmap.createBitmap(fix_screen_width, fix_screen_height, Bitmap.Config.ARGB_8888);
		private Canvas marker_canvas01 = new Canvas(marker_bitmap01);

		/**
		 * Loads the pictures and fills every button table. Tables with one picture per row get
		 * button01 and take button02 from button_light_pic01 when lit; tables with two pictures
		 * per row hold button01 as [0] and button02 as [1].
		 */
		public KMOPlay(Context context) {
			super(context);
			paint01.setAntiAlias(true);
			paint01.setStrokeCap(Paint.Cap.ROUND);
			clock_pic01[0] = getResources().getDrawable(R.drawable.clock_face01);
			clock_center_pic01 = getResources().getDrawable(R.drawable.clock_center01);
			hour_needle01 = getResources().getDrawable(R.drawable.hour_needle01);
			minute_needle01 = getResources().getDrawable(R.drawable.minute_needle01);
			second_needle01 = getResources().getDrawable(R.drawable.second_needle01);
			music_pic01 = getResources().getDrawable(R.drawable.music_icon01);
			sound_pic01 = getResources().getDrawable(R.drawable.sound_icon01);
			forbid_pic01 = getResources().getDrawable(R.drawable.forbid01);
			// One pass picture and one fail picture serve all four quiz screens.
			chapter_pass_pic01 = app_pass_pic01 = story_pass_pic01 = say_pass_pic01 = getResources().getDrawable(R.drawable.pass01);
			chapter_fail_pic01 = app_fail_pic01 = story_fail_pic01 = say_fail_pic01 = getResources().getDrawable(R.drawable.fail01);
			
			Drawable button_pic01 = getResources().getDrawable(R.drawable.button01);
			button_light_pic01 = getResources().getDrawable(R.drawable.button02);
			for (Drawable[] table : new Drawable[][] { start_item_pic01, music_item_pic01, game_exit_item_pic01,
					marker_item_pic01, recommend_item_pic01, click_item_pic01 })
				Arrays.fill(table, button_pic01);
			for (Drawable[][] table : new Drawable[][][] { talk_item_pic01, operate_item_pic01, chapter_item_pic01,
					app_item_pic01, story_item_pic01, say_item_pic01 })
				for (Drawable[] pic : table) {
					pic[0] = button_pic01;
					pic[1] = button_light_pic01;
				}
		}

		/**
		 * Fills the display, then maps the design canvas onto it: translate first, then scale, so
		 * design x lands at screen_left + x * common_ratio. For example, 800 lands at 40 + 1200 =
		 * 1240 on a 1280x720 display.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(0xff203048);
			canvas.save();
			canvas.translate(screen_left, screen_top);
			canvas.scale((float) common_ratio, (float) common_ratio);
			paint01.setColor(0xffffffff);
			
			// Only the first set flag is drawn; the quiz screens draw the score overlay
			// themselves.
			if (start_menu_flag == 1)
				start_draw(canvas);
			else if (talk_menu_flag == 1)
				talk_draw(canvas);
			else if (operate_menu_flag == 1)
				operate_draw(canvas);
			else if (chapter_menu_flag == 1)
				chapter_draw(canvas);
			else if (app_menu_flag == 1)
				app_draw(canvas);
			else if (story_menu_flag == 1)
				story_draw(canvas);
			else if (say_menu_flag == 1)
				say_draw(canvas);
			else if (marker_menu_flag == 1)
				marker_draw(canvas);
			else if (recommend_menu_flag == 1)
				recommend_draw(canvas);
			else if (music_menu_flag == 1)
				music_draw(canvas);
			else if (game_exit_flag == 1)
				game_exit_draw(canvas);
			
			canvas.restore();
			// Requests the next frame at once, so the view redraws without pause; the live clocks,
			// the read-outs and the answer pauses all rely on this.
			invalidate();
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			getAction_value = event.getAction();
			// The inverse of onDraw's transform: (1240 - 40) / 1.5 = 800 in design units. Touches
			// on the bars outside the canvas map to negative or out-of-range values and hit no
			// button.
			x_cursor_temp = (int) ((event.getX() - screen_left) / common_ratio);
			y_cursor_temp = (int) ((event.getY() - screen_top) / common_ratio);
			touch_down = getAction_value == MotionEvent.ACTION_UP ? 0 : 1;
			
			// A fresh press starts a new stroke instead of joining the previous stroke's last
			// point.
			if (getAction_value == MotionEvent.ACTION_DOWN)
				touch_flag01 = 0;
			// Chalk is drawn for every action, moves included, before buttons are considered; the
			// eraser paints in board colour at width 30.
			if (marker_menu_flag == 1)
				board_touch(marker_blackboard_left, marker_blackboard_up, marker_blackboard_right, marker_blackboard_down,
						marker_blackboard_eraser == 1 ? blackboard_color : marker_pen_color,
						marker_blackboard_eraser == 1 ? 30 : marker_pen_size);
			else if (story_menu_flag == 1 && click_menu_flag == 0)
				board_touch(story_blackboard_left, story_blackboard_up, story_blackboard_right, story_blackboard_down,
						story_pen_color, story_pen_size);
			else if (say_menu_flag == 1 && click_menu_flag == 0)
				board_touch(say_blackboard_left, say_blackboard_up, say_blackboard_right, say_blackboard_down,
						say_pen_color, say_pen_size);
			// Buttons act on the press only; moves and the release stop here.
			if (getAction_value != MotionEvent.ACTION_DOWN)
				return true;
			
			// The score overlay takes every press until 點我繼續 is hit; the screen beneath it then
			// shows again.
			if (click_menu_flag == 1) {
				click_item_select01 = item_hit(click_item01, 0);
				if (click_item_select01 == 0)
					click_menu_flag = 0;
			} else if (start_menu_flag == 1) {
				start_item_select01 = item_hit(start_item01, 0);
				start_touch();
			} else if (talk_menu_flag == 1) {
				talk_item_select01 = item_hit(talk_item01, 0);
				talk_touch();
			} else if (operate_menu_flag == 1) {
				// The second argument is how many leading rows are keys that sound touch_sound02:
				// six ＋/－ rows here, and ten digit rows for story and say.
				operate_item_select01 = item_hit(operate_item01, 6);
				operate_touch();
			} else if (chapter_menu_flag == 1) {
				chapter_item_select01 = item_hit(chapter_item01, 6);
				chapter_touch();
			} else if (app_menu_flag == 1) {
				app_item_select01 = item_hit(app_item01, 6);
				app_touch();
			} else if (story_menu_flag == 1) {
				story_item_select01 = item_hit(story_item01, 10);
				story_touch();
			} else if (say_menu_flag == 1) {
				say_item_select01 = item_hit(say_item01, 10);
				say_touch();
			} else if (marker_menu_flag == 1) {
				marker_item_select01 = item_hit(marker_item01, 0);
				marker_touch();
			} else if (recommend_menu_flag == 1) {
				recommend_item_select01 = item_hit(recommend_item01, 0);
				recommend_touch();
			} else if (music_menu_flag == 1) {
				music_item_select01 = item_hit(music_item01, 0);
				music_touch();
			} else if (game_exit_flag == 1) {
				game_exit_item_select01 = item_hit(game_exit_item01, 0);
				if (game_exit_item_select01 == 0) {
					music_mp01.stop();
					finish();
				} else if (game_exit_item_select01 == 1)
					go_back();
			}
			return true;
		}

		/**
		 * The row of item whose rectangle holds the touch, or 0xff. Rows below keys are ＋/－ or
		 * digit keys and sound touch_sound02, the others touch_sound01.
		 */
		private int item_hit(int[][] item, int keys) {
			for (int i = 0; i < item.length; i++) {
				// Rectangles are half-open, x in [x, x + width), so buttons that meet, such as
				// start rows at 0 and 160, never both match; the first matching row wins.
				if (x_cursor_temp >= item[i][0] && x_cursor_temp < item[i][0] + item[i][2]
						&& y_cursor_temp >= item[i][1] && y_cursor_temp < item[i][1] + item[i][3]) {
					play_sound(i < keys ? touch_sound02 : touch_sound01);
					return i;
				}
			}
			// 0xff matches no case in any *_touch handler, so a press that hits no button does
			// nothing.
			return 0xff;
		}

		/**
		 * Full volume on both channels, no loop and normal rate, and only while effects are on.
		 */
		private void play_sound(int sound) {
			if (sound_enable == 1)
				sound_pool01.play(sound, 1, 1, 0, 0, 1);
		}

		/**
		 * What BACK does in onKeyDown: back to the start menu.
		 */
		private void go_back() {
			KMOActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}

		/**
		 * Stretches the picture over the row's rectangle and writes the label at the row's
		 * offsets, in paint01's current size and colour.
		 */
		private void draw_item(Canvas canvas, int[] item, Drawable pic, String str) {
			pic.setBounds(item[0], item[1], item[0] + item[2], item[1] + item[3]);
			pic.draw(canvas);
			canvas.drawText(str, item[0] + item[4], item[1] + item[5], paint01);
		}

		/**
		 * A row is lit if light lists it, or if it is the selected row while the finger is still
		 * down; 0xff entries match nothing.
		 */
		private boolean item_lit(int i, int select, int[] light) {
			for (int row : light)
				if (row == i)
					return true;
			return touch_down == 1 && select == i;
		}

		/**
		 * Draws every row with its label; the pressed row and the rows in light show the lit picture.
		 */
		private void draw_table(Canvas canvas, int[][] item, String[] str, Drawable[] pic, int select, int... light) {
			for (int i = 0; i < item.length; i++)
				draw_item(canvas, item[i], item_lit(i, select, light) ? button_light_pic01 : pic[i], str[i]);
		}

		private void draw_table(Canvas canvas, int[][] item, String[] str, Drawable[][] pic, int select, int... light) {
			for (int i = 0; i < item.length; i++)
				draw_item(canvas, item[i], pic[i][item_lit(i, select, light) ? 1 : 0], str[i]);
		}

		private void draw_text(Canvas canvas, String str, int x, int y, int size) {
			paint01.setTextSize(size);
			canvas.drawText(str, x, y, paint01);
		}

		/**
		 * Face, then the hour hand at h*30 + m/2 degrees, the minute hand at m*6 and the second hand at
		 * s*6, each turned about the centre (x, y), for time { h, m, s }.
		 */
		private void draw_clock(Canvas canvas, int x, int y, int r, int[] time) {
			clock_pic01[clock_select].setBounds(x - r, y - r, x + r, y + r);
			clock_pic01[clock_select].draw(canvas);
			// The hands are r/2, 3r/4 and 9r/10 long and 12, 8 and 3 wide. For example, 3:30:15
			// turns them 90 + 15 = 105, 180 and 90 degrees.
			draw_needle(canvas, hour_needle01, x, y, r / 2, 12, time[0] * 30 + time[1] / 2f);
			draw_needle(canvas, minute_needle01, x, y, r * 3 / 4, 8, time[1] * 6);
			draw_needle(canvas, second_needle01, x, y, r * 9 / 10, 3, time[2] * 6);
			// The centre cap is drawn last, so it covers the inner ends of the hands.
			clock_center_pic01.setBounds(x - r / 10, y - r / 10, x + r / 10, y + r / 10);
			clock_center_pic01.draw(canvas);
		}

		/**
		 * The hand is drawn pointing up from (x, y) on a canvas rotated about that point, so 0
		 * degrees is 12 o'clock and positive angles turn clockwise; save and restore keep the
		 * rotation off later drawing.
		 */
		private void draw_needle(Canvas canvas, Drawable pic, int x, int y, int length, int width, float degree) {
			canvas.save();
			canvas.rotate(degree, x, y);
			pic.setBounds(x - width / 2, y - length, x + width / 2, y);
			pic.draw(canvas);
			canvas.restore();
		}

		private void real_time(int[] time) {
			mCalendar = Calendar.getInstance();
			// Calendar.HOUR runs 0..11; adding 11, taking mod 12 and adding 1 gives 1..12. For
			// example, 0 becomes 11 % 12 + 1 = 12 and 5 stays 16 % 12 + 1 = 5.
			time[0] = (mCalendar.get(Calendar.HOUR) + 11) % 12 + 1;
			time[1] = mCalendar.get(Calendar.MINUTE);
			time[2] = mCalendar.get(Calendar.SECOND);
		}

		/**
		 * Rows 0/1 ＋/－ the hour within 1..12, rows 2/3 the minute and 4/5 the second within 0..59.
		 */
		private void time_adjust(int[] time, int row) {
			// Even rows add one and odd rows subtract one; for rows 2..5, row / 2 picks time[1] or
			// time[2]. For example, minute 0 minus one gives (0 - 1 + 60) % 60 = 59.
			int step = row % 2 == 0 ? 1 : -1;
			// Adding 11 before the modulo keeps the hour in 1..12: 12 + 1 gives 24 % 12 + 1 = 1,
			// and 1 - 1 gives 11 % 12 + 1 = 12.
			if (row < 2)
				time[0] = (time[0] + step + 11) % 12 + 1;
			else
				time[row / 2] = (time[row / 2] + step + 60) % 60;
		}

		/**
		 * Labels of a table whose rows from row on show value's entries before their word, ? for an
		 * empty (-1) one.
		 */
		private String[] value_str(String[] str, int[] value, int row) {
			// Works on a copy so the shared label array keeps its plain words. For example, { 3,
			// 30, 0 } from row 10 gives the labels 3 時, 30 分 and 0 秒.
			String[] label = str.clone();
			for (int k = 0; k < value.length; k++)
				label[row + k] = (value[k] < 0 ? "?" : value[k]) + " " + str[row + k];
			return label;
		}

		/**
		 * Appends the counting words of number (0..59) to read_voice from pos as clips of
		 * number_voice[voice_select]: 0..10 as they are, 11..19 as 十 and the unit, 20..59 as the tens, 十, then the
		 * unit unless it is 0. Returns the next pos.
		 */
		int read_number(int number, int pos) {
			// Worked cases: 37 gives 3, 十, 7; 20 gives 2, 十 and stops; 15 gives 十, 5; 10 gives the
			// single 十 clip. At most three clips per number, so three numbers and their unit words
			// fit in read_voice's 12 slots.
			if (number >= 20)
				read_voice[pos++] = number_voice[voice_select][number / 10];
			if (number > 10) {
				read_voice[pos++] = number_voice[voice_select][10];
				number %= 10;
				if (number == 0)
					return pos;
			}
			read_voice[pos++] = number_voice[voice_select][number];
			return pos;
		}

		/**
		 * A digit key's value: the digit appended to value (-1 is empty) while value is below limit.
		 */
		private int digit_add(int value, int digit, int limit) {
			// With limit 10: -1 then 5 gives 5, then 3 gives 53, and after that any digit leaves
			// 53. A leading 0 is dropped: 0 then 5 gives 5.
			return value < limit ? Math.max(value, 0) * 10 + digit : value;
		}

		/**
		 * "第 N 題" while a series runs, the score, and the pass or fail mark centred on (x, y).
		 */
		private void draw_ex(Canvas canvas, int start, int count, int score, Drawable mark, int x, int y) {
			draw_text(canvas, (start == 1 ? "第 " + (count + 1) + " 題　" : "") + "分數 " + score, 10, 40, 32);
			if (mark != null) {
				// The mark is 200x200.
				mark.setBounds(x - 100, y - 100, x + 100, y + 100);
				mark.draw(canvas);
			}
		}

		/**
		 * Plays a random pass or fail voice; returns the *_ex_respond_flag for the answer.
		 */
		private int ex_judge(boolean right) {
			// Picks one of the two rows and one of the five clips in it.
			play_sound((right ? pass_voice : fail_voice)[TimeMillisRandom(0, 1)][TimeMillisRandom(0, 4)]);
			return right ? 1 : 0;
		}

		/**
		 * The end of a series: the 點我繼續 overlay with the final score. Returns the *_ex_start that
		 * leaves the screen idle.
		 */
		private int ex_finish(int score) {
			click_menu_flag = 1;
			// A full 100 plays good_sound01; any other score plays one of the two oil_sound01
			// clips.
			play_sound(score == 100 ? good_sound01 : oil_sound01[TimeMillisRandom(0, 1)]);
			return 0;
		}

		/**
		 * Dims everything drawn so far, writes the score large, then draws the single 點我繼續 button.
		 */
		private void click_draw(Canvas canvas, int score) {
			canvas.drawColor(0xc0000000);
			draw_text(canvas, score + " 分", 300, 260, 80);
			paint01.setTextSize(15);
			draw_table(canvas, click_item01, click_item_str, click_item_pic01, click_item_select01);
		}

		/**
		 * Writes on the blackboard within the bounds: a line from the last point to the touch.
		 */
		private void board_touch(int left, int up, int right, int down, int color, int size) {
			// Leaving the board ends the stroke, so coming back in starts a new stroke instead of
			// drawing a line across the edge.
			if (x_cursor_temp < left || x_cursor_temp > right || y_cursor_temp < up || y_cursor_temp > down) {
				touch_flag01 = 0;
				return;
			}
			// First point of a stroke: the line has zero length, and the round cap leaves a dot.
			if (touch_flag01 == 0) {
				position_x1 = x_cursor_temp;
				position_y1 = y_cursor_temp;
			}
			paint01.setColor(color);
			paint01.setStrokeWidth(size);
			marker_canvas01.save();
			// The clip keeps thick strokes near the edge inside the board.
			marker_canvas01.clipRect(left, up, right, down);
			marker_canvas01.drawLine(position_x1, position_y1, x_cursor_temp, y_cursor_temp, paint01);
			marker_canvas01.restore();
			position_x1 = x_cursor_temp;
			position_y1 = y_cursor_temp;
			// After ACTION_UP this is 0, so the next touch starts a new stroke.
			touch_flag01 = touch_down;
		}

		/**
		 * Board colour first, then the chalk layer on top; strokes the eraser drew in
		 * blackboard_color hide earlier chalk. paint01 goes back to white for the labels.
		 */
		private void draw_board(Canvas canvas, int left, int up, int right, int down) {
			paint01.setColor(blackboard_color);
			canvas.drawRect(left, up, right, down, paint01);
			canvas.drawBitmap(marker_bitmap01, 0, 0, null);
			paint01.setColor(0xffffffff);
		}

		/**
		 * The three formulas of 時間公式, in the blackboard's top right corner.
		 */
		private void draw_prompt(Canvas canvas) {
			paint01.setColor(0xffffff80);
			draw_text(canvas, "1 天 = 24 時", 350, 215, 26);
			draw_text(canvas, "1 時 = 60 分", 350, 250, 26);
			draw_text(canvas, "1 分 = 60 秒", 350, 285, 26);
			paint01.setColor(0xffffffff);
		}

		private void start_draw(Canvas canvas) {
			// Runs on entry. music_load_flag lets the track start only the first time the start
			// menu shows; later returns leave it playing.
			if (start_first_flag == 1) {
				start_first_flag = 0;
				if (music_load_flag == 1) {
					music_load_flag = 0;
					play_music(R.raw.music01);
				}
			}
			real_time(start_ex_ans01);
			// Plays the tick once each time the displayed second changes.
			if (start_ex_ans01[2] != start_da_flag) {
				start_da_flag = start_ex_ans01[2];
				play_sound(da_voice01);
			}
			draw_clock(canvas, 400, 175, 140, start_ex_ans01);
			paint01.setTextSize(32);
			draw_table(canvas, start_item01, start_item_str, start_item_pic01, start_item_select01);
		}

		/**
		 * Opens the chosen screen: its menu flag shows it, and its first flag makes its draw
		 * method reset it on the next frame. A miss (0xff) returns before start_menu_flag is
		 * cleared, so the menu stays up.
		 */
		private void start_touch() {
			switch (start_item_select01) {
			case 0:
				talk_menu_flag = talk_first_flag = 1;
				break;
			case 1:
				operate_menu_flag = operate_first_flag = 1;
				break;
			case 2:
				chapter_menu_flag = chapter_first_flag = 1;
				break;
			case 3:
				app_menu_flag = app_first_flag = 1;
				break;
			case 4:
				story_menu_flag = story_first_flag = 1;
				break;
			case 5:
				say_menu_flag = say_first_flag = 1;
				break;
			case 6:
				marker_menu_flag = marker_first_flag = 1;
				break;
			case 7:
				recommend_menu_flag = recommend_first_flag = 1;
				break;
			case 8:
				music_menu_flag = music_first_flag = 1;
				break;
			case 9:
				game_exit_flag = game_exit_first_flag = 1;
				break;
			default:
				return;
			}
			start_menu_flag = 0;
		}

		private void game_exit_draw(Canvas canvas) {
			paint01.setTextSize(20);
			draw_table(canvas, game_exit_item01, game_exit_item_str, game_exit_item_pic01, game_exit_item_select01);
		}

		/**
		 * Draws the icon and, while the feature is off, the forbid picture over it.
		 */
		private void draw_icon(Canvas canvas, Drawable pic, int x, int y, int width, int height, int enable) {
			pic.setBounds(x, y, x + width, y + height);
			pic.draw(canvas);
			if (enable == 0) {
				forbid_pic01.setBounds(x, y, x + width, y + height);
				forbid_pic01.draw(canvas);
			}
		}

		private void music_draw(Canvas canvas) {
			draw_icon(canvas, music_pic01, music_addr_x, music_addr_y, music_pic_x, music_pic_y, music_enable);
			draw_icon(canvas, sound_pic01, sound_addr_x, sound_addr_y, sound_pic_x, sound_pic_y, sound_enable);
			paint01.setTextSize(20);
			draw_table(canvas, music_item01, music_item_str, music_item_pic01, music_item_select01);
		}

		/**
		 * Turning music off pauses the player. Turning it on sets music_enable first, since
		 * play_music_save checks it, then restarts the track on a new player. Row 1 flips
		 * sound_enable between 0 and 1.
		 */
		private void music_touch() {
			if (music_item_select01 == 0) {
				if (music_enable == 1) {
					music_mp01.pause();
					music_enable = 0;
				} else {
					music_enable = 1;
					play_music_save(R.raw.music01);
				}
			} else if (music_item_select01 == 1)
				sound_enable = 1 - sound_enable;
			else if (music_item_select01 == 2)
				go_back();
		}

		/**
		 * 12:00:00, the blank time for answers and for the 認識時鐘 clock.
		 */
		private void clear_time(int[] time) {
			time[0] = 12;
			time[1] = time[2] = 0;
		}

		/**
		 * A random question time: hour 1..12, minute and second 0..59.
		 */
		private void random_time(int[] time) {
			time[0] = getRandom(1, 12);
			time[1] = getRandom(0, 59);
			time[2] = getRandom(0, 59);
		}

		private void talk_draw(Canvas canvas) {
			// Entering always starts at the first chapter.
			if (talk_first_flag == 1) {
				talk_first_flag = talk_item_sub = 0;
			}
			real_time(start_ex_ans01);
			draw_clock(canvas, 200, 220, 180, start_ex_ans01);
			// Lines are drawn 50 units apart, starting at y 100.
			String[] line = talk_chapter_str[talk_item_sub].split("\n");
			for (int i = 0; i < line.length; i++)
				draw_text(canvas, line[i], 410, 100 + i * 50, 30);
			paint01.setTextSize(36);
			draw_table(canvas, talk_item01, talk_item_str, talk_item_pic01, talk_item_select01);
		}

		private void talk_touch() {
			// 上一章 and 下一章 stop at the first and last chapter instead of wrapping.
			if (talk_item_select01 == 0 && talk_item_sub > 0)
				talk_item_sub--;
			else if (talk_item_select01 == 1 && talk_item_sub < talk_chapter_str.length - 1)
				talk_item_sub++;
			else if (talk_item_select01 == 2)
				go_back();
		}

		private void operate_draw(Canvas canvas) {
			// Entering sets the clock to 12:00:00 and stops any read-out.
			if (operate_first_flag == 1) {
				operate_first_flag = voc_play_flag = 0;
				clear_time(operate_ex_ans01);
			}
			// Plays one clip each time read_state_count ticks (10, about 0.9 s) have passed since
			// the last, and stops after the final clip.
			if (voc_play_flag == 1 && time_vary_100ms - read_time_record >= read_state_count) {
				read_time_record = time_vary_100ms;
				play_sound(read_voice[read_state++]);
				if (read_state == read_count_temp)
					voc_play_flag = 0;
			}
			draw_clock(canvas, 230, 215, 160, operate_ex_ans01);
			paint01.setTextSize(40);
			draw_table(canvas, operate_item01, value_str(operate_item_str, operate_ex_ans01, 10), operate_item_pic01,
					operate_item_select01);
		}

		private void operate_touch() {
			if (operate_item_select01 < 6)
				time_adjust(operate_ex_ans01, operate_item_select01);
			else if (operate_item_select01 == 6)
				clear_time(operate_ex_ans01);
			else if (operate_item_select01 == 7) {
				// Each read-out picks one of the three voices at random.
				voice_select = TimeMillisRandom(0, 2);
				read_count_temp = read_state = 0;
				// Hour, minute and second in turn: the number's clips, then its unit clip. For
				// example, 3:15:00 gives 3, 時, 十, 5, 分, 0, 秒.
				for (int k = 0; k < 3; k++) {
					read_count_temp = read_number(operate_ex_ans01[k], read_count_temp);
					read_voice[read_count_temp++] = new int[] { hour_voice01, minute_voice01, second_voice01 }[k];
				}
				// Backdates the record so the first clip plays on the next frame.
				read_time_record = time_vary_100ms - read_state_count;
				voc_play_flag = 1;
			} else if (operate_item_select01 == 8)
				real_time(operate_ex_ans01);
			else if (operate_item_select01 == 9)
				go_back();
		}

		private void chapter_draw(Canvas canvas) {
			// Entering resets the series and shows 12:00:00 on the clock and in the answer.
			if (chapter_first_flag == 1) {
				chapter_first_flag = chapter_ex_start = chapter_ex_state = chapter_ex_count = chapter_ex_score01 = 0;
				clear_time(chapter_question);
				clear_time(chapter_ex_ans01);
			}
			// After the pause that follows an answer, the next question comes up, or the series
			// ends. The count reaches 1..24 for new questions, and reaching 25 calls ex_finish.
			if (chapter_ex_state == 1 && time_vary_100ms - chapter_ex_time_record >= chapter_ex_time_set) {
				chapter_ex_state = 0;
				if (++chapter_ex_count < chapter_ex_count_max)
					chapter_new_ex();
				else
					chapter_ex_start = ex_finish(chapter_ex_score01);
			}
			draw_clock(canvas, 230, 215, 160, chapter_question);
			// The mark shows only while chapter_ex_state is 1.
			draw_ex(canvas, chapter_ex_start, chapter_ex_count, chapter_ex_score01, chapter_ex_state == 0 ? null
					: chapter_ex_respond_flag == 1 ? chapter_pass_pic01 : chapter_fail_pic01, 230, 215);
			paint01.setTextSize(40);
			draw_table(canvas, chapter_item01, value_str(chapter_item_str, chapter_ex_ans01, 10), chapter_item_pic01,
					chapter_item_select01);
			if (click_menu_flag == 1)
				click_draw(canvas, chapter_ex_score01);
		}

		private void chapter_new_ex() {
			random_time(chapter_question);
			clear_time(chapter_ex_ans01);
		}

		private void chapter_touch() {
			if (chapter_item_select01 < 6)
				time_adjust(chapter_ex_ans01, chapter_item_select01);
			else if (chapter_item_select01 == 6)
				clear_time(chapter_ex_ans01);
			else if (chapter_item_select01 == 7 && chapter_ex_start == 1 && chapter_ex_state == 0) {
				// Answers count only during a series and not while a mark shows, so a question
				// cannot be scored twice; hour, minute and second must all match.
				chapter_ex_respond_flag = ex_judge(Arrays.equals(chapter_ex_ans01, chapter_question));
				chapter_ex_score01 += chapter_ex_respond_flag * 100 / chapter_ex_count_max;
				chapter_ex_state = 1;
				chapter_ex_time_record = time_vary_100ms;
			} else if (chapter_item_select01 == 8) {
				// 開始 restarts the series at question 1 with score 0.
				chapter_ex_start = 1;
				chapter_ex_count = chapter_ex_score01 = chapter_ex_state = 0;
				chapter_new_ex();
			} else if (chapter_item_select01 == 9)
				go_back();
		}

		private void app_draw(Canvas canvas) {
			if (app_first_flag == 1) {
				app_first_flag = app_ex_start = app_ex_state = app_ex_count = app_ex_score01 = 0;
				clear_time(app_ex_ans01);
			}
			if (app_ex_state == 1 && time_vary_100ms - app_ex_time_record >= app_ex_time_set) {
				app_ex_state = 0;
				if (++app_ex_count < app_ex_count_max)
					app_new_ex();
				else
					app_ex_start = ex_finish(app_ex_score01);
			}
			// The clock shows the child's answer, not the question; once a series runs, the
			// question time is written as text at right.
			draw_clock(canvas, 230, 215, 160, app_ex_ans01);
			if (app_ex_start == 1)
				draw_text(canvas, app_question[0] + " 時 " + app_question[1] + " 分 " + app_question[2] + " 秒", 470, 110, 34);
			draw_ex(canvas, app_ex_start, app_ex_count, app_ex_score01, app_ex_state == 0 ? null
					: app_ex_respond_flag == 1 ? app_pass_pic01 : app_fail_pic01, 230, 215);
			paint01.setTextSize(40);
			draw_table(canvas, app_item01, app_item_str, app_item_pic01, app_item_select01);
			if (click_menu_flag == 1)
				click_draw(canvas, app_ex_score01);
		}

		private void app_new_ex() {
			random_time(app_question);
			clear_time(app_ex_ans01);
		}

		private void app_touch() {
			if (app_item_select01 < 6)
				time_adjust(app_ex_ans01, app_item_select01);
			else if (app_item_select01 == 6)
				clear_time(app_ex_ans01);
			else if (app_item_select01 == 7 && app_ex_start == 1 && app_ex_state == 0) {
				// Right when the clock the child set equals app_question in all three fields.
				app_ex_respond_flag = ex_judge(Arrays.equals(app_ex_ans01, app_question));
				app_ex_score01 += app_ex_respond_flag * 100 / app_ex_count_max;
				app_ex_state = 1;
				app_ex_time_record = time_vary_100ms;
			} else if (app_item_select01 == 8) {
				app_ex_start = 1;
				app_ex_count = app_ex_score01 = app_ex_state = 0;
				app_new_ex();
			} else if (app_item_select01 == 9)
				go_back();
		}

		private void story_draw(Canvas canvas) {
			if (story_first_flag == 1) {
				// Entering also wipes the chalk layer.
				story_first_flag = story_ex_start = story_ex_state = story_ex_count = story_ex_score01 = story_prompt_flag = 0;
				marker_bitmap01.eraseColor(0);
			}
			if (story_ex_state == 1 && time_vary_100ms - story_ex_time_record >= story_ex_time_set) {
				story_ex_state = 0;
				if (++story_ex_count < story_ex_count_max)
					story_new_ex();
				else
					story_ex_start = ex_finish(story_ex_score01);
			}
			draw_board(canvas, story_blackboard_left, story_blackboard_up, story_blackboard_right, story_blackboard_down);
			if (story_ex_start == 1) {
				// given picks the unit word of story_question[0], and 2 * unit + 1 - given picks
				// the other one. For example, unit 1 with story_question[2] 0 gives given 2 and
				// asked 1: 120 分 = ? 時.
				int given = story_question[1] + 1 - story_question[2];
				draw_text(canvas, story_question[0] + " " + story_unit_str[given] + " = " + (story_ex_ans01 < 0 ? "?" : story_ex_ans01)
						+ " " + story_unit_str[2 * story_question[1] + 1 - given], 20, 140, 44);
			}
			if (story_prompt_flag == 1)
				draw_prompt(canvas);
			draw_ex(canvas, story_ex_start, story_ex_count, story_ex_score01, story_ex_state == 0 ? null
					: story_ex_respond_flag == 1 ? story_pass_pic01 : story_fail_pic01, 262, 282);
			paint01.setTextSize(40);
			draw_table(canvas, story_item01, story_item_str, story_item_pic01, story_item_select01);
			if (click_menu_flag == 1)
				click_draw(canvas, story_ex_score01);
		}

		/**
		 * A number of the larger unit asked in the smaller one (story_question[2] == 1), or the other
		 * way round, always with a whole answer of 1 to 9 larger units.
		 */
		private void story_new_ex() {
			story_question[1] = getRandom(0, 2);
			story_question[2] = getRandom(0, 1);
			// Examples: unit 0, story_question[2] 1 and number 3 ask about 3 天 and expect 72 時.
			// Unit 2, story_question[2] 0 and number 4 show 240 秒 and expect 4 分.
			int number = getRandom(1, 9), unit = story_question[1] == 0 ? 24 : 60;
			story_question[0] = story_question[2] == 1 ? number : number * unit;
			story_solution = story_question[2] == 1 ? number * unit : number;
			story_ex_ans01 = -1;
			// Each question starts on a clean board.
			marker_bitmap01.eraseColor(0);
		}

		private void story_touch() {
			// Digits append up to four places; 清除 empties the answer back to ?.
			if (story_item_select01 < 10)
				story_ex_ans01 = digit_add(story_ex_ans01, story_item_select01, 1000);
			else if (story_item_select01 == 10)
				story_ex_ans01 = -1;
			else if (story_item_select01 == 11 && story_ex_start == 1 && story_ex_state == 0) {
				story_ex_respond_flag = ex_judge(story_ex_ans01 == story_solution);
				story_ex_score01 += story_ex_respond_flag * 100 / story_ex_count_max;
				story_ex_state = 1;
				story_ex_time_record = time_vary_100ms;
			} else if (story_item_select01 == 12) {
				story_ex_start = 1;
				story_ex_count = story_ex_score01 = story_ex_state = 0;
				story_new_ex();
			} else if (story_item_select01 == 13)
				story_prompt_flag = 1 - story_prompt_flag;
			else if (story_item_select01 == 14)
				go_back();
		}

		private void say_draw(Canvas canvas) {
			if (say_first_flag == 1) {
				say_first_flag = say_ex_start = say_ex_state = say_ex_count = say_ex_score01 = say_prompt_flag = 0;
				// Both fields start as -1 and show ?.
				say_ex_ans01[0] = say_ex_ans01[1] = -1;
				marker_bitmap01.eraseColor(0);
			}
			if (say_ex_state == 1 && time_vary_100ms - say_ex_time_record >= say_ex_time_set) {
				say_ex_state = 0;
				if (++say_ex_count < say_ex_count_max)
					say_new_ex();
				else
					say_ex_start = ex_finish(say_ex_score01);
			}
			draw_board(canvas, say_blackboard_left, say_blackboard_up, say_blackboard_right, say_blackboard_down);
			if (say_ex_start == 1) {
				draw_text(canvas, "現在 " + say_question01[0] + " 時 " + say_question01[1] + " 分，再過 " + say_question02[0] + " 時 "
						+ say_question02[1] + " 分，", 20, 100, 30);
				draw_text(canvas, "是幾時幾分？", 20, 150, 30);
			}
			if (say_prompt_flag == 1)
				draw_prompt(canvas);
			draw_ex(canvas, say_ex_start, say_ex_count, say_ex_score01, say_ex_state == 0 ? null
					: say_ex_respond_flag == 1 ? say_pass_pic01 : say_fail_pic01, 262, 282);
			paint01.setTextSize(30);
			// Rows from 15 on carry the two answer fields; the row of the field being filled is
			// passed as always lit.
			draw_table(canvas, say_item01, value_str(say_item_str, say_ex_ans01, 15), say_item_pic01, say_item_select01,
					15 + say_ans_select);
			if (click_menu_flag == 1)
				click_draw(canvas, say_ex_score01);
		}

		/**
		 * say_solution: say_question01 after say_question02, the minutes carried into the hours and the
		 * hours kept in 1..12.
		 */
		void say_solve() {
			// Example: 11:50 plus 2:30. Minute 80 carries 1 hour, (11 + 2 + 1 - 1) % 12 + 1 = 2
			// and 80 % 60 = 20, giving 2:20. Subtracting 1 before the modulo keeps an hour sum of
			// 12 at 12 rather than 0.
			int minute = say_question01[1] + say_question02[1];
			say_solution[0] = (say_question01[0] + say_question02[0] + minute / 60 - 1) % 12 + 1;
			say_solution[1] = minute % 60;
		}

		private void say_new_ex() {
			say_question01[0] = getRandom(1, 12);
			say_question01[1] = getRandom(0, 59);
			say_question02[0] = getRandom(1, 5);
			say_question02[1] = getRandom(1, 59);
			say_solve();
			say_ex_ans01[0] = say_ex_ans01[1] = -1;
			// A new question starts by filling the hour field.
			say_ans_select = 0;
			marker_bitmap01.eraseColor(0);
		}

		/**
		 * Rows 15 and 16 choose the field being filled; 0xff fails the final < 17 test and does
		 * nothing.
		 */
		private void say_touch() {
			// Digits go into the selected field, at most two places each.
			if (say_item_select01 < 10)
				say_ex_ans01[say_ans_select] = digit_add(say_ex_ans01[say_ans_select], say_item_select01, 10);
			else if (say_item_select01 == 10)
				say_ex_ans01[say_ans_select] = -1;
			else if (say_item_select01 == 11 && say_ex_start == 1 && say_ex_state == 0) {
				say_ex_respond_flag = ex_judge(Arrays.equals(say_ex_ans01, say_solution));
				say_ex_score01 += say_ex_respond_flag * 100 / say_ex_count_max;
				say_ex_state = 1;
				say_ex_time_record = time_vary_100ms;
			} else if (say_item_select01 == 12) {
				say_ex_start = 1;
				say_ex_count = say_ex_score01 = say_ex_state = 0;
				say_new_ex();
			} else if (say_item_select01 == 13)
				say_prompt_flag = 1 - say_prompt_flag;
			else if (say_item_select01 == 14)
				go_back();
			else if (say_item_select01 < 17)
				say_ans_select = say_item_select01 - 15;
		}

		private void marker_draw(Canvas canvas) {
			if (marker_first_flag == 1) {
				// Entering gives white chalk, the thin pen, no eraser and a blank board; the light
				// list marks the white swatch, 粉筆 and 細.
				marker_first_flag = marker_blackboard_eraser = 0;
				marker_pen_color = marker_color[6];
				marker_pen_size = 3;
				marker_item_light = new int[] { 6, 13, 16, 0xff };
				marker_bitmap01.eraseColor(0);
			}
			draw_board(canvas, marker_blackboard_left, marker_blackboard_up, marker_blackboard_right, marker_blackboard_down);
			paint01.setTextSize(30);
			draw_table(canvas, marker_item01, marker_item_str, marker_item_pic01, marker_item_select01, marker_item_light);
			// Redraws each swatch's ● in its own colour over the white label that draw_table
			// wrote.
			for (int i = 0; i < marker_color.length; i++) {
				paint01.setColor(marker_color[i]);
				canvas.drawText(marker_item_str[i], marker_item01[i][0] + marker_item01[i][4], marker_item01[i][1]
						+ marker_item01[i][5], paint01);
			}
		}

		private void marker_touch() {
			if (marker_item_select01 < 10) {
				// Choosing a swatch also leaves eraser mode and lights 粉筆.
				marker_pen_color = marker_color[marker_item_select01];
				marker_blackboard_eraser = 0;
				marker_item_light[0] = marker_item_select01;
				marker_item_light[1] = 13;
			} else if (marker_item_select01 == 10 || marker_item_select01 == 13) {
				// 板擦 turns the eraser on and 粉筆 turns it off; whichever was chosen is lit.
				marker_blackboard_eraser = marker_item_select01 == 10 ? 1 : 0;
				marker_item_light[1] = marker_item_select01;
			} else if (marker_item_select01 == 11)
				marker_bitmap01.eraseColor(0);
			else if (marker_item_select01 == 12)
				go_back();
			else if (marker_item_select01 < 17) {
				marker_pen_size = 3 << (16 - marker_item_select01);// 粗 12, 中 6, 細 3
				marker_item_light[2] = marker_item_select01;
			}
		}

		private void recommend_draw(Canvas canvas) {
			// Finds the category to light: the last group whose first index is not above the
			// current title. For example, title 20 stops at group 3, whose first title is 18.
			recommend_light_item[0] = recommend_group_first.length - 1;
			while (recommend_group_first[recommend_light_item[0]] > recommend_table_select)
				recommend_light_item[0]--;
			// The title is centred; the alignment then goes back to left for the button labels.
			paint01.setTextAlign(Paint.Align.CENTER);
			draw_text(canvas, recommend_game_name[recommend_table_select], 480, 240, 40);
			paint01.setTextAlign(Paint.Align.LEFT);
			paint01.setTextSize(28);
			draw_table(canvas, recommend_item01, recommend_item_str, recommend_item_pic01, recommend_item_select01,
					recommend_light_item[0]);
		}

		/**
		 * Rows 0..8 jump to the category's first title, and row 9 opens the current title's store
		 * page. Rows 10 and 11 step with wrap-around: stepping back from 0 gives (0 + 53 - 1) % 53
		 * = 52. Row 12 goes back.
		 */
		private void recommend_touch() {
			if (recommend_item_select01 < recommend_group_first.length)
				recommend_table_select = recommend_group_first[recommend_item_select01];
			else if (recommend_item_select01 == 9)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(software_url[recommend_table_select])));
			else if (recommend_item_select01 == 10)
				recommend_table_select = (recommend_table_select + software_url.length - 1) % software_url.length;
			else if (recommend_item_select01 == 11)
				recommend_table_select = (recommend_table_select + 1) % software_url.length;
			else if (recommend_item_select01 == 12)
				go_back();
		}
	}
	
}//Activity class
