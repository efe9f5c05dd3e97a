/*
 * Collects shared string keys, log tags and literals, plus a mutable static flag telling whether
 * the app runs on an emulator; setOnEmulator sets that flag from an Intent.
 */
package com.solberen.android.easyapp;

import android.content.Intent;

public final class EAConstants {

	public static final String CUSTOM_USER_AGENT = "; Solberen";
	public static final String EA_LOG_TAG = "EA_LOGGING";
	public static final String EA_SCREENSHOT_TAG = "EA_SCREENSHOT";
	
	public static final String EA_STORE = "storeApiStuff";
	public static final String EA_TRANSACTION_AMOUNT = "transAmount";
	public static final String EA_ORDER_TRACKING_PROCESSORS = "EAOrderTrackingProcessors";
	public static final String EA_ECOMMERCE_TRANSACTION_AFFILIATION = "Android app";
	// URL Constants
	public static final String EA_CONNECT_BASE_URL = "EAConnectBaseUrl";
	public static final String EA_SPECIALS_BASE_URL = "EASpecialsBaseUrl";
	public static final String IOS_STRING_FORMAT_CARD = "%@";
	public static final String PERIOD = ".";
	
	// Emulator/Device check
	public static boolean onEmulator = false;
	/**
	 * Not final, so reassigning it changes which extra setOnEmulator looks for.
	 */
	public static String ON_EMULATOR = "onEmulator";	
	
	public static void setOnEmulator(Intent intent)
	{
		// True only for a non-null intent carrying this extra; its value is never read, so even a
		// false extra sets the flag.
		onEmulator = intent != null && intent.hasExtra(EAConstants.ON_EMULATOR);
	}
}
