/*
 * For each of the fifteen bird sets, checks in both game screens that every picture of the ten
 * levels is set. Any picture whose resource name ends in a direction must match the expected swipe
 * for its slot. A set is chosen by writing puzzle_icon into the flying_birds preferences before
 * the activity is built, and the check then reads the activity's static level arrays and solution
 * list.
 */
package com.peldevo.birds.migratory.fungame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class BirdSetsTest {

	Application app = RuntimeEnvironment.getApplication();

	/** Each picture of the ten levels points the way its slot must be swiped, where its name tells. */
	private void assertLevelsPointTheirWay(String set, String[] solutions, int[]... levels) {
		for (int[] level : levels) {
			for (int i = 0; i < level.length; i++) {
				assertTrue(set + " has no picture at " + solutions[i], level[i] != 0);
				// The pattern takes the direction word that sits just before an optional trailing
				// number at the end of the name, so shape_up2 gives up.
				Matcher direction = Pattern.compile("_(right|left|up|down)\\d*$").matcher(app.getResources().getResourceEntryName(level[i]));
				// Names without a direction suffix are only checked for being non-zero, not for
				// the way they point.
				if (direction.find()) {
					assertEquals(set + ": " + app.getResources().getResourceEntryName(level[i]), solutions[i], direction.group(1));
				}
			}
		}
	}

	@Test
	public void bothGamesFlyEveryBirdSetTheShopSellsTheRightWay() {
		// Set before any game activity is built, so every media file it loads has a length.
		Host.mediaInfo();
		for (int set = 1; set <= 15; set++) {
			// commit writes synchronously, so the activity built next already sees the chosen set.
			// The names run from puzzle1_icons to puzzle15_icons.
			app.getSharedPreferences("flying_birds", 0).edit().putString("puzzle_icon", "puzzle" + set + "_icons").commit();
			// A fresh activity is built for each set because the static arrays are read right
			// after setup with the new preference.
			Robolectric.buildActivity(MainActivity_Middle.class).setup();
			assertLevelsPointTheirWay("middle game, set " + set, MainActivity_Middle.solutionlist, MainActivity_Middle.puzzle1_icons,
					MainActivity_Middle.puzzle2_icons, MainActivity_Middle.puzzle3_icons, MainActivity_Middle.puzzle4_icons,
					MainActivity_Middle.puzzle5_icons, MainActivity_Middle.puzzle6_icons, MainActivity_Middle.puzzle7_icons,
					MainActivity_Middle.puzzle8_icons, MainActivity_Middle.puzzle9_icons, MainActivity_Middle.puzzle10_icons);
			Robolectric.buildActivity(MainActivity_Different.class).setup();
			assertLevelsPointTheirWay("colored game, set " + set, MainActivity_Different.solutionlist, MainActivity_Different.puzzle1_icons,
					MainActivity_Different.puzzle2_icons, MainActivity_Different.puzzle3_icons, MainActivity_Different.puzzle4_icons,
					MainActivity_Different.puzzle5_icons, MainActivity_Different.puzzle6_icons, MainActivity_Different.puzzle7_icons,
					MainActivity_Different.puzzle8_icons, MainActivity_Different.puzzle9_icons, MainActivity_Different.puzzle10_icons);
		}
	}
}
