/*
 * Runs one round of a direction-swipe game. The player sees a picture pointing right, left, up or
 * down and must swipe that way before a countdown runs out. onCreate reads the icon set, swap
 * sound and background from shared preferences and builds the first puzzle. After that, the inner
 * ActivitySwipeDetector drives every turn. A correct swipe restarts the countdown, inflates a new
 * random puzzle layout and updates score and golds. A wrong swipe or a timeout saves totals,
 * pulses the icon and returns to StartActivity with an ad flag. The pause and play buttons, a
 * call-state listener and the lifecycle methods cancel and restart the same countdown through the
 * shared mCountDown, i and lowestLayout fields.
 */
package com.peldevo.birds.migratory.fungame;

import android.annotation.SuppressLint;
import android.app.ActionBar.LayoutParams;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.modificator.waterwave_progress.WaterWaveProgress;

import com.Ads.Admob_ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game screen activity. Its fields carry one game's state (score, golds, the current answer, the
 * running countdown and the shown views), which onCreate and the swipe detector read and overwrite
 * in turn.
 */
@SuppressLint({"NewApi", "CommitPrefEdits"})
public class MainActivity_Middle extends Activity {
	static Context mCtx;
	final Activity activity = this;
	Button dialog_button;
	ImageView dialog_image_view;
	// animation holds the random slide-in for each newly added puzzle layout. pulse is loaded once
	// in onCreate and played on the puzzle icon at game over; its end listener leaves this screen.
	Animation animation, pulse;
	public Uri imageUri;
	// These fields are re-pointed at the views of each newly inflated puzzle layout. Only the
	// latest layout's views are reachable through them.
	ImageView im_puzzle, im_bird1, im_bird2, im_bird3, im_bird4,
	img_gold;
	Drawable image_drawable;
	// Holds the direction of the last accepted swipe ("left", "right", "up" or "down"). It is
	// compared against puzzle_sulotion.
	String object_direction = "";

	// Root layout. It carries the animated background and the swipe listener. Disabling it keeps
	// swipes away from the detector, because a disabled view does not pass touches to its
	// OnTouchListener.
	RelativeLayout lowestLayout;
	// Background frame animation. It is started in onCreate and stopped at game over, and the play
	// button checks isRunning() to tell a paused game from a finished one.
	AnimationDrawable frameAnimation;
	// Shows gold progress as golds * 10, so ten golds fill it to 100.
	WaterWaveProgress waveProgress;
	Admob_ads ads_enter, ads_exit;
	// Countdown length in milliseconds for the current turn. The progress bar max is timer / 50
	// because the countdown ticks every 50 ms, e.g. 2000 gives a max of 40.
	static int timer = 2000;
	// The countdown of the current turn. Each correct swipe cancels it and replaces it with a new
	// one; pause, calls, onPause and game over cancel it.
	private CountDownTimer mCountDown;
	CountDownTimer mcountDownTimer;

	// tap_sound is released and recreated with swap_sound on every correct swipe. A new
	// wrong_sound is created on every wrong swipe. win_golds_s is reused for each gold. mPlayer is
	// only ever stopped in this file.
	MediaPlayer tap_sound, wrong_sound, mPlayer, win_golds_s;
	// Static and shared. Each write below first reassigns settings and editor, then commits.
	public static SharedPreferences settings;
	public static SharedPreferences.Editor editor;
	// Preference file holding launch count, chosen sound, icon set and background, running totals,
	// best score, ad counter and the last gold score.
	public static final String PREFS_NAME = "flying_birds";
	// Only one of the two is visible while playing: pause while the countdown runs, play after a
	// pause, a call or game over.
	Button pause, play;

	// Thirteen puzzle layouts. Each must contain ImageViews with ids Bird1 to Bird4 and
	// puzzle_birds, because every turn looks those ids up in the inflated layout.
	static int[] shape_lis = { R.layout.shape1, R.layout.shape2,
			R.layout.shape3, R.layout.shape4, R.layout.shape5, R.layout.shape6,
			R.layout.shape7, R.layout.shape8, R.layout.shape9, R.layout.shape10,
			R.layout.shape11, R.layout.shape13, R.layout.shape14

	};

	// Slide-in animations. One is picked at random for each new puzzle layout.
	static int[] animlist = new int[] { R.anim.slide_left_in,
			R.anim.slide_right_in, R.anim.slide_top_in, R.anim.slide_bottom_in };

	// The answer for each icon index. Every icon array is ordered right, left, up, down, so one
	// random index picks both the shown icon and its answer from the same position.
	static String[] solutionlist = new String[] { "right", "left", "up",
			"down" };

	// Copy of the active tier's four icons. It is replaced by a clone whenever the score tier is
	// rechecked.
	static int[] current_puzzle_icon = new int[4];

	// Ten difficulty tiers of four icons each. onCreate fills them from the chosen icon set. They
	// are static, so if no branch matches they keep their earlier contents; on a fresh process
	// that is four zeros each.
	static int[] puzzle1_icons = new int[4];
	static int[] puzzle2_icons = new int[4];
	static int[] puzzle3_icons = new int[4];
	static int[] puzzle4_icons = new int[4];
	static int[] puzzle5_icons = new int[4];
	static int[] puzzle6_icons = new int[4];
	static int[] puzzle7_icons = new int[4];
	static int[] puzzle8_icons = new int[4];
	static int[] puzzle9_icons = new int[4];
	static int[] puzzle10_icons = new int[4];

	// tv_Points shows score % 10, tv_Golds the golds of this game and tv_timer the whole seconds
	// left.
	TextView tv_Points, tv_Golds, tv_game_instruction, tv_timer;

	// Drawable of the icon the player must read. It is drawn into im_puzzle.
	int puzzle_icon_drawable;
	// Random positions into shape_lis and current_puzzle_icon for the current puzzle. The icon
	// index also selects the answer.
	int rand_shape_index, rand_puzzle_icon_index;
	int random_puzzle_shape;
	int random_anim;
	int swap_sound;
	int total_Score, total_gold, best_score, launch_counter, countfor_Ads;
	// All four icons of the tier in shuffled order, shown on the four bird views.
	int[] randomPicks;
	List<Integer> colored_drawable = new ArrayList<Integer>();
	ProgressBar mProgressBar;
	// Counts pause taps in this game. It is reset in onCreate, and once it reaches five, onTouch
	// hides and disables the pause and play buttons.
	static int pause_counter;
	// Kept in a field so onDestroy can unregister the same instance it registered.
	PhoneStateListener phoneStateListener;
	// Score at which the last gold was given. It is mirrored in the "one_gold" preference, which
	// onCreate resets to 0.
	static int one_gold;

	// Expected swipe direction for the puzzle now on screen, taken from solutionlist.
	String puzzle_sulotion;
	// Correct swipes in this game. It selects the difficulty tier and is added to Total_Score at
	// game over.
	int score = 0;
	// Golds earned this game, one per ten correct swipes.
	int golds = 0;
	// Ticks elapsed in the current countdown, used as the progress bar value. It is reset to 0 on
	// each correct swipe.
	int i = 0;
	int count_down = 5000;

	// Sets up the first turn. It reads preferences for the instruction, sound, icon set and
	// background, wires pause, play and call handling, sets the first tier's timer, and inflates
	// one random puzzle layout into image_puzzle_lay. It does not start a countdown; the first
	// correct swipe creates one.
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById below, or those lookups return
		// nothing.
		setContentView(R.layout.game_activity_new);

		// Hides the status bar so the game covers the whole screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		tv_game_instruction = (TextView) findViewById(R.id.tv_note);

		settings = getSharedPreferences(PREFS_NAME, 0);
		// With the default of 1, the instruction shows while the stored count is 5 or less. Trace:
		// reads 1 to 5 show it and store 2 to 6; read 6 hides it from then on, so it appears on
		// the first five launches.
		launch_counter = settings.getInt("Middle_launch", 1);
		if (launch_counter <= 5) {
			tv_game_instruction.setText(getResources().getString(
					R.string.instruction1));
			launch_counter++;
			// save the new value
			settings = getSharedPreferences(PREFS_NAME, 0);
			editor = settings.edit();
			editor.putInt("Middle_launch", launch_counter);
			editor.commit();
		} else
			tv_game_instruction.setVisibility(View.GONE);

		// The wave view is set to 50 here and reset to golds * 10 (0 at start) further down.
		waveProgress = (WaterWaveProgress) findViewById(R.id.waterWaveProgress1);
		waveProgress.setShowProgress(true);
		waveProgress.animateWave();
		waveProgress.setProgress(50);
		// Loaded once; every game-over path starts this same Animation and attaches its end
		// listener.
		pulse = AnimationUtils.loadAnimation(this, R.anim.pulse);

		String current_sound;
		String current_icon;

		// Clears the last-gold marker so this game's gold count starts from score 0. The swipe
		// handler reads this value back on every correct swipe.
		settings = getSharedPreferences(PREFS_NAME, 0);
		editor = settings.edit();
		editor.putInt("one_gold", 0);
		editor.commit();

		// Chooses the sound played on a correct swipe. If the stored value matches none of the
		// four, swap_sound keeps its default of 0.
		current_sound = settings.getString("swap_sound", "sound1");

		if (current_sound.equals("sound1")) {
			swap_sound = R.raw.swap1;

		} else if (current_sound.equals("sound2")) {
			swap_sound = R.raw.swap2;
		} else if (current_sound.equals("sound3")) {
			swap_sound = R.raw.swap3;
		} else if (current_sound.equals("sound0")) {
			swap_sound = R.raw.sec;

		}

		// Each branch fills all ten tier arrays from one icon family. Every array lists its
		// drawables as right, left, up, down, which is the order solutionlist relies on.
		current_icon = settings.getString("puzzle_icon", "puzzle1_icons");

