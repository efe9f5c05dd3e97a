/*
 * Holds three push-notification settings as plain strings and writes them as a flat JSON object
 * under the keys pushBadge, pushAlert and pushSound.
 */
package com.solberen.android.easyapp.base.gcm;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPrefs {
	private String _pushBadge;
	private String _pushAlert;
	private String _pushSound;

	/**
	 * By default badges are off and alerts and sounds are on, stored as the words "disabled" and
	 * "enabled"; the setters accept any string.
	 */
	public NotificationPrefs() {
		_pushBadge = "disabled";
		_pushAlert = "enabled";
		_pushSound = "enabled";
	}

	public String getPushAlert() {
		return _pushAlert;
	}

	public String getPushBadge() {
		return _pushBadge;
	}

	public String getPushSound() {
		return _pushSound;
	}

	public void setPushAlert(String pushAlert) {
		_pushAlert = pushAlert;
	}

	public void setPushBadge(String pushBadge) {
		_pushBadge = pushBadge;
	}

	public void setPushSound(String pushSound) {
		_pushSound = pushSound;
	}

	public JSONObject toJSON() throws JSONException {
		JSONObject result = new JSONObject();
		result.put("pushBadge", getPushBadge());
		result.put("pushAlert", getPushAlert());
		result.put("pushSound", getPushSound());
		return result;
	}
}
