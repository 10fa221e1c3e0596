/*
 * Starts a local PushServer serving two categories and points the app at it through the
 * push.base_url system property. It then launches whatever activity the manifest names as launcher
 * and waits until a device has registered. Finally it prints the visible text views of that screen
 * and the count of registered devices.
 */
package com.peldevo.birds.migratory.fungame;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pushserver.PushServer;

/**
 * The README's start, not one of the tests: runs the app as its host would, the manifest's
 * launcher activity on Robolectric with the push-server stand-in up, and prints its screen.
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// The category list is JSON with an id and a cat_name for each entry, the form the
		// settings screen turns into its list.
		PushServer server = new PushServer("[{\"id\":\"1\",\"cat_name\":\"Games\"},{\"id\":\"2\",\"cat_name\":\"Offers\"}]");
		// Set before launching, so the app's requests go to this server.
		System.setProperty("push.base_url", server.baseUrl());
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		// Registration runs off the main thread, so the main looper is advanced until the server
		// has a device. waitFor gives up after 20 seconds.
		Host.waitFor(() -> !server.devices.isEmpty());

		System.out.println(app.getString(R.string.app_name) + ": " + launcher.getSimpleName());
		print(screen.getWindow().getDecorView());
		System.out.println("push server stand-in at " + server.baseUrl() + ": devices registered: " + server.devices.size());
		server.stop();
	}

	private static void print(View view) {
		// Only visible text views that have an id are printed, each named by its resource entry.
		// Containers are walked depth first.
		if (view instanceof TextView && view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE) {
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
