/*
 * Plays the colored-bird game through its touch handling, swiping each round the way the single
 * shape_ bird among the shown birds points, as read from its picture name. One test checks the
 * gold and point counters and the saved totals. It then checks that a wrong swipe ends the game
 * once and returns to StartActivity. The other test checks that after the game activity is
 * destroyed, a ringing call leaves btn_play gone.
 */
package com.peldevo.birds.migratory.fungame;

import static com.peldevo.birds.migratory.fungame.Host.direction;
import static com.peldevo.birds.migratory.fungame.Host.opposite;
import static com.peldevo.birds.migratory.fungame.Host.picture;
import static com.peldevo.birds.migratory.fungame.Host.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ColoredGameTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences("flying_birds", 0);
	MainActivity_Different game;

	/** The bird of another colour: the one of the five whose picture is a shape_ one. */
	private String oddBird() {
		// The birds are the children of the first child of image_puzzle_lay, and the casts assume
		// exactly that nesting.
		ViewGroup shape = (ViewGroup) ((ViewGroup) game.findViewById(R.id.image_puzzle_lay)).getChildAt(0);
		String odd = null;
		for (int i = 0; i < shape.getChildCount(); i++) {
			ImageView bird = (ImageView) shape.getChildAt(i);
			if (picture(bird).startsWith("shape_")) {
				// Fails if a second shape_ picture shows, so each round has at most one bird to
				// follow.
				assertEquals("one odd bird", null, odd);
				odd = direction(bird);
			}
		}
		return odd;
	}

	@Test
	public void swipingTheOddBirdsWayScoresAndAWrongSwipeEndsTheGame() {
		Host.mediaInfo();
		// Unlocking lets button2 open this game. The Best_Score of 3 is below the 11 reached
		// later, so the check below shows the score was raised.
		prefs.edit().putBoolean("colored_unlocked", true).putInt("Best_Score", 3).commit();
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		start.findViewById(R.id.button2).performClick();
		game = Host.startNext(MainActivity_Different.class);

		// Ten right swipes make one gold, which is also added to the stored Total_Glolds.
		for (int i = 1; i <= 10; i++) {
			swipe(game, oddBird());
		}
		assertEquals("1", ((TextView) game.findViewById(R.id.tv_points_gold)).getText().toString());
		assertEquals(1, prefs.getInt("Total_Glolds", 0));
		swipe(game, oddBird());
		assertEquals("1", ((TextView) game.findViewById(R.id.tv_points)).getText().toString());

		// Swiping against the odd bird is a wrong answer. The stored scores are then the 11 right
		// swipes made before it.
		swipe(game, opposite(oddBird()));
		assertEquals(11, prefs.getInt("Total_Score", 0));
		assertEquals(11, prefs.getInt("Best_Score", 0));
		// Three seconds of main-looper time let the end of the game run to the return to
		// StartActivity.
		Host.idle(3000);
		assertTrue(game.isFinishing());
		// Still 11 after the delay shows the score was not added a second time while the game
		// wound down.
		assertEquals("the game ends once", 11, prefs.getInt("Total_Score", 0));
		assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aClosedGameNoLongerHearsCalls() {
		Host.mediaInfo();
		ActivityController<MainActivity_Different> closed = Robolectric.buildActivity(MainActivity_Different.class).setup();
		// The game goes through the full lifecycle down to destroy before the call state changes.
		closed.pause().stop().destroy();
		// Robolectric's TelephonyManager shadow tells its registered listeners about the new
		// state. btn_play staying GONE shows the destroyed game no longer reacts.
		shadowOf((TelephonyManager) app.getSystemService(Application.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(View.GONE, closed.get().findViewById(R.id.btn_play).getVisibility());
	}
}
