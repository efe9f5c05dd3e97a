/*
 * Shows a store's cart page in the inherited web view and turns the page's console output into
 * e-commerce tracking events. On first creation the state comes from the fragment arguments; after
 * recreation it comes from the saved bundle, and onSaveInstanceState writes back the same keys.
 * After each page load, the web client injects the javascript of matching cart and order
 * processors, then the shared javascript. The chrome client set in onStart watches console
 * messages: a cart message stores the amount, and a later order message sends that amount with the
 * store to the parent activity and clears it.
 */
package com.solberen.android.easyapp.modules.fragments.superfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.fragments.EAWebViewClient;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessor;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessors;
import com.solberen.android.easyapp.base.menuitems.ShoppingCartMenuItem;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;

/**
 * This is the fragment that loads a store's cart page
 * and reports e-commerce tracking events from it.
 */
public class EAIntegratedStoreCartModuleFragment extends EAWebViewFragment {
    /**
     * A console message could have a price attached
     * to it. It is prefaced by this trigger
     */
    private static final String CART_TRIGGER = "SOLBEREN_CART:";
    /**
     * String to check for in console to determine
     * if an order just completed
     */
    private static final String ORDER_TRIGGER = "SOLBEREN_ORDER:YES";
    /**
     * Key to extract the cart url from the
     * bundle.
     */
    public static final String PARCEL_CART_URL = "mCartUrl";
    /**
     * This is the cart page url to load.
     */
    private String mCartUrl = "";
    /**
     * This is the javascript to inject after
     * each page has finished loading.
     */
    private String mJavascriptFormat = "";
    /**
     * Processors whose javascript is injected
     * on matching cart and order pages.
     */
    private EAOrderTrackingProcessors mOrderTrackingProcessors = null;
    /**
     * This is what the last cart transaction was.
     */
    private String mTransactionAmount = null;
    /**
     * This is the api stuff on the store propagated up
     */
    private EAStore mStore = null;
    /**
     * Default Constructor
     */
    public EAIntegratedStoreCartModuleFragment() {
        super(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over arguments so that values changed at runtime, such as a
        // pending transaction amount, survive recreation.
        if(savedInstanceState != null) {
            mCartUrl = savedInstanceState.getString(PARCEL_CART_URL);
            mJavascriptFormat = savedInstanceState.getString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT);
            mOrderTrackingProcessors = savedInstanceState.getParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS);
            mTransactionAmount = savedInstanceState.getString(EAConstants.EA_TRANSACTION_AMOUNT);
            mStore = savedInstanceState.getParcelable(EAConstants.EA_STORE);
        } else {
            // The arguments never carry a transaction amount, so on first creation it stays null
            // until a cart message arrives.
            mCartUrl = getArguments().getString(PARCEL_CART_URL);
            mJavascriptFormat = getArguments().getString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT);
            mOrderTrackingProcessors = getArguments().getParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS);
            mStore = getArguments().getParcelable(EAConstants.EA_STORE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This is set in onStart, after onCreateView has built mWebView, and each start replaces
        // the previous chrome client.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d(EAConstants.EA_LOG_TAG, "Console message: " + consoleMessage);
                String message = consoleMessage.message();
                // The cart trigger is checked first, so a message holding both triggers only
                // updates the amount.
                if(message.contains(CART_TRIGGER)) {
                    // Every occurrence of the trigger is stripped, so "SOLBEREN_CART:19.99" leaves
                    // "19.99"; the text is kept as a string and never parsed as a number.
                    mTransactionAmount = message.replace(CART_TRIGGER, "");
                    Log.i(EAConstants.EA_LOG_TAG, "Set cart price as" + mTransactionAmount);
                } else if(message.contains(ORDER_TRIGGER)) {
                    // Sends the last cart amount, or null if no cart message arrived since the
                    // last order.
                    mParentActivity.sendECommerceTrackingEvent(mTransactionAmount, mStore);
                    // Clearing the amount stops a repeated order message from reporting the same
                    // total twice.
                    mTransactionAmount = null;
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_CART_URL, mCartUrl);
        outState.putString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT, mJavascriptFormat);
        outState.putParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS, mOrderTrackingProcessors);
        // Saving the amount keeps a cart total seen before recreation available for the next order
        // message.
        outState.putString(EAConstants.EA_TRANSACTION_AMOUNT, mTransactionAmount);
        outState.putParcelable(EAConstants.EA_STORE, mStore);
    }

    /**
     * Overrided, but we will always load the cart
     * page.
     */
    @Override
    public String determineDataToLoadFromObject(EAObject dataObject) {
        return mCartUrl;
    }

    @Override
    public EAWebViewClient getClient() {
        // A new client is built on each call and given the fragment path, activity, progress
        // controller and web view from the base fragment.
        return new EAWebViewClient(getFragmentPath(), getSherlockActivity(), mProgressViewController, mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The processors are read into a local once, so the null check and both loops use
                // the same object.
                EAOrderTrackingProcessors processors = mOrderTrackingProcessors;
                if(processors != null) {
                    for(EAOrderTrackingProcessor cart : processors.getCart_processors()) {
                        // A processor runs only if it is valid and its page text appears anywhere
                        // in the finished url. Several may match and all of them run in list
                        // order, cart processors before order processors.
                        if(cart.isValid() && url.contains(cart.getPage())) {
                            view.loadUrl(cart.getJavascript());
                        }
                    }
                    for(EAOrderTrackingProcessor order : processors.getOrder_processors()) {
                        if(order.isValid() && url.contains(order.getPage())) {
                            view.loadUrl(order.getJavascript());
                        }
                    }
                }
                // The shared javascript is passed to loadUrl unchanged after the processors, on
                // every finished page; a null or empty value skips it.
                if(mJavascriptFormat != null && mJavascriptFormat.length() > 0) {
                    view.loadUrl(mJavascriptFormat);
                }
            }
        };
    }
}
