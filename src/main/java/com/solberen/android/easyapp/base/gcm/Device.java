/*
 * Carries identity strings for an app and a device plus a NotificationPrefs object, and turns them
 * into an org.json JSONObject through toJSON. Every string field starts as an empty string, so
 * until a setter is called, toJSON still emits each key with "" as its value.
 */
package com.solberen.android.easyapp.base.gcm;

import org.json.JSONException;
import org.json.JSONObject;

public class Device {
	
	private String _appID = "";
	private String _appName = "";
	private String _appVersion = "";
	private String _deviceUid = "";
	private String _deviceToken = "";
	private String _deviceName = "";
	private String _deviceModel = "";
	private String _deviceVersion = "";
	private String _easyAppVersion = "";
	/**
	 * toJSON dereferences this without a check, so setting it to null makes toJSON throw a
	 * NullPointerException.
	 */
	private NotificationPrefs _notificationPrefs = new NotificationPrefs();
	
	public String getAppID() {
		return _appID;
	}
	public String getAppName() {
		return _appName;
	}
	public String getAppVersion() {
		return _appVersion;
	}
	public String getDeviceModel() {
		return _deviceModel;
	}
	public String getDeviceName() {
		return _deviceName;
	}
	public String getDeviceToken() {
		return _deviceToken;
	}
	public String getDeviceUid() {
		return _deviceUid;
	}
	public String getDeviceVersion() {
		return _deviceVersion;
	}
	public String getEasyAppVersion() {
		return _easyAppVersion;
	}
	public NotificationPrefs getNotificationPrefs() {
		return _notificationPrefs;
	}
	public void setAppID(String appID) {
		_appID = appID;
	}
	public void setAppName(String appName) {
		_appName = appName;
	}
	public void setAppVersion(String appVersion) {
		_appVersion = appVersion;
	}
	public void setDeviceModel(String deviceModel) {
		_deviceModel = deviceModel;
	}
	public void setDeviceName(String deviceName) {
		_deviceName = deviceName;
	}
	public void setDeviceToken(String deviceToken) {
		_deviceToken = deviceToken;
	}
	public void setDeviceUid(String deviceUid) {
		_deviceUid = deviceUid;
	}
	public void setDeviceVersion(String deviceVersion) {
		_deviceVersion = deviceVersion;
	}
	public void setEasyAppVersion(String easyAppVersion) {
		_easyAppVersion = easyAppVersion;
	}
	public void setNotificationPrefs(NotificationPrefs notificationPrefs) {
		_notificationPrefs = notificationPrefs;
	}
	
	public JSONObject toJSON() throws JSONException {
		JSONObject result = new JSONObject();
		// Output keys are fixed here and need not match the field names; for example, the app ID
		// goes out as "applicationId". A field set to null is left out, since JSONObject.put
		// removes a key whose value is null.
		result.put("applicationId", getAppID());
		result.put("appName", getAppName());
		result.put("appVersion", getAppVersion());
		result.put("easyAppVersion", getEasyAppVersion());
		result.put("deviceUid", getDeviceUid());
		result.put("deviceToken", getDeviceToken());
		result.put("deviceName", getDeviceName());
		result.put("deviceModel", getDeviceModel());
		result.put("deviceVersion", getDeviceVersion());
		// The prefs are nested as their own object under "notificationPrefs" rather than flattened
		// into this one.
		result.put("notificationPrefs", getNotificationPrefs().toJSON());
		return result;
	}
}
