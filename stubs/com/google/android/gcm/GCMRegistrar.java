// Stand-in for Google's gcm.jar GCMRegistrar: the library is not on Maven Central and the GCM service is shut down.
// register/unregister answer at once the way the service did, with a REGISTRATION broadcast to the app's receiver.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String PREFS = "com.google.android.gcm";
    private static final String KEY_ID = "regId";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        send(context, "registration_id", "APA91" + UUID.randomUUID().toString().replace("-", ""));
    }

    public static void unregister(Context context) {
        send(context, "unregistered", context.getPackageName());
    }

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ID, "");
    }

    /** Stores the id ("" clears it) and returns the one it replaces. */
    static String setRegistrationId(Context context, String id) {
        String old = getRegistrationId(context);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ID, id).commit();
        return old;
    }

    private static void send(Context context, String key, String value) {
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(key, value);
        context.sendBroadcast(intent);
    }
}
