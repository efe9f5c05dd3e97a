/*
 * Shows one data object in a WebView, as HTML or as a URL, depending on the flag each subclass
 * passes to the constructor. The object comes from saved state, from the "data" argument, or else
 * from a server request that onStart starts and dataReceived answers with the widget's first
 * child. loadWebViewData turns the object into page data through the subclass's
 * determineDataToLoadFromObject. Back presses step through the page history before the host pops
 * its back stack.
 */
package com.solberen.android.easyapp.base.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.interfaces.EAOnBackOnHomeButtonListener;
import com.solberen.android.easyapp.base.interfaces.EAWdgetDataJsonResponseCallback;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EAProgressViewController;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;

/**
 * A screen that shows one data object in a WebView: either the object handed in as the
 * "data" argument, or the first object of the module's widget data from the server.
 */
@SuppressLint("SetJavaScriptEnabled")
public abstract class EAWebViewFragment extends EAUIFragment implements EAWdgetDataJsonResponseCallback,
		EAOnBackOnHomeButtonListener {

	protected WebView mWebView;
	protected EAProgressViewController mProgressViewController;
	protected EAObject mWebViewData;

	// true: determineDataToLoadFromObject gives HTML, false: it gives a URL
	private boolean mLoadsHTML;

	/**
	 * Subclasses call this from their own no-argument constructor, as EAChildWebViewFragment does
	 * with true.
	 */
	public EAWebViewFragment(boolean loadsHTML) {
		this.mLoadsHTML = loadsHTML;
	}

	/**
	 * The HTML (or the URL) to show for the given object.
	 */
	public abstract String determineDataToLoadFromObject(EAObject dataObject);

	@Override
	public int getLayoutId() {
		return R.layout.webview;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved state wins over the arguments; when neither holds "data", mWebViewData stays null
		// and onStart asks the server.
		this.mWebViewData = (savedInstanceState != null ? savedInstanceState : getArguments()).getParcelable("data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		this.mWebView = (WebView) view.findViewById(R.id.webview);
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		// The layout's root must be a RelativeLayout; the controller adds its progress view there
		// and shows it at once.
		this.mProgressViewController = new EAProgressViewController((RelativeLayout) view);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// A fresh client on each start, built with this screen's current progress controller and
		// fragment path.
		this.mWebView.setWebViewClient(getClient());

		if (this.mWebView.getUrl() != null) {
			// Started again with its page: the page and the user's place in it stay
		} else if (this.mWebViewData != null) {
			loadWebViewData();
		} else {
			String appID = this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(
					this.mViewControllerIdentifier, this.mModuleIdentifier, "EAAppID");
			// Requests this module's widget data, parsed with the module's model class from the
			// modules.models package, with this screen as the callback; the answer arrives in
			// dataReceived.
			this.mParentActivity.getNetworkingManager().requestDataAsString(this.getActivity(),
					EAUtils.createUrl(this.getActivity().getApplicationContext(), appID, this.mModuleID),
					"com.solberen.android.easyapp.modules.models." + this.mModuleClassName, this,
					this.mModuleNetworkCacheEnabled, this.getUserVisibleHint());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that a recreated screen shows the same object without a new request.
		outState.putParcelable("data", this.mWebViewData);
	}

	@Override
	public void dataReceived(EAWidget widget) {
		// A widget without children counts as a failed request.
		if (widget == null || widget.getChildren() == null || widget.getChildren().isEmpty()) {
			handleNetworkingException("Failed to retrieve data.");
		} else if (this.mWebView != null) {
			this.mWebViewData = (EAObject) widget.getChildren().get(0);
			loadWebViewData();
		}
	}

	protected void handleNetworkingException(String message) {
		// The null checks let this run before the view exists or after the screen has left its
		// activity.
		if (this.mProgressViewController != null) {
			this.mProgressViewController.hide();
		}

		if (getSherlockActivity() != null) {
			Toast.makeText(getSherlockActivity(), message, Toast.LENGTH_LONG).show();
		}
	}

	public EAWebViewClient getClient() {
		return new EAWebViewClient(getFragmentPath(), getSherlockActivity(), this.mProgressViewController, this.mWebView);
	}

	@Override
	public boolean onBackButtonPressed() {
		// Back moves through the page history first; false hands back to the host's back stack.
		if (this.mWebView != null && this.mWebView.canGoBack()) {
			this.mWebView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public boolean onHomeButtonPressed() {
		// Home never moves in page history; it always goes to the host.
		return false;
	}

	private void loadWebViewData() {
		String data = determineDataToLoadFromObject(this.mWebViewData);

		if (this.mLoadsHTML) {
			// HTML is loaded with the virtual app's base URL, so relative references such as
			// style.css in EAChildWebViewFragment resolve against it.
			this.mWebView.loadDataWithBaseURL(EAAssetManager.getWebViewBaseURL(this.mParentActivity
					.getCurrentVirtualApp().getVirtualAppID()), data, "text/html", "UTF-8", null);
		} else {
			// Otherwise the string is loaded as a URL.
			this.mWebView.loadUrl(data);
		}
	}
}
