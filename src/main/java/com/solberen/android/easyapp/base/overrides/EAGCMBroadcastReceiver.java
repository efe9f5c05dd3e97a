/*
 * Routes GCM broadcasts to the app's GCMIntentService by giving the base receiver that class's
 * fully qualified name.
 */
package com.solberen.android.easyapp.base.overrides;

import android.content.Context;

import com.solberen.android.easyapp.GCMIntentService;
import com.google.android.gcm.GCMBroadcastReceiver;

public class EAGCMBroadcastReceiver extends GCMBroadcastReceiver {
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return GCMIntentService.class.getName();
	}
}
