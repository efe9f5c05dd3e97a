/*
 * Steers the page loads of one web screen. Phone and mail links are sent as intents to other apps.
 * Every page load shows the screen's progress view until it finishes, and then the screen is
 * reported to the tracker under its fragment path. The web screen builds one client per start and
 * passes in its progress controller and path.
 */
package com.solberen.android.easyapp.base.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.base.managers.EAProgressViewController;

/**
 * WebViewClient of the web screens: shows progress while a page loads, reports the screen
 * to the tracker and hands phone and mail links to their apps.
 */
public class EAWebViewClient extends WebViewClient {

	private String mFragmentPath;
	private Activity mActivity;
	private EAProgressViewController mProgressViewController;

	public EAWebViewClient(String fragmentPath, Activity activity, EAProgressViewController progressViewController,
			WebView webView) {
		this.mFragmentPath = fragmentPath;
		this.mActivity = activity;
		this.mProgressViewController = progressViewController;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		try {
			// Returning true keeps the WebView from loading the link itself: tel: opens the dialer
			// with the number, and mailto: opens a mail composer.
			if (url.startsWith("tel:")) {
				this.mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				return true;
			} else if (url.startsWith("mailto:")) {
				this.mActivity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
				return true;
			}
		} catch (ActivityNotFoundException e) {
			// When no app can take the link, the user sees a toast and the link still counts as
			// handled, so the WebView doesn't try it.
			Toast.makeText(this.mActivity, "No app on this device can open " + url, Toast.LENGTH_LONG).show();
			return true;
		}
		// Any other URL, such as http, loads inside the WebView.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.mProgressViewController.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.mProgressViewController.hide();

		// Sent on every finished page, so following links inside the page reports the screen
		// again; the cast needs the activity to implement EABaseActivityInterface.
		if (this.mFragmentPath != null && this.mActivity != null) {
			((EABaseActivityInterface) this.mActivity).sendTrackerScreen(this.mFragmentPath);
		}
	}
}
