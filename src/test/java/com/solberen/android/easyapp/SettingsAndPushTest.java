/*
 * Robolectric tests for the Settings tab's push registration, its preferences screen, its cache
 * and e-mail actions, and for pushed messages. GCM work is run by hand: runGcmService takes the
 * service intent that a click or broadcast started, builds GCMIntentService with it and drains the
 * service's own looper, so each registration or push has to be followed by runGcmService before
 * its results are checked. Registration changes are checked against the test server's push
 * registration records, read through their last entry. Results that come back asynchronously are
 * polled with waitFor, and settingsDataArrivingAfterTheTabIsLeft holds AsyncTask work back, then
 * releases it, by swapping ShadowPausedAsyncTask's executor.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.solberen.android.easyapp.base.gcm.PreferencesActivity;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.solberen.android.easyapp.modules.fragments.EAAboutUsModuleWebViewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SettingsAndPushTest extends EAAppTestCase {

	private Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the intent that the GCM receiver handed to the app's service, as Android would. */
	private void runGcmService() {
		// Idling first lets the main looper deliver the click or broadcast that starts the
		// service; before that no service intent may have been recorded.
		idle();
		Intent serviceIntent = shadowOf(app()).getNextStartedService();
		// create() then startCommand(0, 1) runs onCreate and onStartCommand the way the system
		// would, and get() returns the service instance.
		GCMIntentService service = Robolectric.buildService(GCMIntentService.class, serviceIntent).create()
				.startCommand(0, 1).get();
		// The service handles its intents on its own thread: wait until it is done
		shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
	}

	private Button button(int id) {
		// Looked up in the current fragment's view on every call, so it follows whichever Settings
		// fragment is shown now.
		return (Button) current().getView().findViewById(id);
	}

	private void waitForButton(final String text) throws Exception {
		waitFor(text, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The label flips only once the registration result has reached the screen, which
				// is why it is polled instead of asserted right after the click.
				return text.equals(button(R.id.register_button).getText().toString());
			}
		});
	}

	private String lastDeviceRecord() {
		List<String> records = sServer.getPushRegistrations();
		// Takes the newest record in the list; with no record posted yet, get(-1) throws
		// IndexOutOfBoundsException.
		return records.get(records.size() - 1);
	}

	private void openSettingsAndRegister() throws Exception {
		launch(null);
		chooseTab("Settings");
		register();
	}

	private void register() throws Exception {
		assertEquals("Register for Notifications", button(R.id.register_button).getText().toString());
		// Preferences stay disabled until the device is registered.
		assertFalse(button(R.id.preferences_button).isEnabled());

		button(R.id.register_button).performClick();
		runGcmService();
		waitForButton("Unregister for Notifications");
	}

	@Test
	public void registerThenUnregisterForNotifications() throws Exception {
		openSettingsAndRegister();
		// The token GCMRegistrar holds must match both the text shown and the deviceToken in the
		// server record.
		String token = GCMRegistrar.getRegistrationId(app());
		assertTrue(button(R.id.preferences_button).isEnabled());
		assertEquals("Device Token: " + token,
				((TextView) current().getView().findViewById(R.id.deviceid_textview)).getText().toString());
		assertTrue(lastDeviceRecord().contains("\"deviceToken\":\"" + token + "\""));
		assertTrue(lastDeviceRecord().contains("\"pushAlert\":\"enabled\""));

		// The same button now unregisters.
		button(R.id.register_button).performClick();
		runGcmService();
		waitForButton("Register for Notifications");
		assertEquals("", GCMRegistrar.getRegistrationId(app()));
		assertFalse(button(R.id.preferences_button).isEnabled());
		// After unregistering, the server record still carries the old token, with pushAlert
		// switched to disabled, while the registrar's id becomes the empty string.
		assertTrue(lastDeviceRecord().contains("\"deviceToken\":\"" + token + "\""));
		assertTrue(lastDeviceRecord().contains("\"pushAlert\":\"disabled\""));
	}

	@Test
	public void preferencesChangePostsTheDeviceAgain() throws Exception {
		openSettingsAndRegister();

		button(R.id.preferences_button).performClick();
		Intent preferences = shadowOf(mHost).getNextStartedActivity();
		assertEquals(PreferencesActivity.class.getName(), preferences.getComponent().getClassName());
		// setup() takes the preferences activity through creation to resumed; the preference is
		// then written directly and pause() is what leads to the device being posted again.
		ActivityController<PreferencesActivity> activity = Robolectric.buildActivity(PreferencesActivity.class, preferences).setup();
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pushsound", false).commit();
		activity.pause();

		waitFor("the device posted again", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return lastDeviceRecord().contains("\"pushSound\":\"disabled\"");
			}
		});
	}

	/** The menu that the host's action bar shows (the window's options panel menu). */
	private android.view.Menu actionBarMenu() {
		Object panel = ReflectionHelpers.callInstanceMethod(mHost.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		return panel == null ? null : (android.view.Menu) ReflectionHelpers.getField(panel, "menu");
	}

	/** Taps "Email Device ID" in the action bar, once the action bar offers it. */
	private void emailDeviceId() throws Exception {
		// The action bar menu is filled in after the tab change, so this waits until it holds
		// exactly one item with that title.
		waitFor("Email Device ID in the action bar", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				android.view.Menu menu = actionBarMenu();
				return menu != null && menu.size() == 1 && "Email Device ID".equals(menu.getItem(0).getTitle().toString());
			}
		});
		android.view.Menu menu = actionBarMenu();
		// performIdentifierAction runs the item's action as a tap on it would.
		menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
	}

	@Test
	public void clearCacheAndEmailTheDeviceId() throws Exception {
		launch(null);
		chooseTab("Settings");
		// No device id before registering: no e-mail
		emailDeviceId();
		// Without a registration id, the e-mail action starts nothing.
		assertNull(shadowOf(mHost).getNextStartedActivity());

		register();
		// Registration has left JSON answers in the memory cache; the clear button empties it and
		// then disables itself.
		assertTrue(mHost.getNetworkingManager().getJSONMemoryCache().size() > 0);
		button(R.id.clearcache_button).performClick();
		assertEquals(0, mHost.getNetworkingManager().getJSONMemoryCache().size());
		assertFalse(button(R.id.clearcache_button).isEnabled());

		emailDeviceId();
		// The started intent wraps the e-mail intent in EXTRA_INTENT; its recipients are compared
		// through Arrays.toString, which yields the bracketed form.
		Intent sent = shadowOf(mHost).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("[support@koab.example]", java.util.Arrays.toString(sent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
		assertEquals("Device Token: " + GCMRegistrar.getRegistrationId(app()), sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
	}

	@Test
	public void settingsDataArrivingAfterTheTabIsLeft() throws Exception {
		launch(null);
		chooseTab("Settings");
		// The first load has to finish so that Settings has cached data to take when shown again.
		waitFor("the settings data", () -> ReflectionHelpers.getField(current(), "mData") != null);
		// Shown again, Settings takes its data from the cache: hold it back until another tab has replaced Settings
		final List<Runnable> held = new ArrayList<Runnable>();
		// From here AsyncTask runnables are only collected in held, so the cached data's delivery
		// is postponed.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		chooseTab("About Us");
		chooseTab("Settings");
		// Keeps the Settings fragment that About Us then replaces, to check that it still receives
		// its data once it is off screen.
		final Fragment left = current();
		chooseTab("About Us");
		// The executor is restored before the held runnables run, so any task they start runs at
		// once too.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		held.forEach(Runnable::run);
		waitFor("the settings data", () -> ReflectionHelpers.getField(left, "mData") != null);

		// Started again before its data has arrived, Settings keeps the data of both answers
		held.clear();
		// From here on, new tasks are held again.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		chooseTab("Settings");
		waitFor("the first answer", () -> held.size() == 1);
		// Going through pause, stop, restart, start and resume starts Settings a second time
		// before the first answer has run, so a second task is queued.
		mHostController.pause().stop().restart().start().resume();
		waitFor("the second answer", () -> held.size() == 2);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		held.forEach(Runnable::run);
		idle();
		// With both answers run, the Settings fragment shown holds its data.
		assertTrue(ReflectionHelpers.getField(current(), "mData") != null);
	}

	/** Pushes a message to the app and returns the notification posted for it, if any. */
	private Notification push(String widgetTypeId, String widgetTraitId) {
		// A RECEIVE broadcast limited to the app's own package, with the extras a push carries;
		// the GCM receiver turns it into the service intent that runGcmService then runs.
		app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app().getPackageName())
				.putExtra("text", "Hello").putExtra("widgetTypeId", widgetTypeId).putExtra("widgetTraitId", widgetTraitId));
		runGcmService();
		List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
		// Returns the newest notification, or null when none has been posted.
		return posted.isEmpty() ? null : posted.get(posted.size() - 1);
	}

	@Test
	public void openingAPushedMessageShowsItsItem() throws Exception {
		Notification notification = push("101", "10102");
		push("102", "10202");
		// The first push's notification is read after a second push, so that notification is still
		// the one returned for the first.
		assertEquals("New Message", shadowOf(notification).getContentTitle().toString());

		// getSavedIntent reads the intent inside the notification's PendingIntent; it starts the
		// splash activity, and its extras are what launch uses to open the message's item.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(com.solberen.android.easyapp.base.app.EASplashActivity.class.getName(), opened.getComponent().getClassName());
		launch(opened.getExtras());
		waitFor("the message's item", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return current() instanceof EAAboutUsModuleWebViewFragment;
			}
		});
		assertTrue(html(webView()).contains("<h1>Our values</h1>"));

		// Two messages for one module before it shows them are both kept for it
		mHost.getNotificationManager().putMessage("101", "10101");
		mHost.getNotificationManager().putMessage("101", "10102");
		assertEquals(java.util.Arrays.asList("10101", "10102"), mHost.getNotificationManager().getMessagesForModule("101"));
	}

	@Test
	public void pushWithAlertsOffOnlySoundsAndUnknownItemSaysSo() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("pushalert", false).commit();
		// With the pushalert preference off, the push posts no notification, so push returns null.
		assertEquals(null, push("101", "10102"));

		// Builds the launch extras in the shape a notification carries, a bundle under
		// EA_NOTIFICATION_PARCEL_BUNDLE, but with a trait id the server has no item for, which
		// leads to the failure toast.
		Bundle message = new Bundle();
		message.putString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTYPE_IDENTIFIER, "101");
		message.putString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTRAITID_IDENTIFIER, "99999");
		Bundle extras = new Bundle();
		extras.putBundle(EANotificationManager.EA_NOTIFICATION_PARCEL_BUNDLE, message);
		launch(extras);
		waitFor("the message's failure", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "The message could not be loaded.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
