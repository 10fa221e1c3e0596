/*
 * Checks the menu screen. The manifest's launcher intent must name StartActivity, the screen must
 * show Best_Score and Total_Glolds from the flying_birds preferences, and each button must start
 * its activity. The colored game's button2 starts nothing and shows a toast until colored_unlocked
 * is true. Each call to nextStarted removes one recorded start, so every click is checked right
 * after it is made.
 */
package com.peldevo.birds.migratory.fungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.qualeren.gcmimplementation.PreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void launcherShowsTheScoresAndOpensEachScreen() {
		app.getSharedPreferences("flying_birds", 0).edit().putInt("Best_Score", 4).putInt("Total_Glolds", 12).commit();
		// Asks the package manager instead of naming the class, so a change to the manifest's
		// launcher entry fails here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
		assertEquals("4", ((TextView) start.findViewById(R.id.tv_best_score)).getText().toString());
		assertEquals("12", ((TextView) start.findViewById(R.id.tv_gold_score2)).getText().toString());

		start.findViewById(R.id.button3).performClick();
		assertEquals(Game_Icons_Activity.class.getName(), nextStarted());
		start.findViewById(R.id.btn_settings).performClick();
		// This is the PreferenceActivity from the push package, not Android's own class of that
		// name.
		assertEquals(PreferenceActivity.class.getName(), nextStarted());
		start.findViewById(R.id.button1).performClick();
		assertEquals(MainActivity_Middle.class.getName(), nextStarted());
	}

	@Test
	public void coloredBirdsOpenOnlyOnceUnlocked() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.button2).performClick();
		// Null means the locked button started no activity at all.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals(app.getString(R.string.open_diff_shape_level1), ShadowToast.getTextOfLatestToast());

		app.getSharedPreferences("flying_birds", 0).edit().putBoolean("colored_unlocked", true).commit();
		start.findViewById(R.id.button2).performClick();
		assertEquals(MainActivity_Different.class.getName(), nextStarted());
	}

	private String nextStarted() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}
}
