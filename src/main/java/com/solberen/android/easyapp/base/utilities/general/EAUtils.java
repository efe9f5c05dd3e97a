package com.solberen.android.easyapp.base.utilities.general;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * General static helpers: server URLs, dates, colors and device checks.
 */
public class EAUtils {

	/**
	 * The ways a date is shown to the user.
	 */
	public enum PrettyDateDisplayFormats {
		DATE_TIME, DATE_NO_TIME
	}

	// Every date format the server and the parcels hand us, most specific first
	private static final String[] EA_DATE_FORMATS = {
			"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
			"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "EEE MMM dd HH:mm:ss Z yyyy",
			"EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" };

	/**
	 * Builds the URL of a module's widget data on the EasyApp server.
	 */
	public static String createUrl(Context appContext, String appId, String moduleId) {
		return appContext.getString(R.string.ea_api_base_url) + "/2/app/" + appId + "/module/" + moduleId;
	}

	public static String getBaseAPIProxyUrl(Context context) throws FailedToResolveSolberenUrlException {
		String url = context.getString(R.string.ea_api_proxy_base_url);

		if (url == null || url.length() == 0) {
			throw new FailedToResolveSolberenUrlException("The API proxy URL is not set.");
		}
		return url;
	}

	public static String getPushUrl(Context context) {
		return context.getString(R.string.ea_push_base_url);
	}

	public static boolean deviceHasInternetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String getCurrentAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Reads a date in any of the formats the server or a parcel gives; null when it can't.
	 */
	public static Date getDateFromString(String dateString) {
		if (dateString == null) {
			return null;
		}

		for (String format : EA_DATE_FORMATS) {
			try {
				return new SimpleDateFormat(format, Locale.US).parse(dateString);
			} catch (ParseException e) {
				// try the next format
			}
		}
		return null;
	}

	public static String formatDate(Date date, PrettyDateDisplayFormats format) {
		if (date == null) {
			return "";
		}

		String pattern = format == PrettyDateDisplayFormats.DATE_TIME ? "MMM d, yyyy h:mm a" : "MMM d, yyyy";
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/**
	 * Perceived brightness of a color, from 0 (black) to 255 (white).
	 */
	public static double calculateLuminanceOfAColor(int color) {
		return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
	}

	public static boolean isGoogleMapsInstalled(Context context) {
		return isPackageInstalled(context, "com.google.android.apps.maps");
	}

	public static boolean isGooglePlayServicesInstalled(Context context) {
		return isPackageInstalled(context, "com.google.android.gms");
	}

	private static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
