package com.solberen.android.easyapp.base.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.managers.EANotificationManager;

/**
 * This is a static class with methods you could use when you want to post
 * Notifications or audibly alert a user
 */
public class LauncherUtils {

	/**
	 * If the user has enabled push alerts in the preferences, we post a new
	 * Notification to the Status Bar with an icon and the given title and
	 * message, then play the notification sound. Otherwise only the sound is
	 * played.
	 * 
	 * @param msg
	 *            the message shown in the notification
	 * @param appName
	 *            the title shown in the notification
	 * @param pIntent
	 *            the intent fired when the notification is clicked
	 */
	public static void generateNotification(Context cxt, String msg, String appName, PendingIntent pIntent) {

		// Examine the current app's shared preferences for the user's push
		// alert preference.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
		// Defaults to true, so alerts stay on until the user turns them off.
		boolean pushAlert = prefs.getBoolean("pushalert", true);

		if (pushAlert) {
			long when = System.currentTimeMillis(); // notification time
			int icon = R.drawable.status_icon;
			Notification notification = new Notification(icon, appName, when);
			notification.setLatestEventInfo(cxt, appName, msg, pIntent);
			// Removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			// Send the notification.
			SharedPreferences gcmPrefs = cxt.getSharedPreferences(EANotificationManager.EA_GCM_PREF_TAG, Context.MODE_PRIVATE);
			// The ID lives in the GCM preferences, not the default ones, and starts at 0.
			int notificationID = gcmPrefs.getInt("notificationID", 0);
			NotificationManager nm = (NotificationManager) cxt.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting with an ID already on screen replaces that notification, so the rotating ID
			// keeps up to 32 visible at once.
			nm.notify(notificationID, notification);
			playNotificationSound(cxt);

			// Store the new ID in the GCM shared prefs.
			SharedPreferences.Editor editor = gcmPrefs.edit();
			// Wraps to stay within 0 to 31; after ID 31 the stored value becomes 0, so the 33rd
			// notification replaces the first.
			editor.putInt("notificationID", ((notificationID + 1) % 32));
			editor.commit();
		} else {
			playNotificationSound(cxt);
		}
	}

	/*
	 * Plays the default system notification sound. This will be called even if
	 * the push alerts are disabled. Does nothing if it can't find a sound or the
	 * user has disabled alert sounds.
	 */
	public static void playNotificationSound(Context cxt) {

		// Examine the current app's shared preferences for the user's push sound
		// preference.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cxt);
		// Defaults to true, so sound plays until the user disables it.
		boolean pushSound = prefs.getBoolean("pushsound", true);

		if (pushSound) {

			Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			// A null URI or ringtone means no sound is configured or it cannot be loaded, and the
			// method stays silent.
			if (notificationSound != null) {
				Ringtone rt = RingtoneManager.getRingtone(cxt, notificationSound);
				if (rt != null) {
					// Plays on the notification stream so its volume follows the notification
					// volume setting.
					rt.setStreamType(AudioManager.STREAM_NOTIFICATION);
					rt.play();
				}
			}
		}
	}

}
