// Stand-in for Google's gcm.jar GCMBaseIntentService: the library is not on Maven Central and the GCM service is shut down.
// It turns the GCM intents into the onRegistered/onUnregistered/onError/onMessage callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike the gcm.jar class, this stub takes no wake lock around each intent.
 */
public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        String action = intent.getAction();
        if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
            String id = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            if (id != null) {
                GCMRegistrar.setRegistrationId(context, id);
                onRegistered(context, id);
            } else if (intent.getStringExtra("unregistered") != null) {
                onUnregistered(context, GCMRegistrar.setRegistrationId(context, ""));
            } else if (error != null) {
                // Every error goes straight to onError here, whereas gcm.jar retries
                // SERVICE_NOT_AVAILABLE with backoff.
                onError(context, error);
            }
        } else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
            onMessage(context, intent);
        }
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);
}
