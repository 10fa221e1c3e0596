/*
 * Runs the app's push registration and category settings against a local PushServer. Its URL goes
 * in the push.base_url system property, and the earlier value is restored after each test. A
 * Google account is added so the menu can register under its email, and server.devices and
 * server.categories then show, per email, what the app sent. The tests cover a single
 * registration, listing and saving categories, and an empty list when the server is down or sends
 * a category without a name. They also cover the Fail alert when the server does not know the
 * device.
 */
package com.qualeren.gcmimplementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.h6ah4i.android.compat.preference.MultiSelectListPreferenceCompat;
import com.peldevo.birds.migratory.fungame.Host;
import com.peldevo.birds.migratory.fungame.NotifyActivity;
import com.peldevo.birds.migratory.fungame.R;
import com.peldevo.birds.migratory.fungame.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import pushserver.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushServerTest {

	/**
	 * The account name the device registers under, which is also the key of the server's maps.
	 */
	static final String EMAIL = "player@example.com";

	Application app = RuntimeEnvironment.getApplication();
	PushServer server;
	String defaultServer;

	@Before
	public void startTheServerAndAddTheAccount() throws Exception {
		server = new PushServer("[{\"id\":\"1\",\"cat_name\":\"Games\"},{\"id\":\"2\",\"cat_name\":\"Offers\"},{\"id\":\"3\",\"cat_name\":\"News\"}]");
		// setProperty returns the earlier value, which is kept so the teardown can put it back.
		defaultServer = System.setProperty("push.base_url", server.baseUrl());
		// The registration email comes from this account, as the first test checks.
		shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
	}

	@After
	public void stopTheServer() {
		server.stop();
		// A property that did not exist before is cleared, because setProperty would reject a null
		// value.
		if (defaultServer == null) {
			System.clearProperty("push.base_url");
		} else {
			System.setProperty("push.base_url", defaultServer);
		}
	}

	private StartActivity registeredMenu() throws InterruptedException {
		StartActivity menu = Robolectric.buildActivity(StartActivity.class).setup().get();
		// The email is saved once registration completes, so its appearance marks the end of the
		// background work.
		Host.waitFor(() -> NotifyActivity.getRegistrationEmail(app) != null);
		return menu;
	}

	private PreferenceActivity loadedSettings(PreferenceActivity settings) throws InterruptedException {
		// Loading ends when the latest dialog, the progress dialog the screen shows, is no longer
		// showing.
		Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return settings;
	}

	private MultiSelectListPreferenceCompat categories(PreferenceActivity settings) {
		return (MultiSelectListPreferenceCompat) settings.findPreference("cat");
	}

	@Test
	public void theMenuRegistersTheDeviceOnce() throws InterruptedException {
		registeredMenu();
		assertEquals(EMAIL, NotifyActivity.getRegistrationEmail(app));
		// The id the server holds for this email must be the one the device saved under
		// registration_id.
		String registrationId = server.devices.get(EMAIL);
		assertEquals(registrationId, app.getSharedPreferences(NotifyActivity.GCM_PREFS, 0).getString("registration_id", null));

		// A second menu on a device already registered. After half a second and a run of the
		// looper the server still holds the same id, so no new registration replaced it.
		Robolectric.buildActivity(StartActivity.class).setup();
		Thread.sleep(500);
		Host.idle(0);
		assertEquals(registrationId, server.devices.get(EMAIL));
	}

	@Test
	public void settingsListTheServersCategoriesAndSaveTheChoice() throws InterruptedException {
		registeredMenu().findViewById(R.id.btn_settings).performClick();
		PreferenceActivity settings = Host.startNext(PreferenceActivity.class);
		// The server records 1,2,3, all three categories, for this email before any choice is
		// made.
		Host.waitFor(() -> "1,2,3".equals(server.categories.get(EMAIL)));
		// Also waits for the is_cat_init flag, so the checks below see the loaded list.
		Host.waitFor(() -> app.getSharedPreferences(NotifyActivity.GCM_PREFS, 0).getBoolean("is_cat_init", false));
		assertEquals(Arrays.asList("Games", "Offers", "News"), Arrays.asList(categories(settings).getEntries()));
		// All three ids start selected.
		assertEquals(new HashSet<String>(Arrays.asList("1", "2", "3")), categories(settings).getValues());

		// the first save leaves open the choice that the screen opened: the user takes Offers off
		AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(!settings.isFinishing() && choice.isShowing());
		// Position 1 is Offers, the second entry, and clicking it clears its tick because every
		// entry starts ticked.
		choice.getListView().performItemClick(null, 1, 1);
		choice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the positive button the server holds 1,3, and only then does the screen finish.
		Host.waitFor(() -> "1,3".equals(server.categories.get(EMAIL)));
		Host.waitFor(settings::isFinishing);

		// a later visit opens no choice by itself
		settings = loadedSettings(Robolectric.buildActivity(PreferenceActivity.class).setup().get());
		// The saved choice carries over into a new settings screen.
		assertEquals(new HashSet<String>(Arrays.asList("1", "3")), categories(settings).getValues());
		// The latest dialog is still the loading one, so no choice dialog opened after loading.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
	}

	@Test
	public void withTheServerDownOrItsCategoriesUnreadableTheListIsEmpty() throws Exception {
		registeredMenu();
		// With the server stopped, the category request fails; the list must end up empty and the
		// screen must stay open.
		server.stop();
		PreferenceActivity settings = loadedSettings(Robolectric.buildActivity(PreferenceActivity.class).setup().get());
		assertEquals(0, categories(settings).getEntries().length);
		assertTrue(!settings.isFinishing());

		// a category without its name
		server = new PushServer("[{\"id\":\"1\",\"cat_name\":\"Games\"},{\"id\":\"2\"}]");
		// The new server listens on a new URL, so the property is set again.
		System.setProperty("push.base_url", server.baseUrl());
		settings = loadedSettings(Robolectric.buildActivity(PreferenceActivity.class).setup().get());
		// A single entry without cat_name empties the whole list, not just that entry.
		assertEquals(0, categories(settings).getEntries().length);
	}

	@Test
	public void aSaveTheServerRefusesShowsTheFailAlert() throws InterruptedException {
		// the device holds a registration that the server does not know
		app.getSharedPreferences(NotifyActivity.GCM_PREFS, 0).edit().putString("email", "gone@example.com").commit();
		// Opens settings directly with an email the server has never registered, so the server
		// refuses the request.
		Robolectric.buildActivity(PreferenceActivity.class).setup();
		// The alert appears only after the server has answered, so the test waits for it.
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		Dialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Fail", shadowOf((AlertDialog) alert).getTitle().toString());
		assertTrue(alert.isShowing());
	}
}