		// Default set when nothing is stored. puzzle2_icons is assigned first here, but only the
		// final contents of each array matter.
		if (current_icon.equals("puzzle1_icons")) {
			puzzle2_icons = new int[] { R.drawable.green1_right,
					R.drawable.green1_left, R.drawable.green1_up,
					R.drawable.green1_down };

			puzzle1_icons = new int[] { R.drawable.green_right,
					R.drawable.green_left, R.drawable.green_up,
					R.drawable.green_down };
			puzzle3_icons = new int[] { R.drawable.blue_right,
					R.drawable.blue_left, R.drawable.blue_up,
					R.drawable.blue_down };
			puzzle4_icons = new int[] { R.drawable.purple_right,
					R.drawable.purple_left, R.drawable.purple_up,
					R.drawable.purple_down };
			puzzle5_icons = new int[] { R.drawable.purple1_right,
					R.drawable.purple1_left, R.drawable.purple1_up,
					R.drawable.purple1_down };
			puzzle6_icons = new int[] { R.drawable.orange_right,
					R.drawable.orange_left, R.drawable.orange_up,
					R.drawable.orange_down };
			puzzle7_icons = new int[] { R.drawable.yellow1_right,
					R.drawable.yellow1_left, R.drawable.yellow1_up,
					R.drawable.yellow1_down };
			puzzle8_icons = new int[] { R.drawable.yellow_right,
					R.drawable.yellow_left, R.drawable.yellow_up,
					R.drawable.yellow_down };
			puzzle9_icons = new int[] { R.drawable.red_right,
					R.drawable.red_left, R.drawable.red_up, R.drawable.red_down };
			puzzle10_icons = new int[] { R.drawable.red1_right,
					R.drawable.red1_left, R.drawable.red1_up,
					R.drawable.red1_down };

		} else if (current_icon.equals("puzzle2_icons")) {
			// Same pattern for another family: ten four-icon arrays, each ordered right, left, up,
			// down.
			puzzle1_icons = new int[] { R.drawable.rocket_blue_right,
					R.drawable.rocket_blue_left, R.drawable.rocket_blue_up,
					R.drawable.rocket_blue_down };
			puzzle3_icons = new int[] { R.drawable.rocket_purble_right,
					R.drawable.rocket_purble_left, R.drawable.rocket_purble_up,
					R.drawable.rocket_purble_down };
			puzzle2_icons = new int[] { R.drawable.rocket_purble1_right,
					R.drawable.rocket_purble1_left,
					R.drawable.rocket_purble1_up, R.drawable.rocket_purble1_down };
			puzzle4_icons = new int[] { R.drawable.rocket_green1_right,
					R.drawable.rocket_green1_left, R.drawable.rocket_green1_up,
					R.drawable.rocket_green1_down };
			puzzle5_icons = new int[] { R.drawable.rocket_green_right,
					R.drawable.rocket_green_left, R.drawable.rocket_green_up,
					R.drawable.rocket_green_down };
			puzzle6_icons = new int[] { R.drawable.rocket_yellow1_right,
					R.drawable.rocket_yellow1_left,
					R.drawable.rocket_yellow1_up, R.drawable.rocket_yellow1_down };
			puzzle7_icons = new int[] { R.drawable.rocket_yellow_right,
					R.drawable.rocket_yellow_left, R.drawable.rocket_yellow_up,
					R.drawable.rocket_yellow_down };
			puzzle8_icons = new int[] { R.drawable.rocket_orange_right,
					R.drawable.rocket_orange_left, R.drawable.rocket_orange_up,
					R.drawable.rocket_orange_down };
			puzzle9_icons = new int[] { R.drawable.rocket_red1_right,
					R.drawable.rocket_red1_left, R.drawable.rocket_red1_up,
					R.drawable.rocket_red1_down };
			puzzle10_icons = new int[] { R.drawable.rocket_red_right,
					R.drawable.rocket_red_left, R.drawable.rocket_red_up,
					R.drawable.rocket_red_down };

		} else if (current_icon.equals("puzzle3_icons")) {
			puzzle1_icons = new int[] { R.drawable.car_azure_right,
					R.drawable.car_azure_left, R.drawable.car_azure_up,
					R.drawable.car_azure_down };
			puzzle3_icons = new int[] { R.drawable.car_blue_right,
					R.drawable.car_blue_left, R.drawable.car_blue_up,
					R.drawable.car_blue_down };
			puzzle2_icons = new int[] { R.drawable.car_brown_right,
					R.drawable.car_brown_left, R.drawable.car_brown_up,
					R.drawable.car_brown_down };
			puzzle4_icons = new int[] { R.drawable.car_deluge_right,
					R.drawable.car_deluge_left, R.drawable.car_deluge_up,
					R.drawable.car_deluge_down };
			puzzle5_icons = new int[] { R.drawable.car_groon_right,
					R.drawable.car_groon_left, R.drawable.car_groon_up,
					R.drawable.car_groon_down };
			puzzle6_icons = new int[] { R.drawable.car_olive_right,
					R.drawable.car_olive_left, R.drawable.car_olive_up,
					R.drawable.car_olive_down };
			puzzle7_icons = new int[] { R.drawable.car_purple_right,
					R.drawable.car_purple_left, R.drawable.car_purple_up,
					R.drawable.car_purple_down };
			puzzle8_icons = new int[] { R.drawable.car_red_right,
					R.drawable.car_red_left, R.drawable.car_red_,
					R.drawable.car_red_down };
			puzzle9_icons = new int[] { R.drawable.car_red2_right,
					R.drawable.car_red2_left, R.drawable.car_red2_up,
					R.drawable.car_red2_down };
			puzzle10_icons = new int[] { R.drawable.car_turquoise_right,
					R.drawable.car_turquoise_left, R.drawable.car_turquoise_up,
					R.drawable.car_turquoise_down };

		} else if (current_icon.equals("puzzle4_icons")) {
			puzzle1_icons = new int[] { R.drawable.hand_azure_right,
					R.drawable.hand_azure_left, R.drawable.hand_azure_up,
					R.drawable.hand_azure_down };
			puzzle3_icons = new int[] { R.drawable.hand_blue_right,
					R.drawable.hand_blue_left, R.drawable.hand_blue_up,
					R.drawable.hand_blue_down };
			puzzle2_icons = new int[] { R.drawable.hand_brown_right,
					R.drawable.hand_brown_left, R.drawable.hand_brown_up,
					R.drawable.hand_brown_down };
			puzzle4_icons = new int[] { R.drawable.hand_deluge_right,
					R.drawable.hand_deluge_left, R.drawable.hand_deluge_up,
					R.drawable.hand_deluge_down };
			puzzle5_icons = new int[] { R.drawable.hand_groon_right,
					R.drawable.hand_groon_left, R.drawable.hand_groon_up,
					R.drawable.hand_groon_down };
			puzzle6_icons = new int[] { R.drawable.hand_olive_right,
					R.drawable.hand_olive_left, R.drawable.hand_olive_up,
					R.drawable.hand_olive_down };
			puzzle7_icons = new int[] { R.drawable.hand_purple_right,
					R.drawable.hand_purple_left, R.drawable.hand_purple_up,
					R.drawable.hand_purple_down };
			puzzle8_icons = new int[] { R.drawable.hand_red_right,
					R.drawable.hand_red_left, R.drawable.hand_red_,
					R.drawable.hand_red_down };
			puzzle9_icons = new int[] { R.drawable.hand_red2_right,
					R.drawable.hand_red2_left, R.drawable.hand_red2_up,
					R.drawable.hand_red2_down };
			puzzle10_icons = new int[] { R.drawable.hand_turquoise_right,
					R.drawable.hand_turquoise_left, R.drawable.hand_turquoise_up,
					R.drawable.hand_turquoise_down };

		} else if (current_icon.equals("puzzle5_icons")) {
			puzzle1_icons = new int[] { R.drawable.thick_arrow_azure_right,
					R.drawable.thick_arrow_azure_left,
					R.drawable.thick_arrow_azure_up,
					R.drawable.thick_arrow_azure_down };
			puzzle3_icons = new int[] { R.drawable.thick_arrow_blue_right,
					R.drawable.thick_arrow_blue_left,
					R.drawable.thick_arrow_blue_up,
					R.drawable.thick_arrow_blue_down };
			puzzle2_icons = new int[] { R.drawable.thick_arrow_brown_right,
					R.drawable.thick_arrow_brown_left,
					R.drawable.thick_arrow_brown_up,
					R.drawable.thick_arrow_brown_down };
			puzzle4_icons = new int[] { R.drawable.thick_arrow_deluge_right,
					R.drawable.thick_arrow_deluge_left,
					R.drawable.thick_arrow_deluge_up,
					R.drawable.thick_arrow_deluge_down };
			puzzle5_icons = new int[] { R.drawable.thick_arrow_groon_right,
					R.drawable.thick_arrow_groon_left,
					R.drawable.thick_arrow_groon_up,
					R.drawable.thick_arrow_groon_down };
			puzzle6_icons = new int[] { R.drawable.thick_arrow_olive_right,
					R.drawable.thick_arrow_olive_left,
					R.drawable.thick_arrow_olive_up,
					R.drawable.thick_arrow_olive_down };
			puzzle7_icons = new int[] { R.drawable.thick_arrow_purple_right,
					R.drawable.thick_arrow_purple_left,
					R.drawable.thick_arrow_purple_up,
					R.drawable.thick_arrow_purple_down };
			puzzle8_icons = new int[] { R.drawable.thick_arrow_red_leright,
					R.drawable.thick_arrow_red_left,
					R.drawable.thick_arrow_red_up,
					R.drawable.thick_arrow_red_down };
			puzzle9_icons = new int[] { R.drawable.thick_arrow_red2_right,
					R.drawable.thick_arrow_red2_left,
					R.drawable.thick_arrow_red2_up,
					R.drawable.thick_arrow_red2_down };
			puzzle10_icons = new int[] { R.drawable.thick_arrow_turquoise_right,
					R.drawable.thick_arrow_turquoise_left,
					R.drawable.thick_arrow_turquoise_up,
					R.drawable.thick_arrow_turquoise_down };
		} else if (current_icon.equals("puzzle6_icons")) {
			puzzle1_icons = new int[] { R.drawable.double_azure_right,
					R.drawable.double_azure_left, R.drawable.double_azure_up,
					R.drawable.double_azure_down };
			puzzle3_icons = new int[] { R.drawable.double_blue_right,
					R.drawable.double_blue_left, R.drawable.double_blue_up,
					R.drawable.double_blue_down };
			puzzle2_icons = new int[] { R.drawable.double_brown_right,
					R.drawable.double_brown_left, R.drawable.double_brown_up,
					R.drawable.double_brown_down };
			puzzle4_icons = new int[] { R.drawable.double_deluge_right,
					R.drawable.double_deluge_left, R.drawable.double_deluge_up,
					R.drawable.double_deluge_down };
			puzzle5_icons = new int[] { R.drawable.double_groon_right,
					R.drawable.double_groon_left, R.drawable.double_groon_up,
					R.drawable.double_groon_down };
			puzzle6_icons = new int[] { R.drawable.double_olive_right,
					R.drawable.double_olive_left, R.drawable.double_olive_up,
					R.drawable.double_olive_down };
			puzzle7_icons = new int[] { R.drawable.double_purple_right,
					R.drawable.double_purple_left, R.drawable.double_purple_up,
					R.drawable.double_purple_down };
			puzzle8_icons = new int[] { R.drawable.double_red_right,
					R.drawable.double_red_left, R.drawable.double_red_up,
					R.drawable.double_red_ };
			puzzle9_icons = new int[] { R.drawable.double_red2_right,
					R.drawable.double_red2_left, R.drawable.double_red2_up,
					R.drawable.double_red2_down };
			puzzle10_icons = new int[] { R.drawable.double_turquoise_right,
					R.drawable.double_turquoise_left, R.drawable.double_turquoise_up,
					R.drawable.double_turquoise_down };
		} else if (current_icon.equals("puzzle7_icons")) {
			puzzle1_icons = new int[] { R.drawable.solidplane_azure_right,
					R.drawable.solidplane_azure_left, R.drawable.solidplane_azure_up,
					R.drawable.solidplane_azure_down };
			puzzle3_icons = new int[] { R.drawable.solidplane_blue_right,
					R.drawable.solidplane_blue_left, R.drawable.solidplane_blue_up,
					R.drawable.solidplane_blue_down };
			puzzle2_icons = new int[] { R.drawable.solidplane_brown_right,
					R.drawable.solidplane_brown_left, R.drawable.solidplane_brown_up,
					R.drawable.solidplane_brown_down };
			puzzle4_icons = new int[] { R.drawable.solidplane_deluge_right,
					R.drawable.solidplane_deluge_left, R.drawable.solidplane_deluge_up,
					R.drawable.solidplane_deluge_down };
			puzzle5_icons = new int[] { R.drawable.solidplane_groon_right,
					R.drawable.solidplane_groon_left, R.drawable.solidplane_groon_up,
					R.drawable.solidplane_groon_down };
			puzzle6_icons = new int[] { R.drawable.solidplane_olive_right,
					R.drawable.solidplane_olive_left, R.drawable.solidplane_olive_up,
					R.drawable.solidplane_olive_down };
			puzzle7_icons = new int[] { R.drawable.solidplane_purple_right,
					R.drawable.solidplane_purple_left, R.drawable.solidplane_purple_up,
					R.drawable.solidplane_purple_down };
			puzzle8_icons = new int[] { R.drawable.solidplane_red_right,
					R.drawable.solidplane_red_left, R.drawable.solidplane_red_up,
					R.drawable.solidplane_red_down };
			puzzle9_icons = new int[] { R.drawable.solidplane_red2_right,
					R.drawable.solidplane_red2_left, R.drawable.solidplane_red2_up,
					R.drawable.solidplane_red2_down };
			puzzle10_icons = new int[] { R.drawable.solidplane_turquoise_right,
					R.drawable.solidplane_turquoise_left, R.drawable.solidplane_turquoise_up,
					R.drawable.solidplane_turquoise_down };
		}else if (current_icon.equals("puzzle8_icons")) {
			puzzle1_icons = new int[] { R.drawable.curved_azure_right,
					R.drawable.curved_azure_left, R.drawable.curved_azure_up,
					R.drawable.curved_azure_down };
			puzzle3_icons = new int[] { R.drawable.curved_blue_right,
					R.drawable.curved_blue_left, R.drawable.curved_blue_up,
					R.drawable.curved_blue_down };
			puzzle2_icons = new int[] { R.drawable.curved_brown_rihgt,
					R.drawable.curved_brown_left, R.drawable.curved_brown_up,
					R.drawable.curved_brown_down };
			puzzle4_icons = new int[] { R.drawable.curved_deluge_right,
					R.drawable.curved_deluge_left, R.drawable.curved_deluge_up,
					R.drawable.curved_deluge_down };
			puzzle5_icons = new int[] { R.drawable.curved_groon_right,
					R.drawable.curved_groon_left, R.drawable.curved_groon_up,
					R.drawable.curved_groon_down };
			puzzle6_icons = new int[] { R.drawable.curved_olive_right,
					R.drawable.curved_olive_left, R.drawable.curved_olive_up,
					R.drawable.curved_olive_down };
			puzzle7_icons = new int[] { R.drawable.curved_purple_right,
					R.drawable.curved_purple_left, R.drawable.curved_purple_up,
					R.drawable.curved_purple_down };
			puzzle8_icons = new int[] { R.drawable.curved_red_right,
					R.drawable.curved_red_left, R.drawable.curved_red_up,
					R.drawable.curved_red_down };
			puzzle9_icons = new int[] { R.drawable.curved_red2_right,
					R.drawable.curved_red2_left, R.drawable.curved_red2_up,
					R.drawable.curved_red2_down };
			puzzle10_icons = new int[] { R.drawable.curved_turquoise_right,
					R.drawable.curved_turquoise_left, R.drawable.curved_turquoise_up,
					R.drawable.curved_turquoise_down };
		}else if (current_icon.equals("puzzle9_icons")) {
			puzzle1_icons = new int[] { R.drawable.thn_arrow_azure_right,
					R.drawable.thn_arrow_azure_left, R.drawable.thn_arrow_azure_up,
					R.drawable.thn_arrow_azure_down };
			puzzle3_icons = new int[] { R.drawable.thn_arrow_blue_right,
					R.drawable.thn_arrow_blue_left, R.drawable.thn_arrow_blue_up,
					R.drawable.thn_arrow_blue_down };
			puzzle2_icons = new int[] { R.drawable.thn_arrow_brown_right,
					R.drawable.thn_arrow_brown_left, R.drawable.thn_arrow_brown_up,
					R.drawable.thn_arrow_brown_down };
			puzzle4_icons = new int[] { R.drawable.thn_arrow_deluge_right,
					R.drawable.thn_arrow_deluge_left, R.drawable.thn_arrow_deluge_up,
					R.drawable.thn_arrow_deluge_down };
			puzzle5_icons = new int[] { R.drawable.thn_arrow_groon_right,
					R.drawable.thn_arrow_groon_left, R.drawable.thn_arrow_groon_up,
					R.drawable.thn_arrow_groon_down };
			puzzle6_icons = new int[] { R.drawable.thn_arrow_olive_right,
					R.drawable.thn_arrow_olive_left, R.drawable.thn_arrow_olive_up,
					R.drawable.thn_arrow_olive_down };
			puzzle7_icons = new int[] { R.drawable.thn_arrow_purple_right,
					R.drawable.thn_arrow_purple_left, R.drawable.thn_arrow_purple_up,
					R.drawable.thn_arrow_purple_down };
			puzzle8_icons = new int[] { R.drawable.thn_arrow_red_right,
					R.drawable.thn_arrow_red_left, R.drawable.thn_arrow_red_up,
					R.drawable.thn_arrow_red_down };
			puzzle9_icons = new int[] { R.drawable.thn_arrow_red2_right,
					R.drawable.thn_arrow_red2_left, R.drawable.thn_arrow_red2_up,
					R.drawable.thn_arrow_red2_down };
			puzzle10_icons = new int[] { R.drawable.thn_arrow_turquoise_right,
					R.drawable.thn_arrow_turquoise_left, R.drawable.thn_arrow_turquoise_up,
					R.drawable.thn_arrow_turquoise_down };
		}else if (current_icon.equals("puzzle10_icons")) {
			puzzle1_icons = new int[] { R.drawable.bird_blue_right,
					R.drawable.bird_blue_left, R.drawable.bird_blue_up,
					R.drawable.bird_blue_down };
			puzzle3_icons = new int[] { R.drawable.bird_brown_right,
					R.drawable.bird_brown_left, R.drawable.bird_brown_up,
					R.drawable.bird_brown_down };
			puzzle2_icons = new int[] { R.drawable.bird_brown2_right,
					R.drawable.bird_brown2_left, R.drawable.bird_brown2_up,
					R.drawable.bird_brown2_down };
			puzzle4_icons = new int[] { R.drawable.bird_green_right,
					R.drawable.bird_green_left, R.drawable.bird_green_up,
					R.drawable.bird_green_down };
			puzzle5_icons = new int[] { R.drawable.bird_orange_right,
					R.drawable.bird_orange_left, R.drawable.bird_orange_up,
					R.drawable.bird_orange_down };
			puzzle6_icons = new int[] { R.drawable.bird_purple_right,
					R.drawable.bird_purple_left, R.drawable.bird_purple_up,
					R.drawable.bird_purple_down };
			puzzle7_icons = new int[] { R.drawable.bird_qgreen_right,
					R.drawable.bird_qgreen_left, R.drawable.bird_qgreen_up,
					R.drawable.bird_qgreen_down };
			puzzle8_icons = new int[] { R.drawable.bird_red_right,
					R.drawable.bird_red_left, R.drawable.bird_red_up,
					R.drawable.bird_red_down };
			puzzle9_icons = new int[] { R.drawable.bird_tourq_right,
					R.drawable.bird_tourq_left, R.drawable.bird_tourq_up,
					R.drawable.bird_tourq_down };
			puzzle10_icons = new int[] { R.drawable.bird_halfgreen_right,
					R.drawable.bird_halfgreen_left, R.drawable.bird_halfgreen_up,
					R.drawable.bird_halfgreen_down };
		}else if (current_icon.equals("puzzle11_icons")) {
			puzzle1_icons = new int[] { R.drawable.bull_blue_right,
					R.drawable.bull_blue_left, R.drawable.bull_blue_up,
					R.drawable.bull_blue_down };
			puzzle3_icons = new int[] { R.drawable.bull_brown_right,
					R.drawable.bull_brown_left, R.drawable.bull_brown_up,
					R.drawable.bull_brown_down };
			puzzle2_icons = new int[] { R.drawable.bull_drabolive_right,
					R.drawable.bull_drabolive_left, R.drawable.bull_drabolive_up,
					R.drawable.bull_drabolive_down };
			puzzle4_icons = new int[] { R.drawable.bull_gold_right,
					R.drawable.bull_gold_left, R.drawable.bull_gold_up,
					R.drawable.bull_gold_down };
			puzzle5_icons = new int[] { R.drawable.bull_green_right,
					R.drawable.bull_green_left, R.drawable.bull_green_up,
					R.drawable.bull_green_down };
			puzzle6_icons = new int[] { R.drawable.bull_lightgreen_right,
					R.drawable.bull_lightgreen_left, R.drawable.bull_lightgreen_up,
					R.drawable.bull_lightgreen_down };
			puzzle7_icons = new int[] { R.drawable.bull_olive_right,
					R.drawable.bull_olive_left, R.drawable.bull_olive_up,
					R.drawable.bull_olive_down };
			puzzle8_icons = new int[] { R.drawable.bull_purple_right,
					R.drawable.bull_purple_left, R.drawable.bull_purple_up,
					R.drawable.bull_purple_down };
			puzzle9_icons = new int[] { R.drawable.bull_red_right,
					R.drawable.bull_red_left, R.drawable.bull_red_up,
					R.drawable.bull_red_down };
			puzzle10_icons = new int[] { R.drawable.bull_red2_right,
					R.drawable.bull_red2_left, R.drawable.bull_red2_up,
					R.drawable.bull_red2_down };
		}else if (current_icon.equals("puzzle12_icons")) {
			puzzle1_icons = new int[] { R.drawable.cat_blue_right,
					R.drawable.cat_blue_left, R.drawable.cat_blue_up,
					R.drawable.cat_blue_down };
			puzzle3_icons = new int[] { R.drawable.cat_brown_right,
					R.drawable.cat_brown_left, R.drawable.cat_brown_up,
					R.drawable.cat_brown_down };
			puzzle2_icons = new int[] { R.drawable.cat_drabolive_right,
					R.drawable.cat_drabolive_left, R.drawable.cat_drabolive_up,
					R.drawable.cat_drabolive_down };
			puzzle4_icons = new int[] { R.drawable.cat_gold_right,
					R.drawable.cat_gold_left, R.drawable.cat_gold_up,
					R.drawable.cat_gold_down };
			puzzle5_icons = new int[] { R.drawable.cat_green_right,
					R.drawable.cat_green_left, R.drawable.cat_green_up,
					R.drawable.cat_green_down };
			puzzle6_icons = new int[] { R.drawable.cat_lightgreen_right,
					R.drawable.cat_lightgreen_left, R.drawable.cat_lightgreen_up,
					R.drawable.cat_lightgreen_down };
			puzzle7_icons = new int[] { R.drawable.cat_olive_right,
					R.drawable.cat_olive_left, R.drawable.cat_olive_up,
					R.drawable.cat_olive_down };
			puzzle8_icons = new int[] { R.drawable.cat_purple_right,
					R.drawable.cat_purple_left, R.drawable.cat_purple_up,
					R.drawable.cat_purple_down };
			puzzle9_icons = new int[] { R.drawable.cat_red_right,
					R.drawable.cat_red_left, R.drawable.cat_red_up,
					R.drawable.cat_red_down };
			puzzle10_icons = new int[] { R.drawable.cat_red2_right,
					R.drawable.cat_red2_left, R.drawable.cat_red2_up,
					R.drawable.cat_red2_down };
		}else if (current_icon.equals("puzzle13_icons")) {
			// This branch keeps each array on one line; the order rule is the same as in the other
			// branches.
			puzzle1_icons = new int[] { R.drawable.crow_blue_right, R.drawable.crow_blue_left, R.drawable.crow_blue_up, R.drawable.crow_blue_down };
			puzzle3_icons = new int[] { R.drawable.crow_brown_right, R.drawable.crow_brown_left, R.drawable.crow_brown_up, R.drawable.crow_brown_down };
			puzzle2_icons = new int[] { R.drawable.crow_drabolive_right, R.drawable.crow_drabolive_left, R.drawable.crow_drabolive_up, R.drawable.crow_drabolive_down };
			puzzle4_icons = new int[] { R.drawable.crow_gold_right, R.drawable.crow_gold_left, R.drawable.crow_gold_up, R.drawable.crow_gold_down };
			puzzle5_icons = new int[] { R.drawable.crow_green_right, R.drawable.crow_green_left, R.drawable.crow_green_up, R.drawable.crow_green_down };
			puzzle6_icons = new int[] { R.drawable.crow_lightgreen_right, R.drawable.crow_lightgreen_left, R.drawable.crow_lightgreen_up, R.drawable.crow_lightgreen_down };
			puzzle7_icons = new int[] { R.drawable.crow_olive_right, R.drawable.crow_olive_left, R.drawable.crow_olive_up, R.drawable.crow_olive_down };
			puzzle8_icons = new int[] { R.drawable.crow_purple_right, R.drawable.crow_purple_left, R.drawable.crow_purple_up, R.drawable.crow_purple_down };
			puzzle9_icons = new int[] { R.drawable.crow_red_right, R.drawable.crow_red_left, R.drawable.crow_red_up, R.drawable.crow_red_down };
			puzzle10_icons = new int[] { R.drawable.crow_red2_right, R.drawable.crow_red2_left, R.drawable.crow_red2_up, R.drawable.crow_red2_down };
		}else if (current_icon.equals("puzzle14_icons")) {
			puzzle1_icons = new int[] { R.drawable.rock_red_right,
					R.drawable.rock_red_left, R.drawable.rock_red_up,
					R.drawable.rock_red_down };
			puzzle3_icons = new int[] { R.drawable.rock_purple2_right,
					R.drawable.rock_purple2_left, R.drawable.rock_purple2_up,
					R.drawable.rock_purple2_down };
			puzzle2_icons = new int[] { R.drawable.rock_purple_right,
					R.drawable.rock_purple_left, R.drawable.rock_purple_up,
					R.drawable.rock_purple_down };
			puzzle4_icons = new int[] { R.drawable.rock_green_right,
					R.drawable.rock_green_left, R.drawable.rock_green_up,
					R.drawable.rock_green_down };
			puzzle5_icons = new int[] { R.drawable.rock_drabolive_right,
					R.drawable.rock_drabolive_left, R.drawable.rock_drabolive_up,
					R.drawable.rock_drabolive_down };
			puzzle6_icons = new int[] { R.drawable.rock_darkgreen_right,
					R.drawable.rock_darkgreen_left, R.drawable.rock_darkgreen_up,
					R.drawable.rock_darkgreen_down };
			puzzle7_icons = new int[] { R.drawable.rock_brown2_right,
					R.drawable.rock_brown2_left, R.drawable.rock_brown2_up,
					R.drawable.rock_brown2_down };
			puzzle8_icons = new int[] { R.drawable.rock_brown_right,
					R.drawable.rock_brown_left, R.drawable.rock_brown_up,
					R.drawable.rock_brown_down };
			puzzle9_icons = new int[] { R.drawable.rock_blue_right,
					R.drawable.rock_blue_left, R.drawable.rock_blue_up,
					R.drawable.rock_blue_down };
			puzzle10_icons = new int[] { R.drawable.rock_olive_right,
					R.drawable.rock_olive_left, R.drawable.rock_olive_up,
					R.drawable.rock_olive_down };
		}else if (current_icon.equals("puzzle15_icons")) {
			puzzle1_icons = new int[] { R.drawable.rat_red_right,
					R.drawable.rat_red_left, R.drawable.rat_red_up,
					R.drawable.rat_red_down };
			puzzle3_icons = new int[] { R.drawable.rat_purple2_right,
					R.drawable.rat_purple2_left, R.drawable.rat_purple2_up,
					R.drawable.rat_purple2_down };
			puzzle2_icons = new int[] { R.drawable.rat_purple_right,
					R.drawable.rat_purple_left, R.drawable.rat_purple_up,
					R.drawable.rat_purple_down };
			puzzle4_icons = new int[] { R.drawable.rat_green_right,
					R.drawable.rat_green_left, R.drawable.rat_green_up,
					R.drawable.rat_green_down };
			puzzle5_icons = new int[] { R.drawable.rat_drabolive_right,
					R.drawable.rat_drabolive_left, R.drawable.rat_drabolive_up,
					R.drawable.rat_drabolive_down };
			puzzle6_icons = new int[] { R.drawable.rat_darkgreen_right,
					R.drawable.rat_darkgreen_left, R.drawable.rat_darkgreen_up,
					R.drawable.rat_darkgreen_down };
			puzzle7_icons = new int[] { R.drawable.rat_blue2_right,
					R.drawable.rat_blue2_left, R.drawable.rat_blue2_up,
					R.drawable.rat_blue2_down };
			puzzle8_icons = new int[] { R.drawable.rat_brown_right,
					R.drawable.rat_brown_left, R.drawable.rat_brown_up,
					R.drawable.rat_brown_down };
			puzzle9_icons = new int[] { R.drawable.rat_blue_right,
					R.drawable.rat_blue_left, R.drawable.rat_blue_up,
					R.drawable.rat_blue_down };
			puzzle10_icons = new int[] { R.drawable.rat_olive_right,
					R.drawable.rat_olive_left, R.drawable.rat_olive_up,
					R.drawable.rat_olive_down };
		}
		

