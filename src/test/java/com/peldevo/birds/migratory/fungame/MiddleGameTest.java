/*
 * Drives the middle-bird game the way a player would: the menu's button1 opens it, and each swipe
 * follows or opposes the direction in the middle bird's picture name. The tests check points,
 * golds and the saved totals, and the colored game unlocking at ten golds. They also check a game
 * ending by a wrong swipe or by time running out, and the ad extra sent back to the menu when
 * play_count stood at 3.
 */
package com.peldevo.birds.migratory.fungame;

import static com.peldevo.birds.migratory.fungame.Host.direction;
import static com.peldevo.birds.migratory.fungame.Host.opposite;
import static com.peldevo.birds.migratory.fungame.Host.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiddleGameTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("flying_birds", 0);
	MainActivity_Middle game;

	@Before
	public void openTheGameFromTheMenu() {
		Host.mediaInfo();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		// Opening through the menu means the game runs with the intent StartActivity really sends,
		// not a bare one.
		start.findViewById(R.id.button1).performClick();
		game = Host.startNext(MainActivity_Middle.class);
	}

	private String middleBird() {
		return direction((ImageView) game.findViewById(R.id.puzzle_birds));
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	@Test
	public void rightSwipesScoreAndWinGoldsAndAWrongOneEndsTheGame() {
		// By the checks below, after ten right swipes tv_points reads 0 and tv_points_gold reads
		// 1, and the stored Total_Glolds and Best_Score are both 1.
		for (int i = 1; i <= 10; i++) {
			swipe(game, middleBird());
		}
		assertTrue("the swap sound plays", game.tap_sound.isPlaying());
		assertEquals("0", text(R.id.tv_points));
		assertEquals("1", text(R.id.tv_points_gold));
		assertEquals(1, prefs.getInt("Total_Glolds", 0));
		assertEquals(1, prefs.getInt("Best_Score", 0));
		swipe(game, middleBird());
		assertEquals("1", text(R.id.tv_points));
		assertFalse(prefs.getBoolean("colored_unlocked", false));

		// Swipes 12 to 100 add 89 more, making 100 right swipes and ten golds in all.
		// colored_unlocked turns true only then, having been false at one gold.
		for (int i = 12; i <= 100; i++) {
			swipe(game, middleBird());
		}
		assertEquals("10", text(R.id.tv_points_gold));
		assertTrue(prefs.getBoolean("colored_unlocked", false));

		swipe(game, opposite(middleBird()));
		// Total_Score counts the 100 right swipes, and the wrong swipe adds nothing to it.
		assertEquals(100, prefs.getInt("Total_Score", 0));
		Host.idle(3000);
		assertTrue(game.isFinishing());
		Intent back = shadowOf(app).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(back.hasExtra("ad"));
		// Building the menu from the returned intent checks the gold count the player sees on
		// coming back.
		StartActivity menu = Robolectric.buildActivity(StartActivity.class, back).setup().get();
		assertEquals("10", ((TextView) menu.findViewById(R.id.tv_gold_score2)).getText().toString());
	}

	@Test
	public void theGameEndsWhenTheTimeRunsOut() {
		swipe(game, middleBird());
		// One second in, the round still runs. Four seconds in, its time has run out, and the
		// single right swipe is kept as a Total_Score of 1.
		Host.idle(1000);
		assertFalse(game.isFinishing());
		Host.idle(3000);
		assertTrue(game.isFinishing());
		assertEquals(1, prefs.getInt("Total_Score", 0));
		assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyThirdGameAsksForAnAd() {
		// With play_count at 3, this game's end is the one that asks for an ad, and the counter
		// then goes back to 0.
		prefs.edit().putInt("play_count", 3).commit();
		// A wrong first swipe ends the game at once, so no round has to be played.
		swipe(game, opposite(middleBird()));
		Host.idle(3000);
		assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("ad", false));
		assertEquals(0, prefs.getInt("play_count", -1));
	}
}
