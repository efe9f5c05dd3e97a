package com.solberen.android.easyapp.base.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher, also opened by push notifications: hands its extras on to the host activity.
 */
public class EASplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent hostIntent = new Intent(this, EABaseActivity.class);
		hostIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		if (getIntent().getExtras() != null) {
			hostIntent.putExtras(getIntent().getExtras());
		}
		startActivity(hostIntent);
		finish();
	}
}
