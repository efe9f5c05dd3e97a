/*
 * Shows the preference screen from the userprefs XML resource. When the screen is paused, it
 * resends the device registration if the pushalert or pushsound switch differs from its value at
 * creation. The original values are captured once in onCreate and compared in onPause.
 */
package com.solberen.android.easyapp.base.gcm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;

import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.google.android.gcm.GCMRegistrar;

public class PreferencesActivity extends PreferenceActivity {

	private boolean pushAlertOriginalSetting;
	private boolean pushSoundOriginalSetting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.userprefs);
		
		// Get the user's saved settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing setting counts as true here and in onPause, so both reads agree on an unset
		// preference.
		pushAlertOriginalSetting = settings.getBoolean("pushalert", true);
		pushSoundOriginalSetting = settings.getBoolean("pushsound", true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Get the latest settings.
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		boolean pushAlert = settings.getBoolean("pushalert", true);
		boolean pushSound = settings.getBoolean("pushsound", true);
		
		// If any settings were updated, update the settings w/ Solberen.
		if(pushAlert != pushAlertOriginalSetting || pushSound != pushSoundOriginalSetting) {
			// The registration call runs on a new thread, so onPause returns without waiting for
			// it.
			new Thread(
				new Runnable() {
					public void run() {
						final String deviceRegistrationID = GCMRegistrar.getRegistrationId(PreferencesActivity.this);
						// An empty ID means the device has no GCM registration, so there is
						// nothing to update.
						if (!deviceRegistrationID.equals("")) {
							try {
								EANotificationManager.registerWithSolberenServer(PreferencesActivity.this, deviceRegistrationID);
							}
							catch(Exception e) {
								Log.e("PreferencesActivity", "Failed to submit new settings to server.", e);
							}
						}
					}
				}
			).start();
		}
	}
}
