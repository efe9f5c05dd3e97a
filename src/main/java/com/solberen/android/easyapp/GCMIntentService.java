package com.solberen.android.easyapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.solberen.android.easyapp.base.app.EASplashActivity;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.google.android.gcm.GCMBaseIntentService;

/**
 * This subclass of the GCMBaseIntentService class offers some methods that are
 * called to notify the device of C2DM messages, registration ids, and other
 * communication from C2DM servers.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * This class is passed to EANotificationManager.handleMessage with every incoming message.
	 */
	private static final Class<?> sClassToLaunch = EASplashActivity.class;
	public static final String EA_GCM_BROADCAST_REGISTER = "EA_GCM_REGISTER_EVENT";
	public static final String EA_GCM_BROADCAST_UNREGISTER = "EA_GCM_UNREGISTER_EVENT";

	/**
	 * Notification message keys.
	 */
	public static final String EA_NOTIFICATION_MESSAGE_CONTENT_IDENTIFIER = "msg_content";
	public static final String EA_NOTIFICATION_MESSAGE_WIDGETTYPE_IDENTIFIER = "msg_widgettype";
	public static final String EA_NOTIFICATION_MESSAGE_WIDGETTRAITID_IDENTIFIER = "msg_widgetid";

	public GCMIntentService() {
		// The base service is built with the sender id kept in EANotificationManager.
		super(EANotificationManager.EA_GCM_SENDER_ID);
	}

	/**
	 * Called when a cloud message has been received. Passes control to EANotificationManager.
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {

		EANotificationManager.handleMessage(context, intent, sClassToLaunch);
	}

	/**
	 * Called when an error while communicating with Android Cloud to Device Messaging has occured. 
	 * Passes control to EANotificationManager.handleGCMErrorResponse(context, error); 
	 */
	@Override
	protected void onError(Context context, String error) {
		EANotificationManager.handleGCMErrorResponse(context,error);
	}

	/**
	 * Called when the device is successfully registered to use Android Cloud to Device Messaging.
	 * Saves GCM registration id to SharedPreferences and calls the Solberen server for registration
	 * services for push notifications.  See also EANotificationManager.registerWithSolberenServer(context, deviceRegistrationID); 
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(EAConstants.EA_LOG_TAG, "GCM registered.");
		// Written under the same preferences name used elsewhere for this app, with private mode.
		SharedPreferences settings = getSharedPreferences("com.solberen.android.easyapp", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("deviceRegistrationID", registrationId);
		editor.putString("appVersion",EAUtils.getCurrentAppVersion(context));
		// commit() writes synchronously, so the id and app version are on disk together before the
		// server call below runs.
		editor.commit();
		Log.i(EAConstants.EA_LOG_TAG, "Saved registration information to disk.");
		// Server registration runs only after the local save.
		EANotificationManager.registerWithSolberenServer(context, registrationId);
	}

	/**
	 * Called when the device is successfully un-registered to use Android Cloud to Device Messaging.
	 * Passes control to the EANotificationManager.unregisterWithSolberenServer(context, deviceRegistrationID);
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(EAConstants.EA_LOG_TAG, "GCM unregistered.");
		// Unregistering is passed on without touching the saved id or version.
		EANotificationManager.unregisterWithSolberenServer(context, registrationId);
	}
}