		// Plays a start sound once. The same field is released and recreated on each correct
		// swipe, and onDestroy releases the last one.
		tap_sound = MediaPlayer.create(MainActivity_Middle.this, R.raw.sec);
		tap_sound.start();

		// Created once and restarted each time a gold is won.
		win_golds_s = MediaPlayer.create(MainActivity_Middle.this,
				R.raw.win_coins_sound);

		// One detector instance handles every swipe for the whole game and reads and writes this
		// activity's fields directly.
		ActivitySwipeDetector activitySwipeDetector = new ActivitySwipeDetector(
				this);
		lowestLayout = (RelativeLayout) findViewById(R.id.lowestLayout);
		lowestLayout.setOnTouchListener(activitySwipeDetector);

		// Picks the animated background. If the stored value matches none of the four, the layout
		// keeps the background it already has, which must still be an AnimationDrawable for the
		// cast below.
		String puzzle_back = settings.getString("puzzle_back", "back1");

		if (puzzle_back.equals("back1")) {
			lowestLayout.setBackgroundResource(R.drawable.spin_animationback);

		} else if (puzzle_back.equals("back2")) {
			lowestLayout.setBackgroundResource(R.drawable.spin_animationbackground);
		} else if (puzzle_back.equals("back3")) {
			lowestLayout.setBackgroundResource(R.drawable.spin_animationbackgroundday);
		} else if (puzzle_back.equals("back4")) {
			lowestLayout.setBackgroundResource(R.drawable.spin_animationbackgroundnight);
		}

