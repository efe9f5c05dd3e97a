/*
 * Tracks push notification state: it queues incoming widget messages per widget type for later
 * delivery, turns received GCM intents into system notifications that relaunch a chosen activity,
 * and registers or unregisters the device with the push server. The constructor copies the
 * physical app id and current virtual app name into static fields that the static register and
 * unregister calls read, so a manager must be constructed first or those calls send the fields'
 * initial values. Each register or unregister call does its network work on a new thread and
 * reports success by broadcast.
 */
package com.solberen.android.easyapp.base.managers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.GCMIntentService;
import com.solberen.android.easyapp.base.gcm.Device;
import com.solberen.android.easyapp.base.gcm.JsonRestClient;
import com.solberen.android.easyapp.base.gcm.LauncherUtils;
import com.solberen.android.easyapp.base.gcm.NotificationPrefs;
import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EANotificationManager {

    /**
     * Static and overwritten by each new manager, so the most recently constructed one decides
     * what later registrations send.
     */
    private static String sParentAppID = "";
    private static String sParentAppName ="";
    private EABaseActivityInterface mParentActivity;

    /**
     * Widget type id to its queued trait ids; LinkedHashMap keeps types in insertion order.
     */
    private Map<String, ArrayList<String>> mMessages;

    public static final String EA_GCM_PREF_TAG = "SOLBEREN_gcm_prefs";

    public static final String EA_GCM_SENDER_ID = "YOUR_GCM_SENDER_ID"; // found in Google API console

    /**
     * Bundle keys handleMessage uses to pass the message, widget type id and trait id to the
     * launched activity, nested under EA_NOTIFICATION_PARCEL_BUNDLE.
     */
    public final static String EA_NOTIFICATION_MESSAGE_CONTENT_IDENTIFIER = "msg_content";
    public final static String EA_NOTIFICATION_MESSAGE_WIDGETTYPE_IDENTIFIER = "msg_widgettype";
    public final static String EA_NOTIFICATION_MESSAGE_WIDGETTRAITID_IDENTIFIER = "msg_widgetid";
    public final static String EA_NOTIFICATION_PARCEL_BUNDLE = "notification_bundle";

    public EANotificationManager(EABaseActivityInterface parentActivity) {
        mMessages = new LinkedHashMap<String, ArrayList<String>>();
        mParentActivity = parentActivity;
        sParentAppID= mParentActivity.getPhysicalAppID();
        sParentAppName = mParentActivity.getCurrentVirtualApp().getVirtualAppName();

    }

    /**
     * True when GCMRegistrar returns any registration id other than the empty string for this
     * context.
     */
    public boolean getRegistered(Context ctx) {
        return !GCMRegistrar.getRegistrationId(ctx).equals("");
    }

    /**
     * Appends to the list for that type, creating the list on first use; duplicate trait ids are
     * kept.
     */
    public void putMessage(String widgetTypeId, String widgetTraitId) {
        if (!mMessages.containsKey(widgetTypeId)) {
            mMessages.put(widgetTypeId, new ArrayList<String>());
        }
        mMessages.get(widgetTypeId).add(widgetTraitId);
    }

    public static void handleGCMErrorResponse(Context ctx, String errorNumber) {
        Log.w(EAConstants.EA_LOG_TAG, "Error " + errorNumber);
    }

    /**
     * Reads the "text", "widgetTypeId" and "widgetTraitId" extras, repacks them under this class's
     * bundle keys and posts a notification whose tap opens classToLaunch. Returns true in every
     * case, including when the intent has no extras and nothing is shown.
     */
    public static boolean handleMessage(Context ctx, Intent intent, Class<?> classToLaunch) {
        Bundle extras = intent.getExtras();
        if (extras != null)
        {
            String msg = (String) extras.get("text");
            String msgWidgetTypeId = (String) extras.get("widgetTypeId");
            String msgWidgetTraitId = (String) extras.get("widgetTraitId");
            Intent notificationIntent = new Intent(ctx, classToLaunch);
            // If the activity is already in the task, the activities above it are closed instead
            // of a new copy being stacked on top.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle launchBundle = new Bundle();
            launchBundle.putString(EANotificationManager.EA_NOTIFICATION_MESSAGE_CONTENT_IDENTIFIER, msg);
            launchBundle.putString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTYPE_IDENTIFIER, msgWidgetTypeId);
            launchBundle.putString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTRAITID_IDENTIFIER, msgWidgetTraitId);
            notificationIntent.putExtra(EANotificationManager.EA_NOTIFICATION_PARCEL_BUNDLE, launchBundle);

            // The request code is the stored "notificationID", default 0; with FLAG_UPDATE_CURRENT
            // a later message under the same code replaces the extras of the earlier pending
            // intent, so an older notification opens with the newest message.
            PendingIntent pendingIntent = PendingIntent.getActivity(ctx, ctx.getSharedPreferences(EA_GCM_PREF_TAG, Context.MODE_PRIVATE).getInt("notificationID", 0), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            LauncherUtils.generateNotification(ctx, msg, "New Message", pendingIntent);
        }
        return true;
    }

    /**
     * Builds the device record on a new thread and posts it as JSON to the push URL; a reply whose
     * "message" equals "registered", ignoring case, triggers the register broadcast, while any
     * other reply or exception is only logged.
     */
    public static void registerWithSolberenServer(final Context ctx, final String registrationId) {
        Thread gcmRegistrationThread = new Thread(new Runnable() {
            public void run() {
                Device d = instantiateDevice(ctx, registrationId, sParentAppName, sParentAppID);

                try {
                    JsonRestClient restClient = new JsonRestClient(EAUtils.getPushUrl(ctx));
                    JSONObject response = restClient.makeJsonPostRequest("/", d.toJSON());
                    if (response.getString("message").equalsIgnoreCase("registered")) {
                        Log.i(EAConstants.EA_LOG_TAG, "Successfully registered with Corvexa server");
                        // Send a broadcast to indicate that registration was successful for internal use of the application
                        Intent intent = new Intent();
                        intent.setAction(GCMIntentService.EA_GCM_BROADCAST_REGISTER);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        ctx.sendBroadcast(intent);
                    } else {
                        Log.i(EAConstants.EA_LOG_TAG, "Error registering with Corvexa server");
                    }
                } catch (Exception e) {
                	Log.i(EAConstants.EA_LOG_TAG, "Error registering with Corvexa server");
                    e.printStackTrace();
                }
            }
        });
        gcmRegistrationThread.start();
    }

    /**
     * Sends the same record with push alerts set to "disabled"; success here needs "message" to
     * equal "registered" with matching case, unlike registration, and then sends the unregister
     * broadcast.
     */
    public static void unregisterWithSolberenServer(final Context ctx, final String registrationId) {
        Thread gcmRegistrationThread = new Thread(new Runnable() {
            public void run() {
                Device d = instantiateDevice(ctx, registrationId, sParentAppName, sParentAppID);
                NotificationPrefs np = d.getNotificationPrefs();
                np.setPushAlert( "disabled" );
                d.setNotificationPrefs(np);

                try {
                    JsonRestClient restClient = new JsonRestClient(EAUtils.getPushUrl(ctx));
                    JSONObject response = restClient.makeJsonPostRequest("/", d.toJSON());
                    if (response.getString("message").equals("registered")) {
                        Log.i(EAConstants.EA_LOG_TAG, "Successfully unregistered with Corvexa server");
                        // Send a broadcast to indicate that unregistration was successful
                        Intent intent = new Intent();
                        intent.setAction(GCMIntentService.EA_GCM_BROADCAST_UNREGISTER);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        ctx.sendBroadcast(intent);
                    } else {
                        Log.i(EAConstants.EA_LOG_TAG, "Error unregistering with Corvexa server");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        gcmRegistrationThread.start();
    }

    /**
     * Fills a Device from ANDROID_ID, the app's versionName, the library version in manifest
     * meta-data, build info and the default shared preferences. A failed lookup leaves its field
     * null instead of stopping the build.
     */
    private static Device instantiateDevice(Context context, String registrationId, String appName, String appID) {
        Device d = new Device();
        String appVersion = null;
        String easyAppVersion = null;

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The device uid stays unset when Settings returns null.
        if (androidId != null)
            d.setDeviceUid(androidId);

        // get version from AndroidManifest.xml
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.w(EAConstants.EA_LOG_TAG, "Error retrieving app version " + e.getMessage());
        }

        // get version from easyApp parent library Manifest.xml
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the resulting NullPointerException
            // is caught below and easyAppVersion stays null.
            easyAppVersion = ai.metaData.getString("com.solberen.android.easyapp.base.version");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(EAConstants.EA_LOG_TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            Log.e(EAConstants.EA_LOG_TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }

        d.setAppID(appID);
        d.setAppName(appName);
        d.setAppVersion(appVersion);
        d.setEasyAppVersion(easyAppVersion);
        d.setDeviceToken(registrationId);
        d.setDeviceName(Build.DEVICE);
        d.setDeviceModel(Build.MODEL);
        d.setDeviceVersion(Integer.toString(Build.VERSION.SDK_INT));
        NotificationPrefs np = d.getNotificationPrefs();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Both preferences default to true, so a user who never changed settings is reported as
        // enabled; badges are reported as disabled in every case.
        boolean pushAlert = settings.getBoolean("pushalert", true);
        boolean pushSound = settings.getBoolean("pushsound", true);
        np.setPushBadge( "disabled" );
        np.setPushAlert( pushAlert ? "enabled" : "disabled" );
        np.setPushSound( pushSound ? "enabled" : "disabled" );
        return d;
    }

    /**
     * Returns and removes every trait id queued for the type, in the order they were added; an
     * unknown type gives an empty list. The entry is removed on the first pass, so the loop body
     * runs at most once.
     */
    public ArrayList<String> getMessagesForModule(String moduleTypeId) {

        ArrayList<String> deliverableMessages = new ArrayList<String>();

        while (mMessages.containsKey(moduleTypeId)) {
            deliverableMessages.addAll(mMessages.get(moduleTypeId));
            mMessages.remove(moduleTypeId);
        }

        return deliverableMessages;
    }
}
