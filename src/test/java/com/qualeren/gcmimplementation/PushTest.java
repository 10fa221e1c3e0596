/*
 * Delivers pushes the way the device would: a c2dm RECEIVE broadcast whose receiver starts
 * GcmIntentService, which is then built and run until it stops itself. For each push type from 1
 * to 10, it checks the notification posted and the screen opened, and that type 4 only shows a
 * toast. It also checks that each screen shows the push's title, message or link. Finally, closing
 * a screen cancels its notification, a flash finishes by itself, and type 5 news is listed newest
 * first.
 */
package com.qualeren.gcmimplementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.VideoView;

import com.peldevo.birds.migratory.fungame.Host;
import com.peldevo.birds.migratory.fungame.NotifyActivity;
import com.peldevo.birds.migratory.fungame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Sent as the link extra of every push; the web, video and offer screens must end up with it.
	 */
	static final String LINK = "http://offers.example/today";

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric's shadow of this manager records every posted notification, and the tests count
	 * them.
	 */
	NotificationManager notificationManager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);

	/** The GCM broadcast of a push, as the device delivers it: what its receiver hands to the service. */
	private Intent received(Integer type, String title, String message) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("link", LINK);
		if (type != null) {
			// Sent as a string, like all GCM data values.
			push.putExtra("type", "" + type);
		}
		if (title != null) {
			// The message goes only with a title, so passing null for both leaves both out, which
			// is the no-text case below.
			push.putExtra("title", title).putExtra("message", message);
		}
		app.sendBroadcast(push);
		// Lets the broadcast reach GcmBroadcastReceiver, which starts the service; Robolectric
		// only records that start.
		Host.idle(0);
		Intent work = shadowOf(app).getNextStartedService();
		assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());
		return work;
	}

	/** Delivers a push: the broadcast, then the service that its receiver starts. */
	private void push(Integer type, String title, String message) throws InterruptedException {
		// create and then startCommand hand the recorded intent to the service with start id 1.
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class, received(type, title, message)).create().startCommand(0, 1).get();
		// The service works off the main thread, and stopping itself marks that the push has been
		// handled.
		Host.waitFor(() -> shadowOf(service).isStoppedBySelf());
		Host.idle(0);
	}

	private Notification latestNotification() {
		return shadowOf(notificationManager).getNotification(GcmIntentService.NOTIFICATION_ID);
	}

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eachPushIsNotifiedAndTheScreenOfItsTypeOpens() throws InterruptedException {
		// Indexed by type minus 1. Types 1, 4 and 5 open no screen, so their slots are null.
		String[] screens = { null, DailogeNotice.class.getName(), CustomeWebView.class.getName(), null, null,
				CustomeWebViewVoice.class.getName(), CustomeWebViewImage.class.getName(), CustomeWebViewVideo.class.getName(),
				CustomeToastLikeFlash.class.getName(), BlueGenieOffers.class.getName() };
		for (int type = 1; type <= 10; type++) {
			// Counting before and after shows that every type except 4 adds exactly one
			// notification.
			int notified = shadowOf(notificationManager).size();
			push(type, "News " + type, "Message " + type);
			Intent opened = shadowOf(app).getNextStartedActivity();
			// Type 4 shows its title as a toast and posts no notification.
			if (type == 4) {
				assertEquals(notified, shadowOf(notificationManager).size());
				assertEquals("News 4", ShadowToast.getTextOfLatestToast());
				continue;
			}
			assertEquals(notified + 1, shadowOf(notificationManager).size());
			assertEquals("News " + type, latestNotification().extras.getString(Notification.EXTRA_TITLE));
			assertEquals("Message " + type, latestNotification().extras.getString(Notification.EXTRA_TEXT));
			// opened is null when the push started no activity, which matches the null slots.
			assertEquals(screens[type - 1], opened == null ? null : opened.getComponent().getClassName());
		}
	}

	@Test
	public void aPushWithoutTypeTitleOrMessageIsNotifiedWithDashes() throws InterruptedException {
		push(null, null, null);
		assertEquals("-", latestNotification().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("-", latestNotification().extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void aToastPushLeavesTheNextPushesNotified() throws InterruptedException {
		// A toast push and a news push go to the same service instance with start ids 1 and 2, to
		// show the toast does not keep the later push from being notified.
		GcmIntentService service = Robolectric.buildService(GcmIntentService.class, received(4, "Hello", "")).create().startCommand(0, 1).get();
		service.onStartCommand(received(1, "News", "Today"), 0, 2);
		// Exactly one notification appears: the toast push added none and the second push added
		// its own.
		Host.waitFor(() -> shadowOf(notificationManager).size() == 1);
		assertEquals("News", latestNotification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void eachScreenShowsWhatItsPushCarries() throws InterruptedException {
		// Media gets a length so the voice and video screens can prepare it.
		Host.mediaInfo();
		push(2, "Dialog", "Read me");
		DailogeNotice dialog = Host.startNext(DailogeNotice.class);
		assertEquals("Dialog", text(dialog, R.id.title));
		assertEquals("Read me", text(dialog, R.id.msg));

		push(3, "Page", "");
		assertEquals(LINK, shadowOf((WebView) Host.startNext(CustomeWebView.class).findViewById(R.id.webView1)).getLastLoadedUrl());

		push(6, "Song", "");
		// Built from the intent instead of with startNext because the controller is kept to run
		// the lifecycle below.
		ActivityController<CustomeWebViewVoice> voice = Robolectric.buildActivity(CustomeWebViewVoice.class, shadowOf(app).getNextStartedActivity()).setup();
		Host.idle(100);
		assertEquals("Song", text(voice.get(), R.id.sound_name));
		// back, and the host ends the screen: its sound ends with it
		voice.get().onBackPressed();
		// Pause, stop and destroy as the host would after back. A second on the looper lets the
		// release finish before the player's state is read.
		voice.pause().stop().destroy();
		Host.idle(1000);
		// The private mediaPlayer field is read by reflection. END is the state a MediaPlayer
		// reaches after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(voice.get(), "mediaPlayer")).getState());

		push(7, "Picture", "");
		assertEquals(LINK, shadowOf((WebView) Host.startNext(CustomeWebViewImage.class).findViewById(R.id.webViewpic)).getLastLoadedUrl());

		push(8, "Film", "");
		assertEquals(LINK, shadowOf((VideoView) Host.startNext(CustomeWebViewVideo.class).findViewById(R.id.videoView)).getVideoURIString());

		push(9, "Flash", "Now");
		CustomeToastLikeFlash flash = Host.startNext(CustomeToastLikeFlash.class);
		assertEquals("Flash", text(flash, R.id.title));
		assertEquals("Now", text(flash, R.id.msg));

		push(10, "Offer", "Half price");
		BlueGenieOffers offer = Host.startNext(BlueGenieOffers.class);
		assertEquals("Offer", text(offer, R.id.title));
		assertEquals("Half price", text(offer, R.id.msg));
		// Tapping anywhere on blue_layout hands the link to whatever app views it.
		offer.findViewById(R.id.blue_layout).performClick();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(LINK), view.getData());
	}

	@Test
	public void closingAScreenCancelsItsNotificationAndAFlashGoesByItself() throws InterruptedException {
		push(2, "Dialog", "Read me");
		DailogeNotice dialog = Host.startNext(DailogeNotice.class);
		dialog.findViewById(R.id.close).performClick();
		assertTrue(dialog.isFinishing());
		// Nothing is left under NOTIFICATION_ID, so closing cancelled the notification this push
		// posted there.
		assertNull(shadowOf(notificationManager).getNotification(GcmIntentService.NOTIFICATION_ID));

		push(9, "Flash", "Now");
		CustomeToastLikeFlash flash = Host.startNext(CustomeToastLikeFlash.class);
		// The flash is still up 100 ms before SHOW_TIME and finishing 100 ms after it, so it
		// closes itself at SHOW_TIME.
		Host.idle(CustomeToastLikeFlash.SHOW_TIME - 100);
		assertTrue(!flash.isFinishing());
		Host.idle(200);
		assertTrue(flash.isFinishing());
	}

	@Test
	public void newsPushesAreListedInTheApp() throws InterruptedException {
		push(5, "First news", "Old");
		push(5, "Second news", "New");
		// Reads the rows the two type 5 pushes stored in the News table.
		ListActivity list = Robolectric.buildActivity(NotifyActivity.class).setup().get();
		assertEquals(2, list.getListAdapter().getCount());
		// The second push comes first because getAllNews orders by id descending.
		assertEquals("Second news\nNew", list.getListAdapter().getItem(0));
		assertEquals("First news\nOld", list.getListAdapter().getItem(1));
	}
}