		// Both buttons start opaque, enabled and usable. onTouch sets alpha to 0 and disables them
		// once pause_counter reaches five.
		pause = (Button) findViewById(R.id.btn_pause);
		play = (Button) findViewById(R.id.btn_play);
		pause_counter = 0;
		pause.getBackground().setAlpha(255);
		play.getBackground().setAlpha(255);
		play.setEnabled(true);
		pause.setEnabled(true);
		// Pausing stops any music, cancels the countdown, swaps in the play button and blocks
		// swipes by disabling the root layout.
		pause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Counts toward the five-pause limit checked in onTouch.
				pause_counter++;
				if (mPlayer != null && mPlayer.isPlaying())
					mPlayer.stop();
				if (mCountDown != null)
					mCountDown.cancel();
				pause.setVisibility(View.GONE);
				play.setVisibility(View.VISIBLE);
				lowestLayout.setEnabled(false);
			}
		});// Listening to button event

		// Resuming shows pause again and re-enables swipes.
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				pause.setVisibility(View.VISIBLE);
				play.setVisibility(View.GONE);
				lowestLayout.setEnabled(true);
				// The countdown restarts only while the background animation runs; game over stops
				// that animation, so play after a loss does not restart the timer.
				// CountDownTimer.start() begins again from the full duration, not from where
				// cancel() stopped it.
				if (mCountDown != null && frameAnimation.isRunning())
					mCountDown.start();
			}
		});// Listening to button event

		// Treats an incoming ring like a pause tap, but without counting toward pause_counter.
		phoneStateListener = new PhoneStateListener() {

			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				// Only the ringing state pauses; other call states pass straight to super.
				if (state == TelephonyManager.CALL_STATE_RINGING) {
					if (mPlayer != null && mPlayer.isPlaying())
						mPlayer.stop();
					if (mCountDown != null)
						mCountDown.cancel();
					pause.setVisibility(View.GONE);
					play.setVisibility(View.VISIBLE);
					lowestLayout.setEnabled(false);
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};

		// Registers for call-state changes; onDestroy registers the same listener with LISTEN_NONE
		// to stop them.
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null) {
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		tv_timer = (TextView) findViewById(R.id.tv_time);

		// Starts at 0 ticks. i is reset and the max recomputed on each correct swipe.
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		mProgressBar.setProgress(i);

		// score is still 0 here, so only the first branch runs in onCreate. The table is 0-8 gives
		// 2000 ms (max 40), 9-18 gives 1850 (37), 19-28 gives 1700 (34), 29-38 gives 1550 (31),
		// 39-48 gives 1400 (28), 49-58 gives 1250 (25), 59-68 gives 1100 (22), 69-78 gives 1000
		// (20), 79-88 gives 900 (18), 89 and up gives 800 (16).
		if (score >= 0 && score < 9) {
			// clone() gives current_puzzle_icon its own array, so later writes to it do not touch
			// the static tier array.
			current_puzzle_icon = puzzle1_icons.clone();
			timer = 2000;
			mProgressBar.setMax(timer / 50);

		} else if (score >= 9 && score < 19) {
			current_puzzle_icon = puzzle2_icons.clone();
			timer = (2000 - 150);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 19 && score < 29) {
			current_puzzle_icon = puzzle3_icons.clone();
			timer = (2000 - 300);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 29 && score < 39) {
			current_puzzle_icon = puzzle4_icons.clone();
			timer = (2000 - 450);// increase the difficulty
			mProgressBar.setMax(timer / 50);

		} else if (score >= 39 && score < 49) {
			current_puzzle_icon = puzzle5_icons.clone();
			timer = (2000 - 600);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 49 && score < 59) {
			current_puzzle_icon = puzzle6_icons.clone();
			timer = (2000 - 750);// increase the difficulty
			mProgressBar.setMax(timer / 50);

		} else if (score >= 59 && score < 69) {
			current_puzzle_icon = puzzle7_icons.clone();
			timer = (2000 - 900);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 69 && score < 79) {
			current_puzzle_icon = puzzle8_icons.clone();
			timer = (2000 - 1000);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 79 && score < 89) {
			current_puzzle_icon = puzzle9_icons.clone();
			timer = (2000 - 1100);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		} else if (score >= 89 && score < 99) {
			current_puzzle_icon = puzzle10_icons.clone();
			timer = (2000 - 1200);// increase the difficulty
			mProgressBar.setMax(timer / 50);

		}else if (score >= 99){
			timer = (2000 - 1200);// increase the difficulty
			mProgressBar.setMax(timer / 50);
		}else
			{timer = 2000;
			mProgressBar.setMax(timer / 50);}

		settings = getSharedPreferences(PREFS_NAME, 0);
		// Running totals across games. The keys must match those written in the swipe handler and
		// its countdown, including the "Total_Glolds" spelling.
		total_Score = settings.getInt("Total_Score", 0);
		// best_score is read only here, so later comparisons use the value from the start of this
		// game.
		total_gold = settings.getInt("Total_Glolds", 0);
		best_score = settings.getInt("Best_Score", 0);

		tv_Points = (TextView) findViewById(R.id.tv_points);
		tv_Golds = (TextView) findViewById(R.id.tv_points_gold);

		// Shows only the last digit: for example, score 23 shows 3, counting toward the next gold.
		tv_Points.setText("" + score % 10);
		tv_Golds.setText("" + golds);

		waveProgress.setProgress(golds * 10);

		// Picks a layout and an icon index. The same index is used for the drawable and for the
		// answer, so they stay matched.
		rand_shape_index = new Random().nextInt(shape_lis.length);
		rand_puzzle_icon_index = new Random().nextInt(current_puzzle_icon.length);// choosing
																					// from
																					// the
																					// current
																					// puzzle
																					// icon

		puzzle_icon_drawable = current_puzzle_icon[rand_puzzle_icon_index];
		random_puzzle_shape = (shape_lis[rand_shape_index]);
		// The answer is the direction at the icon's position, e.g. index 2 shows the up icon and
		// expects "up".
		puzzle_sulotion = solutionlist[rand_puzzle_icon_index];

		// The cast needs the background set above to be an AnimationDrawable; start() makes its
		// frames run.
		frameAnimation = (AnimationDrawable) lowestLayout.getBackground();
		frameAnimation.start();

		// Inflated with no parent, so it gets explicit MATCH_PARENT params below before being
		// added.
		View layout = getLayoutInflater().inflate(random_puzzle_shape, null);

		// Looked up inside the new layout, because each shape layout has its own copies of these
		// ids.
		im_bird1 = (ImageView) layout.findViewById(R.id.Bird1);
		im_bird2 = (ImageView) layout.findViewById(R.id.Bird2);
		im_bird3 = (ImageView) layout.findViewById(R.id.Bird3);
		im_bird4 = (ImageView) layout.findViewById(R.id.Bird4);
		im_puzzle = (ImageView) layout.findViewById(R.id.puzzle_birds);
		RelativeLayout container = (RelativeLayout) findViewById(R.id.image_puzzle_lay);

		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		// With n equal to the four-icon length this is a shuffle of all four, so each direction
		// appears once among the birds.
		randomPicks = pickNRandom(current_puzzle_icon, 4);

		im_puzzle.setImageResource(puzzle_icon_drawable);
		im_bird1.setImageResource(randomPicks[0]);
		im_bird2.setImageResource(randomPicks[1]);
		im_bird3.setImageResource(randomPicks[2]);
		im_bird4.setImageResource(randomPicks[3]);

		// The puzzle layout becomes the container's last child; the next correct swipe removes the
		// last child to replace it.
		container.addView(layout);
	}

	public static void puzzle(int index_sol, Activity act, String direction)
			throws IOException {

	}

	// Copies the ints into a list, shuffles it with Collections.shuffle and returns the first n.
	// For example, with {A,B,C,D} and n = 2 the result is two distinct entries such as {C,A}. If n
	// exceeds array.length, list.get throws IndexOutOfBoundsException. Duplicate values in the
	// input can appear more than once in the result.
	public static int[] pickNRandom(int[] array, int n) {
		List<Integer> list = new ArrayList<Integer>(array.length);
		for (int i : array) // 'for' loops in this style can be used on arrays
			list.add(i); // autoboxed from int to Integer
		// Shuffling the whole list and taking a prefix picks n distinct positions without repeats.
		Collections.shuffle(list);
		int[] answer = new int[n];
		for (int i = 0; i < n; i++)
			answer[i] = list.get(i); // you could box it to Integer here if you
										// really needed to, but you don't
		return answer;
	}

	// this switches to game menu when the back key is pressed
	@Override
	public void onBackPressed() {
		// Going back opens StartActivity and finishes this screen, so a back press does not return
		// to the game.
		Intent intent = new Intent(MainActivity_Middle.this,
				StartActivity.class);
		startActivity(intent);
		finish();
		if (mPlayer != null && mPlayer.isPlaying())
			mPlayer.stop();
	}

	// called when the game runs in the background
	@Override
	protected void onPause() {
		super.onPause();
		// Asks the VM for garbage collection; the runtime may ignore it.
		System.gc();
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		// Stops the countdown while the screen is hidden, so the turn does not time out in the
		// background.
		if (mCountDown != null)
			mCountDown.cancel();

	}

	// Called after onCreate and after each return to the foreground.
	@Override
	protected void onResume() {
		// A visible pause button means the game was not paused or lost, so the countdown starts
		// again, from its full length.
		if (mCountDown != null && pause.getVisibility() == View.VISIBLE)
			mCountDown.start();
		// Re-enables swipes whether or not the play button is showing.
		lowestLayout.setEnabled(true);
		super.onResume();
	}

	// Releases the sound players and stops call-state callbacks before the activity goes away.
	@Override
	protected void onDestroy() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		tap_sound.release();
		win_golds_s.release();
		// Only the most recent wrong_sound is held here; each wrong swipe overwrote the field with
		// a new player.
		if (wrong_sound != null)
			wrong_sound.release();
		// LISTEN_NONE unregisters the listener registered in onCreate.
		TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (mgr != null)
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

		super.onDestroy();
	}

	public void copyIntArray(int[] from, int[] to) {
		int[] flights = from.clone();
	}

	// use this when you need to animate a view
	public void scaleView(View v, float startScale, float endScale) {
		// Grows or shrinks only the Y axis from startScale to endScale, pivoting on the view's
		// left edge and bottom. For example, 0 to 1 raises the view upward from its base.
		Animation anim = new ScaleAnimation(1f, 1f, // Start and end values for
												// the X axis scaling
				startScale, endScale, // Start and end values for the Y axis
										// scaling
				Animation.RELATIVE_TO_SELF, 0f, // Pivot point of X scaling
				Animation.RELATIVE_TO_SELF, 1f); // Pivot point of Y scaling
		anim.setFillAfter(true); // Needed to keep the result of the animation
		v.startAnimation(anim);
	}

	// Shows the custom dialog with a continue button, which only dismisses it, and an exit button,
	// which finishes this activity.
	public void messageDialog(final String title, final String message,
			Context activity) {
		final Dialog myDialog = new Dialog(activity);
		myDialog.setContentView(R.layout.custom_dialoge);
		// A transparent window background lets the custom layout's own shape show instead of the
		// default dialog frame.
		myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button continue_btn = (Button) myDialog.findViewById(R.id.btn_continu);
		continue_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
			}
		});

		Button exit = (Button) myDialog.findViewById(R.id.btn_exit);
		// Exit finishes the activity without first dismissing the dialog.
		exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainActivity_Middle.this.finish();
			}
		});

		myDialog.show();
	}

	// Slides a view so its centre lands at the screen centre over one second and leaves it there.
	@SuppressLint("NewApi")
	private void moveViewToScreenCenter(View view) {
		RelativeLayout root = (RelativeLayout) findViewById(R.id.lowestLayout);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Display height minus root height is the part of the screen the root does not cover, used
		// to convert screen y into root-relative y.
		int statusBarOffset = dm.heightPixels
				- root.getMeasuredHeight();

		int originalPos[] = new int[2];
		view.getLocationOnScreen(originalPos);

		// Centre x for the view's left edge: e.g. a 1080 px screen and a 200 px view give 440.
		int xDest = dm.widthPixels / 2;
		xDest -= (view.getMeasuredWidth() / 2);
		// The same centring for y, minus the uncovered height: e.g. 1920 screen, 1800 root and 100
		// view give 960 - 50 - 120 = 790.
		int yDest = dm.heightPixels / 2 - (view.getMeasuredHeight() / 2)
				- statusBarOffset;

		// A TranslateAnimation moves relative to the current spot, so the target minus the current
		// screen position is the distance to travel.
		TranslateAnimation anim = new TranslateAnimation(0, xDest
				- originalPos[0], 0, yDest - originalPos[1]);
		anim.setDuration(1000);
		anim.setFillAfter(true);
		view.startAnimation(anim);
	}

	// Turns a press and release on lowestLayout into one of four directions and runs the game step
	// for it. A correct swipe advances the puzzle; a wrong one ends the game.
	public class ActivitySwipeDetector implements View.OnTouchListener {

		static final String logTag = "ActivitySwipeDetector";
		private Activity activity;
		/**
		 * Minimum travel in pixels along the dominant axis; shorter gestures are ignored and not
		 * consumed.
		 */
		static final int MIN_DISTANCE = 100;
		/**
		 * downX and downY are stored on ACTION_DOWN and read on ACTION_UP, so one gesture spans
		 * two calls.
		 */
		private float downX, downY, upX, upY;

		public ActivitySwipeDetector(Activity activity) {
			this.activity = activity;
		}

		/**
		 * These four only write a log line.
		 */
		public void onRightSwipe() {
			Log.i(logTag, "RightToLeftSwipe!");
		}

		public void onLeftSwipe() {
			Log.i(logTag, "LeftToRightSwipe!");
		}

		public void onDownSwipe() {
			Log.i(logTag, "onTopToBottomSwipe!");
		}

		public void onUpSwipe() {
			Log.i(logTag, "onBottomToTopSwipe!");
		}

		/**
		 * Handles every touch on lowestLayout. It first tidies the overlay and buttons, then on
		 * release classifies the swipe and compares it with puzzle_sulotion. A match starts the
		 * next turn; a mismatch ends the game.
		 */
		@SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {

			// The instruction disappears on the first touch of the game.
			if (tv_game_instruction.getVisibility() == View.VISIBLE) {
				tv_game_instruction.setVisibility(View.GONE);
			}

			// After five pauses the buttons are hidden, made transparent and disabled, so no more
			// pauses are possible this game.
			if (pause_counter >= 5) {
				pause.setEnabled(false);
				play.setEnabled(false);
				pause.setVisibility(View.GONE);
				play.setVisibility(View.GONE);
				pause.getBackground().setAlpha(0);
				play.getBackground().setAlpha(0);
			}
			// A touch while the play button shows puts the pause button back and re-enables
			// swipes. This also runs right after the block above, so pause becomes visible again
			// but stays transparent and disabled.
			if (pause.getVisibility() == View.GONE) {
				pause.setVisibility(View.VISIBLE);
				play.setVisibility(View.GONE);
				lowestLayout.setEnabled(true);
			}
			switch (event.getAction()) {
			// Records where the finger went down.
			case MotionEvent.ACTION_DOWN: {
				downX = event.getX();
				downY = event.getY();
				// Returning true for ACTION_DOWN is what makes the view keep sending this
				// gesture's later events, including ACTION_UP.
				return true;
			}
			case MotionEvent.ACTION_UP: {
				upX = event.getX();
				upY = event.getY();

				// Both deltas are down minus up. A positive deltaX means the finger moved left; a
				// negative deltaY means it moved down, because screen y grows downward.
				float deltaX = downX - upX;
				float deltaY = downY - upY;

				// swipe horizontal?
				if (Math.abs(deltaX) > Math.abs(deltaY)) {
					// Horizontal only when |deltaX| is strictly larger, so an exact diagonal is
					// handled as vertical. For example, down at x 500 and up at x 300 gives deltaX
					// 200, which passes the 100 px minimum.
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// left or right
						if (deltaX > 0) {
							// Finger moved toward smaller x.
							object_direction = "left";

							// Correct answer: advance to a new puzzle. Everything in this block
							// reads score before it is incremented below.
							if (puzzle_sulotion.equals(object_direction)) {
								// The previous player is released before a new one is created, so
								// only one tap player is held at a time.
								tap_sound.release();

								tap_sound = MediaPlayer.create(
										MainActivity_Middle.this, swap_sound);

								tap_sound.start();

								// Stops the old countdown before a new one is assigned, so two
								// timers never tick the shared i at once.
								if (mCountDown != null)
									mCountDown.cancel();

								// Progress restarts from empty for the new turn.
								i = 0;

								mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
								mProgressBar.setProgress(i);
								// Tier is chosen from the score before this swipe is counted. For
								// example, score 8 still gets 2000 ms; the swipe that made it 9 is
								// followed by the 1850 ms tier on the next correct swipe.
								if (score >= 0 && score < 9) {
									current_puzzle_icon = puzzle1_icons.clone();
									timer = 2000;
									mProgressBar.setMax(timer / 50);

								} else if (score >= 9 && score < 19) {
									current_puzzle_icon = puzzle2_icons.clone();
									timer = (2000 - 150);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 19 && score < 29) {
									current_puzzle_icon = puzzle3_icons.clone();
									timer = (2000 - 300);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 29 && score < 39) {
									current_puzzle_icon = puzzle4_icons.clone();
									timer = (2000 - 450);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 39 && score < 49) {
									current_puzzle_icon = puzzle5_icons.clone();
									timer = (2000 - 600);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 49 && score < 59) {
									current_puzzle_icon = puzzle6_icons.clone();
									timer = (2000 - 750);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 59 && score < 69) {
									current_puzzle_icon = puzzle7_icons.clone();
									timer = (2000 - 900);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 69 && score < 79) {
									current_puzzle_icon = puzzle8_icons.clone();
									timer = (2000 - 1000);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 79 && score < 89) {
									current_puzzle_icon = puzzle9_icons.clone();
									timer = (2000 - 1100);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 89 && score < 99) {
									current_puzzle_icon = puzzle10_icons
											.clone();
									timer = (2000 - 1200);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								}else if (score >= 99){
									timer = (2000 - 1200);// increase the difficulty
									mProgressBar.setMax(timer / 50);
								}
								else
								{timer = 2000;
								mProgressBar.setMax(timer / 50);}

								// Ticks every 50 ms for timer ms. If it finishes before the next
								// correct swipe, the game is over.
								mCountDown = new CountDownTimer(timer, 50) {
									// Timeout path: it saves the score, stops the background
									// (which also tells the play button not to restart), blocks
									// swipes and pulses the icon before leaving.
									public void onFinish() {
										if (mPlayer != null
												&& mPlayer.isPlaying())
											mPlayer.stop();
										// One more step so the bar reads as full when time runs
										// out.
										i++;
										mProgressBar.setProgress(i);

										// Adds this game's score to the lifetime total stored
										// under "Total_Score".
										total_Score = total_Score + score;
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Total_Score",
												total_Score);
										editor.commit();
										frameAnimation.stop();
										pause.setVisibility(View.GONE);
										play.setVisibility(View.VISIBLE);
										lowestLayout.setEnabled(false);
										// The pulse starts first and its listener is set right
										// after; the animation runs on later frames, so the
										// listener is in place before it ends.
										im_puzzle
												.startAnimation(MainActivity_Middle.this.pulse);
										pulse
												.setAnimationListener(new AnimationListener() {
													public void onAnimationStart(
															Animation animation) {

													}

													public void onAnimationRepeat(
															Animation animation) {

													}

													public void onAnimationEnd(
															Animation animation) {

														// Game over always returns to StartActivity; the
														// "ad" extra tells it whether this is an ad turn.
														Intent intent = new Intent(
																MainActivity_Middle.this,
																StartActivity.class);

														settings = getSharedPreferences(
																MainActivity_Middle.PREFS_NAME,
																0);
														// With the default of 1 the counter runs 1, 2, 3, 0,
														// 1, 2, 3, 0 and so on. Reading 3 resets it to 0 and
														// sets ad to true; any other value is incremented
														// with ad false. Trace from a fresh install: game 1
														// stores 2, game 2 stores 3, game 3 reads 3 and
														// shows an ad, and after that every fourth game
														// does.
														countfor_Ads = settings
																.getInt(
																		"play_count",
																		1);
														if (countfor_Ads == 3) {

															countfor_Ads = 0;
															intent.putExtra(
																	"ad", true);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();

														} else {
															countfor_Ads++;
															intent
																	.putExtra(
																			"ad",
																			false);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();
														}

														// finish() removes this screen so back from
														// StartActivity does not reopen the lost game.
														startActivity(intent);
														finish();

													}
												});

									}

									@Override
									public void onTick(
											long millisUntilFinished) {
										// Whole seconds left, truncated: 1850 ms shows 1 and 950
										// ms shows 0.
										tv_timer.setText("Time left: "
												+ String.valueOf(millisUntilFinished / 1000));

										// About timer / 50 ticks arrive, matching the max set
										// above, e.g. 40 for 2000 ms.
										i++;
										mProgressBar.setProgress(i);

									}
								}.start();

								// A random slide-in, one of four, for the incoming layout.
								int random_anim_index = new Random()
										.nextInt(animlist.length);
								random_anim = animlist[random_anim_index];
								animation = AnimationUtils.loadAnimation(
										getBaseContext(), random_anim);

								rand_shape_index = new Random()
										.nextInt(shape_lis.length);
								// Drawn from the tier just chosen, so after a tier change the new
								// puzzle already uses the new icons.
								rand_puzzle_icon_index = new Random()
										.nextInt(current_puzzle_icon.length);// choosing
																				// from
																				// the
																				// current
																				// puzzle
																				// icon

								puzzle_icon_drawable = current_puzzle_icon[rand_puzzle_icon_index];
								random_puzzle_shape = (shape_lis[rand_shape_index]);

								// Must come from the same index as the icon, or the shown picture
								// and the expected swipe would disagree.
								puzzle_sulotion = solutionlist[rand_puzzle_icon_index];

								// Inflated without a parent, so it is given MATCH_PARENT params
								// before it is added.
								View layout = getLayoutInflater().inflate(
										random_puzzle_shape, null);
								layout.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));

								im_bird1 = (ImageView) layout
										.findViewById(R.id.Bird1);
								im_bird2 = (ImageView) layout
										.findViewById(R.id.Bird2);
								im_bird3 = (ImageView) layout
										.findViewById(R.id.Bird3);
								im_bird4 = (ImageView) layout
										.findViewById(R.id.Bird4);
								im_puzzle = (ImageView) layout
										.findViewById(R.id.puzzle_birds);

								// Container for the puzzle layout; onCreate added the first one as
								// its last child.
								RelativeLayout add_new_shape = (RelativeLayout) findViewById(R.id.image_puzzle_lay);
								layout.startAnimation(animation);
								// Removes the container's last child, the previous puzzle layout,
								// so exactly one puzzle is shown. This relies on the puzzle layout
								// always being added last.
								int index = add_new_shape.getChildCount() - 1;
								add_new_shape.removeViewAt(index);
								randomPicks = pickNRandom(current_puzzle_icon, 4);

								im_puzzle.setImageResource(puzzle_icon_drawable);
								im_bird1.setImageResource(randomPicks[0]);
								im_bird2.setImageResource(randomPicks[1]);
								im_bird3.setImageResource(randomPicks[2]);
								im_bird4.setImageResource(randomPicks[3]);

								// The new layout becomes the last child, ready to be removed on
								// the next correct swipe.
								add_new_shape.addView(layout);

								// The score now counts this swipe. The gold check and the display
								// below use the new value.
								score++;
								settings = getSharedPreferences(PREFS_NAME, 0);
								one_gold = settings.getInt("one_gold", 0);

								// A gold comes every ten correct swipes since the last one: score
								// 10 with one_gold 0 gives a gold and stores 10; score 20 gives
								// the next. The stored marker keeps the check from firing again at
								// the same score.
								if (score - one_gold == 10) {
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("one_gold", score);
									editor.commit();
									golds++;
									// The tenth gold in one game stores a "colored_unlocked" flag,
									// and the wave view then reaches 100.
									if (golds == 10) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putBoolean("colored_unlocked",
												true);
										editor.commit();
									}
									tv_Golds.setText("" + golds);
									waveProgress.setProgress(golds * 10);

									// Lifetime gold total, written on every gold instead of at
									// game over.
									total_gold = total_gold + 1;
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("Total_Glolds", total_gold);
									editor.commit();

									// -----------best score recorded
									if (golds > best_score) {
										// best_score is not updated in memory, so once golds
										// passes the starting best this write repeats on each
										// later gold. For example, a starting best of 3 writes 4,
										// then 5, and so on.
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Best_Score", golds);
										editor.commit();

									}
									win_golds_s.start();
								}
								// Last digit of the score shows progress toward the next gold,
								// e.g. 17 shows 7.
								tv_Points.setText("" + score % 10);

							} else {

								// Wrong answer path: the countdown is cancelled so it cannot also
								// reach onFinish and run a second game over.
								if (mCountDown != null)
									mCountDown.cancel();
								pause.setVisibility(View.GONE);
								play.setVisibility(View.VISIBLE);
								lowestLayout.setEnabled(false);
								// The pulse on the current icon shows which picture was missed;
								// its end listener leaves the screen.
								im_puzzle
										.startAnimation(MainActivity_Middle.this.pulse);
								pulse
										.setAnimationListener(new AnimationListener() {
											public void onAnimationStart(
													Animation animation) {

											}

											public void onAnimationRepeat(
													Animation animation) {

											}

											public void onAnimationEnd(
													Animation animation) {

												Intent intent = new Intent(
														MainActivity_Middle.this,
														StartActivity.class);

												settings = getSharedPreferences(
														PREFS_NAME, 0);
												// Same ad rotation as on timeout. A wrong swipe and
												// a timeout share the one "play_count" counter.
												countfor_Ads = settings.getInt(
														"play_count", 1);
												if (countfor_Ads == 3) {

													countfor_Ads = 0;
													intent.putExtra("ad", true);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												} else {
													countfor_Ads++;
													intent.putExtra("ad",
															false);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												}

												startActivity(intent);
												finish();

											}
										});
								// A new player is created for each wrong swipe and started right
								// away.
								wrong_sound = MediaPlayer.create(
										MainActivity_Middle.this, R.raw.wrong);
								wrong_sound.start();

								if (mPlayer != null && mPlayer.isPlaying())
									mPlayer.stop();

								// The score of a lost game is added to the lifetime total once,
								// here, because the cancelled countdown will not run its onFinish.
								total_Score = total_Score + score;
								settings = getSharedPreferences(PREFS_NAME, 0);
								editor = settings.edit();
								editor.putInt("Total_Score", total_Score);
								editor.commit();
								// Stopping the background marks the game as over for the play
								// button's isRunning check.
								frameAnimation.stop();

							}
						} else {
							// deltaX is not positive here, so the finger moved toward larger x,
							// which is a right swipe.
							object_direction = "right";

							// The same steps as a correct left swipe. Down at x 200 and up at x
							// 450 lands here when the icon index is 0, whose answer is "right".
							if (puzzle_sulotion.equals(object_direction)) {
								// Releasing before recreating means each correct swipe plays the
								// swap sound from the start on a fresh player.
								tap_sound.release();

								tap_sound = MediaPlayer.create(
										MainActivity_Middle.this, swap_sound);

								tap_sound.start();

								if (mCountDown != null)
									mCountDown.cancel();

								// The shared tick counter starts again; the old timer was
								// cancelled just above, so only the new one will raise it.
								i = 0;

								mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
								mProgressBar.setProgress(i);
								// For example, score 45 before this swipe falls in the 39-48
								// range: 1400 ms and a bar max of 28.
								if (score >= 0 && score < 9) {
									current_puzzle_icon = puzzle1_icons.clone();
									timer = 2000;
									mProgressBar.setMax(timer / 50);

								} else if (score >= 9 && score < 19) {
									current_puzzle_icon = puzzle2_icons.clone();
									timer = (2000 - 150);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 19 && score < 29) {
									current_puzzle_icon = puzzle3_icons.clone();
									timer = (2000 - 300);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 29 && score < 39) {
									current_puzzle_icon = puzzle4_icons.clone();
									timer = (2000 - 450);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 39 && score < 49) {
									current_puzzle_icon = puzzle5_icons.clone();
									timer = (2000 - 600);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 49 && score < 59) {
									current_puzzle_icon = puzzle6_icons.clone();
									timer = (2000 - 750);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 59 && score < 69) {
									current_puzzle_icon = puzzle7_icons.clone();
									timer = (2000 - 900);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 69 && score < 79) {
									current_puzzle_icon = puzzle8_icons.clone();
									timer = (2000 - 1000);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 79 && score < 89) {
									current_puzzle_icon = puzzle9_icons.clone();
									timer = (2000 - 1100);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 89 && score < 99) {
									current_puzzle_icon = puzzle10_icons
											.clone();
									timer = (2000 - 1200);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								}else if (score >= 99){
									timer = (2000 - 1200);// increase the difficulty
									mProgressBar.setMax(timer / 50);
								}
								else
								{timer = 2000;
								mProgressBar.setMax(timer / 50);}

								// Replaces the cancelled timer. Its onTick and onFinish work on
								// the same i, mProgressBar and frameAnimation as the other
								// branches.
								mCountDown = new CountDownTimer(timer, 50) {
									public void onFinish() {
										if (mPlayer != null
												&& mPlayer.isPlaying())
											mPlayer.stop();
										i++;
										mProgressBar.setProgress(i);

										// A timeout saves the score reached so far, e.g. 37
										// correct swipes add 37 to Total_Score.
										total_Score = total_Score + score;
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Total_Score",
												total_Score);
										editor.commit();
										frameAnimation.stop();
										pause.setVisibility(View.GONE);
										play.setVisibility(View.VISIBLE);
										lowestLayout.setEnabled(false);
										im_puzzle
												.startAnimation(MainActivity_Middle.this.pulse);
										pulse
												.setAnimationListener(new AnimationListener() {
													public void onAnimationStart(
															Animation animation) {

													}

													public void onAnimationRepeat(
															Animation animation) {

													}

													public void onAnimationEnd(
															Animation animation) {

														Intent intent = new Intent(
																MainActivity_Middle.this,
																StartActivity.class);

														settings = getSharedPreferences(
																MainActivity_Middle.PREFS_NAME,
																0);
														countfor_Ads = settings
																.getInt(
																		"play_count",
																		1);
														// A stored 3 yields an ad and restarts the count at
														// 0; any other value just moves one step.
														if (countfor_Ads == 3) {

															countfor_Ads = 0;
															intent.putExtra(
																	"ad", true);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();

														} else {
															countfor_Ads++;
															intent
																	.putExtra(
																			"ad",
																			false);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();
														}

														startActivity(intent);
														finish();

													}
												});

									}

									@Override
									public void onTick(
											long millisUntilFinished) {
										// Shown text changes only once a second even though ticks
										// arrive every 50 ms.
										tv_timer.setText("Time left: "
												+ String.valueOf(millisUntilFinished / 1000));

										i++;
										mProgressBar.setProgress(i);

									}
								}.start();

								int random_anim_index = new Random()
										.nextInt(animlist.length);
								random_anim = animlist[random_anim_index];
								animation = AnimationUtils.loadAnimation(
										getBaseContext(), random_anim);

								// Any of the 13 layouts may come up, including the one just shown.
								rand_shape_index = new Random()
										.nextInt(shape_lis.length);
								rand_puzzle_icon_index = new Random()
										.nextInt(current_puzzle_icon.length);// choosing
																				// from
																				// the
																				// current
																				// puzzle
																				// icon

								puzzle_icon_drawable = current_puzzle_icon[rand_puzzle_icon_index];
								random_puzzle_shape = (shape_lis[rand_shape_index]);

								puzzle_sulotion = solutionlist[rand_puzzle_icon_index];

								View layout = getLayoutInflater().inflate(
										random_puzzle_shape, null);
								layout.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));

								im_bird1 = (ImageView) layout
										.findViewById(R.id.Bird1);
								im_bird2 = (ImageView) layout
										.findViewById(R.id.Bird2);
								im_bird3 = (ImageView) layout
										.findViewById(R.id.Bird3);
								im_bird4 = (ImageView) layout
										.findViewById(R.id.Bird4);
								im_puzzle = (ImageView) layout
										.findViewById(R.id.puzzle_birds);

								RelativeLayout add_new_shape = (RelativeLayout) findViewById(R.id.image_puzzle_lay);
								layout.startAnimation(animation);
								// getChildCount() - 1 is the newest child, which is the puzzle
								// layout added by the last turn.
								int index = add_new_shape.getChildCount() - 1;
								add_new_shape.removeViewAt(index);
								// Four distinct icons in random order for the birds. The answer
								// comes from the icon index, not from these.
								randomPicks = pickNRandom(current_puzzle_icon, 4);

								im_puzzle.setImageResource(puzzle_icon_drawable);
								im_bird1.setImageResource(randomPicks[0]);
								im_bird2.setImageResource(randomPicks[1]);
								im_bird3.setImageResource(randomPicks[2]);
								im_bird4.setImageResource(randomPicks[3]);

								add_new_shape.addView(layout);

								// For example, going from 29 to 30 here gives the third gold when
								// the marker reads 20.
								score++;
								settings = getSharedPreferences(PREFS_NAME, 0);
								one_gold = settings.getInt("one_gold", 0);

								if (score - one_gold == 10) {
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									// Storing the score where this gold was won makes the next
									// gold come exactly ten swipes later.
									editor.putInt("one_gold", score);
									editor.commit();
									golds++;
									if (golds == 10) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putBoolean("colored_unlocked",
												true);
										editor.commit();
									}
									tv_Golds.setText("" + golds);
									waveProgress.setProgress(golds * 10);

									total_gold = total_gold + 1;
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("Total_Glolds", total_gold);
									editor.commit();

									// -----------best score recorded
									if (golds > best_score) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Best_Score", golds);
										editor.commit();

									}
									win_golds_s.start();
								}
								// At a gold the display wraps to 0, since the score is then a
								// multiple of ten.
								tv_Points.setText("" + score % 10);

							} else {

								// Cancelling here also stops onTick, so the bar freezes where the
								// wrong swipe happened.
								if (mCountDown != null)
									mCountDown.cancel();
								pause.setVisibility(View.GONE);
								play.setVisibility(View.VISIBLE);
								lowestLayout.setEnabled(false);
								im_puzzle
										.startAnimation(MainActivity_Middle.this.pulse);
								pulse
										.setAnimationListener(new AnimationListener() {
											public void onAnimationStart(
													Animation animation) {

											}

											public void onAnimationRepeat(
													Animation animation) {

											}

											public void onAnimationEnd(
													Animation animation) {

												Intent intent = new Intent(
														MainActivity_Middle.this,
														StartActivity.class);

												settings = getSharedPreferences(
														PREFS_NAME, 0);
												// Default of 1 is used only when nothing has been
												// stored yet.
												countfor_Ads = settings.getInt(
														"play_count", 1);
												if (countfor_Ads == 3) {

													countfor_Ads = 0;
													intent.putExtra("ad", true);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												} else {
													countfor_Ads++;
													intent.putExtra("ad",
															false);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												}

												startActivity(intent);
												finish();

											}
										});
								// wrong_sound is overwritten; only this latest player is released
								// in onDestroy.
								wrong_sound = MediaPlayer.create(
										MainActivity_Middle.this, R.raw.wrong);
								wrong_sound.start();

								if (mPlayer != null && mPlayer.isPlaying())
									mPlayer.stop();

								total_Score = total_Score + score;
								settings = getSharedPreferences(PREFS_NAME, 0);
								editor = settings.edit();
								editor.putInt("Total_Score", total_Score);
								editor.commit();
								frameAnimation.stop();

							}
						}

					} else {
						// Too short horizontally: only logged. Returning false lets the gesture go
						// unconsumed.
						Log.i(logTag, "Horizontal Swipe was only "
								+ Math.abs(deltaX) + " long, need at least "
								+ MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}

				// swipe vertical?
				else {
					// Vertical branch, also taken on ties. The travel must still exceed 100 px
					// along y.
					if (Math.abs(deltaY) > MIN_DISTANCE) {
						// top or down
						if (deltaY < 0) {
							// Negative deltaY means up was lower on screen than down: e.g. down at
							// y 400 and up at y 700 gives -300, a down swipe.
							object_direction = "down";

							// Correct only when the icon index is 3, the down entry in
							// solutionlist.
							if (puzzle_sulotion.equals(object_direction)) {
								tap_sound.release();

								tap_sound = MediaPlayer.create(
										MainActivity_Middle.this, swap_sound);

								tap_sound.start();

								if (mCountDown != null)
									mCountDown.cancel();

								i = 0;

								mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
								mProgressBar.setProgress(i);
								// For example, score 70 before this swipe gives 1000 ms and a max
								// of 20 ticks.
								if (score >= 0 && score < 9) {
									current_puzzle_icon = puzzle1_icons.clone();
									timer = 2000;
									mProgressBar.setMax(timer / 50);

								} else if (score >= 9 && score < 19) {
									current_puzzle_icon = puzzle2_icons.clone();
									timer = (2000 - 150);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 19 && score < 29) {
									current_puzzle_icon = puzzle3_icons.clone();
									timer = (2000 - 300);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 29 && score < 39) {
									current_puzzle_icon = puzzle4_icons.clone();
									timer = (2000 - 450);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 39 && score < 49) {
									current_puzzle_icon = puzzle5_icons.clone();
									timer = (2000 - 600);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 49 && score < 59) {
									current_puzzle_icon = puzzle6_icons.clone();
									timer = (2000 - 750);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 59 && score < 69) {
									current_puzzle_icon = puzzle7_icons.clone();
									timer = (2000 - 900);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 69 && score < 79) {
									current_puzzle_icon = puzzle8_icons.clone();
									timer = (2000 - 1000);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 79 && score < 89) {
									current_puzzle_icon = puzzle9_icons.clone();
									timer = (2000 - 1100);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 89 && score < 99) {
									current_puzzle_icon = puzzle10_icons
											.clone();
									timer = (2000 - 1200);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								}else if (score >= 99){
									timer = (2000 - 1200);// increase the difficulty
									mProgressBar.setMax(timer / 50);
								}
								else
								{timer = 2000;
								mProgressBar.setMax(timer / 50);}

								// The fresh timer for this turn. Pause, call, onPause and the next
								// swipe all cancel it through mCountDown.
								mCountDown = new CountDownTimer(timer, 50) {
									public void onFinish() {

										if (mPlayer != null
												&& mPlayer.isPlaying())
											mPlayer.stop();
										i++;
										mProgressBar.setProgress(i);

										total_Score = total_Score + score;
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Total_Score",
												total_Score);
										editor.commit();
										// After this, the play button will not restart the timer,
										// because its isRunning check fails.
										frameAnimation.stop();
										pause.setVisibility(View.GONE);
										play.setVisibility(View.VISIBLE);
										lowestLayout.setEnabled(false);
										im_puzzle
												.startAnimation(MainActivity_Middle.this.pulse);
										pulse
												.setAnimationListener(new AnimationListener() {
													public void onAnimationStart(
															Animation animation) {

													}

													public void onAnimationRepeat(
															Animation animation) {

													}

													public void onAnimationEnd(
															Animation animation) {

														Intent intent = new Intent(
																MainActivity_Middle.this,
																StartActivity.class);

														settings = getSharedPreferences(
																MainActivity_Middle.PREFS_NAME,
																0);
														countfor_Ads = settings
																.getInt(
																		"play_count",
																		1);
														// Ad turns come when the stored counter is exactly
														// 3.
														if (countfor_Ads == 3) {

															countfor_Ads = 0;
															intent.putExtra(
																	"ad", true);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();

														} else {
															countfor_Ads++;
															intent
																	.putExtra(
																			"ad",
																			false);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();
														}

														startActivity(intent);
														finish();

													}
												});

									}

									@Override
									public void onTick(
											long millisUntilFinished) {
										// Under one second left, this shows "Time left: 0" until
										// onFinish.
										tv_timer.setText("Time left: "
												+ String.valueOf(millisUntilFinished / 1000));

										i++;
										mProgressBar.setProgress(i);

									}
								}.start();
								int random_anim_index = new Random()
										.nextInt(animlist.length);
								// One of the four slide directions, not tied to the answer
								// direction.
								random_anim = animlist[random_anim_index];
								animation = AnimationUtils.loadAnimation(
										getBaseContext(), random_anim);

								rand_shape_index = new Random()
										.nextInt(shape_lis.length);
								rand_puzzle_icon_index = new Random()
										.nextInt(current_puzzle_icon.length);// choosing
																				// from
																				// the
																				// current
																				// puzzle
																				// icon

								puzzle_icon_drawable = current_puzzle_icon[rand_puzzle_icon_index];
								random_puzzle_shape = (shape_lis[rand_shape_index]);

								// The answer is again the solutionlist entry at the icon's index.
								puzzle_sulotion = solutionlist[rand_puzzle_icon_index];

								View layout = getLayoutInflater().inflate(
										random_puzzle_shape, null);
								layout.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));

								im_bird1 = (ImageView) layout
										.findViewById(R.id.Bird1);
								im_bird2 = (ImageView) layout
										.findViewById(R.id.Bird2);
								im_bird3 = (ImageView) layout
										.findViewById(R.id.Bird3);
								im_bird4 = (ImageView) layout
										.findViewById(R.id.Bird4);
								im_puzzle = (ImageView) layout
										.findViewById(R.id.puzzle_birds);

								RelativeLayout add_new_shape = (RelativeLayout) findViewById(R.id.image_puzzle_lay);
								layout.startAnimation(animation);
								// Removes the previous puzzle; without it the layouts would stack
								// in the container.
								int index = add_new_shape.getChildCount() - 1;
								add_new_shape.removeViewAt(index);
								randomPicks = pickNRandom(current_puzzle_icon, 4);

								im_puzzle.setImageResource(puzzle_icon_drawable);
								im_bird1.setImageResource(randomPicks[0]);
								im_bird2.setImageResource(randomPicks[1]);
								im_bird3.setImageResource(randomPicks[2]);
								im_bird4.setImageResource(randomPicks[3]);

								add_new_shape.addView(layout);

								score++;
								settings = getSharedPreferences(PREFS_NAME, 0);
								one_gold = settings.getInt("one_gold", 0);

								// Score 50 with a marker of 40 gives the fifth gold; other scores
								// leave golds unchanged.
								if (score - one_gold == 10) {
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("one_gold", score);
									editor.commit();
									golds++;
									if (golds == 10) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putBoolean("colored_unlocked",
												true);
										editor.commit();
									}
									tv_Golds.setText("" + golds);
									// Each gold raises the wave by 10, e.g. the fifth gold shows
									// 50.
									waveProgress.setProgress(golds * 10);

									total_gold = total_gold + 1;
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("Total_Glolds", total_gold);
									editor.commit();

									// -----------best score recorded
									if (golds > best_score) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Best_Score", golds);
										editor.commit();

									}
									win_golds_s.start();
								}
								// The points view only ever shows 0 to 9.
								tv_Points.setText("" + score % 10);

							} else {

								// Up and down use the same wrong-swipe handling as the horizontal
								// branches.
								if (mCountDown != null)
									mCountDown.cancel();
								pause.setVisibility(View.GONE);
								play.setVisibility(View.VISIBLE);
								lowestLayout.setEnabled(false);
								im_puzzle
										.startAnimation(MainActivity_Middle.this.pulse);

								pulse
										.setAnimationListener(new AnimationListener() {
											public void onAnimationStart(
													Animation animation) {

											}

											public void onAnimationRepeat(
													Animation animation) {

											}

											public void onAnimationEnd(
													Animation animation) {

												Intent intent = new Intent(
														MainActivity_Middle.this,
														StartActivity.class);

												settings = getSharedPreferences(
														PREFS_NAME, 0);
												countfor_Ads = settings.getInt(
														"play_count", 1);
												// The counter here is the same "play_count" value
												// read by every other game-over path.
												if (countfor_Ads == 3) {

													countfor_Ads = 0;
													intent.putExtra("ad", true);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												} else {
													countfor_Ads++;
													intent.putExtra("ad",
															false);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												}

												startActivity(intent);
												finish();

											}
										});
								wrong_sound = MediaPlayer.create(
										MainActivity_Middle.this, R.raw.wrong);
								// The wrong sound plays while the pulse animation runs, before
								// StartActivity opens.
								wrong_sound.start();

								if (mPlayer != null && mPlayer.isPlaying())
									mPlayer.stop();

								// Saved here and not in onFinish, because the cancelled countdown
								// no longer calls it.
								total_Score = total_Score + score;
								settings = getSharedPreferences(PREFS_NAME, 0);
								editor = settings.edit();
								editor.putInt("Total_Score", total_Score);
								editor.commit();
								frameAnimation.stop();

							}
						} else {
							// deltaY is positive, so the finger moved toward smaller y, which is
							// up.
							object_direction = "up";
							// Correct only when the icon index is 2, the up entry in solutionlist.
							if (puzzle_sulotion.equals(object_direction)) {
								tap_sound.release();

								tap_sound = MediaPlayer.create(
										MainActivity_Middle.this, swap_sound);

								tap_sound.start();

								if (mCountDown != null)
									mCountDown.cancel();

								i = 0;

								mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
								mProgressBar.setProgress(i);
								// For example, score 95 before this swipe gives the puzzle10 set
								// and 800 ms, 16 ticks.
								if (score >= 0 && score < 9) {
									current_puzzle_icon = puzzle1_icons.clone();
									timer = 2000;
									mProgressBar.setMax(timer / 50);

								} else if (score >= 9 && score < 19) {
									current_puzzle_icon = puzzle2_icons.clone();
									timer = (2000 - 150);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 19 && score < 29) {
									current_puzzle_icon = puzzle3_icons.clone();
									timer = (2000 - 300);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 29 && score < 39) {
									current_puzzle_icon = puzzle4_icons.clone();
									timer = (2000 - 450);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 39 && score < 49) {
									current_puzzle_icon = puzzle5_icons.clone();
									timer = (2000 - 600);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 49 && score < 59) {
									current_puzzle_icon = puzzle6_icons.clone();
									timer = (2000 - 750);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 59 && score < 69) {
									current_puzzle_icon = puzzle7_icons.clone();
									timer = (2000 - 900);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 69 && score < 79) {
									current_puzzle_icon = puzzle8_icons.clone();
									timer = (2000 - 1000);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);
								} else if (score >= 79 && score < 89) {
									current_puzzle_icon = puzzle9_icons.clone();
									timer = (2000 - 1100);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								} else if (score >= 89 && score < 99) {
									current_puzzle_icon = puzzle10_icons
											.clone();
									timer = (2000 - 1200);// increase the
															// difficulty
									mProgressBar.setMax(timer / 50);

								}else if (score >= 99){
									timer = (2000 - 1200);// increase the difficulty
									mProgressBar.setMax(timer / 50);
								}
								else
								{timer = 2000;
								mProgressBar.setMax(timer / 50);}

								// One timer per turn; it runs until the next correct swipe cancels
								// it or it finishes.
								mCountDown = new CountDownTimer(timer, 50) {
									public void onFinish() {
										if (mPlayer != null
												&& mPlayer.isPlaying())
											mPlayer.stop();
										i++;
										mProgressBar.setProgress(i);

										// The in-memory total_Score was read in onCreate, so the
										// saved value includes earlier games.
										total_Score = total_Score + score;
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Total_Score",
												total_Score);
										editor.commit();
										frameAnimation.stop();
										pause.setVisibility(View.GONE);
										play.setVisibility(View.VISIBLE);
										lowestLayout.setEnabled(false);
										im_puzzle
												.startAnimation(MainActivity_Middle.this.pulse);
										pulse
												.setAnimationListener(new AnimationListener() {
													public void onAnimationStart(
															Animation animation) {

													}

													public void onAnimationRepeat(
															Animation animation) {

													}

													public void onAnimationEnd(
															Animation animation) {

														Intent intent = new Intent(
																MainActivity_Middle.this,
																StartActivity.class);

														settings = getSharedPreferences(
																MainActivity_Middle.PREFS_NAME,
																0);
														countfor_Ads = settings
																.getInt(
																		"play_count",
																		1);
														// A stored 3 marks this loss as an ad turn and
														// resets the count for the next cycle.
														if (countfor_Ads == 3) {

															countfor_Ads = 0;
															intent.putExtra(
																	"ad", true);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();

														} else {
															countfor_Ads++;
															intent
																	.putExtra(
																			"ad",
																			false);

															settings = getSharedPreferences(
																	MainActivity_Middle.PREFS_NAME,
																	0);
															editor = settings
																	.edit();
															editor
																	.putInt(
																			"play_count",
																			countfor_Ads);
															editor.commit();
														}

														startActivity(intent);
														finish();

													}
												});

									}

									@Override
									public void onTick(
											long millisUntilFinished) {
										tv_timer.setText("Time left: "
												+ String.valueOf(millisUntilFinished / 1000));

										i++;
										// The progress value can pass the max slightly, because
										// onFinish adds one more step.
										mProgressBar.setProgress(i);

									}
								}.start();
								int random_anim_index = new Random()
										.nextInt(animlist.length);
								random_anim = animlist[random_anim_index];
								animation = AnimationUtils.loadAnimation(
										getBaseContext(), random_anim);

								rand_shape_index = new Random()
										.nextInt(shape_lis.length);
								// Bounded by the four-entry tier array, so the index always fits
								// solutionlist as well.
								rand_puzzle_icon_index = new Random()
										.nextInt(current_puzzle_icon.length);// choosing
																				// from
																				// the
																				// current
																				// puzzle
																				// icon

								puzzle_icon_drawable = current_puzzle_icon[rand_puzzle_icon_index];
								random_puzzle_shape = (shape_lis[rand_shape_index]);

								puzzle_sulotion = solutionlist[rand_puzzle_icon_index];

								View layout = getLayoutInflater().inflate(
										random_puzzle_shape, null);
								layout.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.MATCH_PARENT));

								im_bird1 = (ImageView) layout
										.findViewById(R.id.Bird1);
								im_bird2 = (ImageView) layout
										.findViewById(R.id.Bird2);
								im_bird3 = (ImageView) layout
										.findViewById(R.id.Bird3);
								im_bird4 = (ImageView) layout
										.findViewById(R.id.Bird4);
								im_puzzle = (ImageView) layout
										.findViewById(R.id.puzzle_birds);

								RelativeLayout add_new_shape = (RelativeLayout) findViewById(R.id.image_puzzle_lay);
								layout.startAnimation(animation);
								// The last child is the puzzle layout from the previous turn or
								// from onCreate.
								int index = add_new_shape.getChildCount() - 1;
								add_new_shape.removeViewAt(index);
								randomPicks = pickNRandom(current_puzzle_icon, 4);

								im_puzzle.setImageResource(puzzle_icon_drawable);
								im_bird1.setImageResource(randomPicks[0]);
								im_bird2.setImageResource(randomPicks[1]);
								im_bird3.setImageResource(randomPicks[2]);
								im_bird4.setImageResource(randomPicks[3]);

								add_new_shape.addView(layout);

								// Counting happens after the new puzzle is built, so the tier for
								// that puzzle used the old score.
								score++;
								settings = getSharedPreferences(PREFS_NAME, 0);
								one_gold = settings.getInt("one_gold", 0);

								// Golds are given at exact multiples of ten: score 60 with a
								// marker of 50 gives one, and 61 to 69 give none.
								if (score - one_gold == 10) {
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("one_gold", score);
									editor.commit();
									golds++;
									// The unlock flag is written only when this game's gold count
									// reaches ten, not when lifetime golds do.
									if (golds == 10) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putBoolean("colored_unlocked",
												true);
										editor.commit();
									}
									tv_Golds.setText("" + golds);
									waveProgress.setProgress(golds * 10);

									// Adds one to the lifetime golds loaded in onCreate and writes
									// the new total at once.
									total_gold = total_gold + 1;
									settings = getSharedPreferences(PREFS_NAME,
											0);
									editor = settings.edit();
									editor.putInt("Total_Glolds", total_gold);
									editor.commit();

									// -----------best score recorded
									if (golds > best_score) {
										settings = getSharedPreferences(
												PREFS_NAME, 0);
										editor = settings.edit();
										editor.putInt("Best_Score", golds);
										editor.commit();

									}
									win_golds_s.start();
								}
								tv_Points.setText("" + score % 10);

							} else {

								// The wrong-swipe path for up mirrors the other three directions
								// step for step.
								if (mCountDown != null)
									mCountDown.cancel();
								pause.setVisibility(View.GONE);
								play.setVisibility(View.VISIBLE);
								lowestLayout.setEnabled(false);
								im_puzzle
										.startAnimation(MainActivity_Middle.this.pulse);
								pulse
										.setAnimationListener(new AnimationListener() {
											public void onAnimationStart(
													Animation animation) {

											}

											public void onAnimationRepeat(
													Animation animation) {

											}

											public void onAnimationEnd(
													Animation animation) {

												Intent intent = new Intent(
														MainActivity_Middle.this,
														StartActivity.class);

												settings = getSharedPreferences(
														PREFS_NAME, 0);
												countfor_Ads = settings.getInt(
														"play_count", 1);
												// After the reset to 0, the next three losses count
												// 1, 2, 3 before the next ad.
												if (countfor_Ads == 3) {

													countfor_Ads = 0;
													intent.putExtra("ad", true);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												} else {
													countfor_Ads++;
													intent.putExtra("ad",
															false);

													settings = getSharedPreferences(
															PREFS_NAME, 0);
													editor = settings.edit();
													editor.putInt("play_count",
															countfor_Ads);
													editor.commit();
												}

												startActivity(intent);
												finish();

											}
										});
								wrong_sound = MediaPlayer.create(
										MainActivity_Middle.this, R.raw.wrong);
								wrong_sound.start();

								if (mPlayer != null && mPlayer.isPlaying())
									mPlayer.stop();

								// Lost game: this game's score joins the lifetime total.
								total_Score = total_Score + score;
								settings = getSharedPreferences(PREFS_NAME, 0);
								editor = settings.edit();
								editor.putInt("Total_Score", total_Score);
								editor.commit();
								frameAnimation.stop();

							}
						}
					}

					else {
						// Too short vertically: only logged, and false tells the view the gesture
						// was not used.
						Log.i(logTag, "Vertical Swipe was only "
								+ Math.abs(deltaY) + " long, need at least "
								+ MIN_DISTANCE);
						return false; // We don't consume the event
					}
				}
				// A release long enough to classify is consumed, whether the answer was right or
				// wrong.
				return true;
			}
			}
			// Other actions, such as moves, are not consumed. The gesture still completes, because
			// ACTION_DOWN was consumed.
			return false;
		}
	}

}
