/*
 * Buys and selects bird sets and backgrounds in Game_Icons_Activity, opened from the menu with 65
 * golds saved, then checks what the next middle game shows. The gold balance gives the prices:
 * puzzle2_icons costs 10 and back3 costs 50. A set already unlocked is free to choose again. A set
 * the player cannot afford brings up a dialog whose negative button leaves for the middle game.
 */
package com.peldevo.birds.migratory.fungame;

import static com.peldevo.birds.migratory.fungame.Host.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("flying_birds", 0);
	Game_Icons_Activity shop;

	@Before
	public void openTheShopFromTheMenu() {
		Host.mediaInfo();
		// 65 golds covers the prices of 10 and 50 below but not puzzle9_icons, and every test
		// starts from this same balance.
		prefs.edit().putInt("Total_Glolds", 65).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.button3).performClick();
		shop = Host.startNext(Game_Icons_Activity.class);
	}

	private MainActivity_Middle nextGame() {
		// Built fresh without the shop's intent, so it can learn the choice only from the saved
		// preferences.
		return Robolectric.buildActivity(MainActivity_Middle.class).setup().get();
	}

	@Test
	public void enoughGoldsUnlockAndSelectTheBirdsTheNextGameFliesWith() {
		assertEquals("10 Points", ((Button) shop.findViewById(R.id.puzzle2_icons)).getText().toString());
		shop.findViewById(R.id.puzzle2_icons).performClick();
		assertEquals(55, prefs.getInt("Total_Glolds", 0));
		assertTrue(prefs.getBoolean("unlock_puzzle2", false));
		// Once a set is unlocked, its button loses its price label.
		assertEquals("", ((Button) shop.findViewById(R.id.puzzle2_icons)).getText().toString());
		// Rocket pictures in the next game show that the purchase also selected the set.
		assertTrue(picture((ImageView) nextGame().findViewById(R.id.puzzle_birds)).startsWith("rocket_"));

		// once unlocked, choosing the birds again costs nothing
		shop.findViewById(R.id.puzzle1_icons).performClick();
		shop.findViewById(R.id.puzzle2_icons).performClick();
		assertEquals(55, prefs.getInt("Total_Glolds", 0));
		assertEquals("puzzle2_icons", prefs.getString("puzzle_icon", null));
	}

	@Test
	public void aBoughtBackgroundIsTheNextGamesBackground() {
		shop.findViewById(R.id.back3).performClick();
		// 65 minus the 50 paid for back3.
		assertEquals(15, prefs.getInt("Total_Glolds", 0));
		assertEquals(R.drawable.spin_animationbackgroundday,
				shadowOf(nextGame().findViewById(R.id.lowestLayout).getBackground()).getCreatedFromResId());
	}

	@Test
	public void tooFewGoldsShowTheNotEnoughPointsDialog() {
		shop.findViewById(R.id.puzzle9_icons).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.no_enouph_points_forshape), shadowOf(dialog).getMessage().toString());
		assertEquals(65, prefs.getInt("Total_Glolds", 0));
		// The default of puzzle1_icons means the failed purchase must leave puzzle_icon unset or
		// still on the first set.
		assertEquals("puzzle1_icons", prefs.getString("puzzle_icon", "puzzle1_icons"));

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the work posted by the button click, so the shop finishes and starts the middle
		// game.
		Host.idle(0);
		assertTrue(shop.isFinishing());
		assertEquals(MainActivity_Middle.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
