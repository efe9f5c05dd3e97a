/*
 * Shows shop content in a web view fragment and keeps every link the user taps inside that same
 * web view. The fragment hands the data object's description to the base class as the content to
 * load. For links, it builds a custom client from its own fragment path, activity, progress
 * controller and web view. That client lets the base client handle the URL first, then loads the
 * URL itself.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.solberen.android.easyapp.base.fragments.EAWebViewClient;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.managers.EAProgressViewController;
import com.solberen.android.easyapp.base.models.EAObject;

public class EAShopWebModuleWebViewFragment extends EAWebViewFragment {

    public EAShopWebModuleWebViewFragment() {
        super(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String determineDataToLoadFromObject(EAObject dataObject) {
        return dataObject.getObjectDescription();
    }

    @Override
    public EAWebViewClient getClient() {
        return new ShopWebViewClient(this.getFragmentPath(), this.getSherlockActivity(), this.mProgressViewController, this.mWebView);
    }

    class ShopWebViewClient extends EAWebViewClient {

        ShopWebViewClient(String fragmentPath, SherlockFragmentActivity activity, EAProgressViewController progressViewController, WebView view) {
            super(fragmentPath, activity, progressViewController, view);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The base client's return value is ignored, so it cannot decide whether the link
            // opens elsewhere. Only its side effects, such as progress handling, still run.
            super.shouldOverrideUrlLoading(view, url);
            view.loadUrl(url);
            // Returning true tells the WebView that this client took over the URL, so the default
            // handling does not run again after the explicit loadUrl.
            return true;
        }

    }
}
