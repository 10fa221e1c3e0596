package com.peldevo.birds.migratory.fungame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The host's part in the tests: media info, time, touches, and starting what the app asked to start. */
public class Host {

	/** Gives every sound or video a length, as a device would. */
	public static void mediaInfo() {
		// MediaInfo(100, 0) gives every data source a 100 ms length and no preparation delay.
		// Robolectric's MediaPlayer needs it to take a source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Lets time pass on the main looper until the condition holds, while other threads (HTTP, AsyncTask) work. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The wait gives up after 20 s of real time.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idle runs the main-thread work that is due, including results other threads posted.
			// sleep gives those threads real time. Each pass moves the looper clock 20 ms.
			idle(20);
			Thread.sleep(20);
		}
	}

	/** Starts, as the host, the activity that the app last asked for. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// getNextStartedActivity takes the intent off the queue, so each started activity can be
		// taken only once. null means nothing was started.
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		}
		// The activity is built with the app's own intent, so its extras reach it.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Swipes the finger across the game from the middle: "left", "right", "up" or "down". */
	public static void swipe(Activity game, String direction) {
		// The finger goes down at 300,300 and up 200 px away, 10 ms later. Any other direction
		// string gives a tap without movement.
		float x = 300, y = 300;
		float dx = direction.equals("left") ? -200 : direction.equals("right") ? 200 : 0;
		float dy = direction.equals("up") ? -200 : direction.equals("down") ? 200 : 0;
		game.findViewById(R.id.lowestLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		game.findViewById(R.id.lowestLayout).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** The name of the picture a bird shows, such as green_right. */
	public static String picture(ImageView bird) {
		return bird.getResources().getResourceEntryName(shadowOf(bird.getDrawable()).getCreatedFromResId());
	}

	/** The way a bird's picture points: the name ends in it, as in green_right or shape_up2. */
	public static String direction(ImageView bird) {
		Matcher matcher = Pattern.compile("_(right|left|up|down)\\d*$").matcher(picture(bird));
		if (!matcher.find()) {
			throw new AssertionError("no direction in " + picture(bird));
		}
		return matcher.group(1);
	}

	/**
	 * Anything but right, left or up, down included, gives up.
	 */
	public static String opposite(String direction) {
		switch (direction) {
		case "right": return "left";
		case "left": return "right";
		case "up": return "down";
		default: return "up";
		}
	}
}
