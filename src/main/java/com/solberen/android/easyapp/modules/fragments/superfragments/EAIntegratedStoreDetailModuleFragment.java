package com.solberen.android.easyapp.modules.fragments.superfragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.view.Menu;
import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.fragments.EAWebViewClient;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessor;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessors;
import com.solberen.android.easyapp.base.menuitems.ShoppingCartMenuItem;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.fragments.EABigcommerceStoreCartModuleFragment;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;

/**
 * This will be the detail viewing page for a store.
 * It loads the store detail url, offers a shopping cart
 * menu item and reports e-commerce tracking events.
 */
public class EAIntegratedStoreDetailModuleFragment extends EAWebViewFragment implements ShoppingCartMenuItem.ShoppingCartMenuItemListener.ShoppingCartMenuItemClickHandler {
    /**
     * Key to extract the cart url from the
     * bundle.
     */
    public static final String PARCEL_CART_URL = "mCartUrl";
    /**
     * Key to extract the store detail url from
     * the bundle.
     */
    public static final String PARCEL_STORE_DETAIL_URL = "mProductDetailUrl";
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
     * Listens for shopping cart menu item clicks and
     * if the user has the option to view their cart
     * it will provide that functionality
     */
    private ShoppingCartMenuItem.ShoppingCartMenuItemListener shoppingCartMenuItemListener = new ShoppingCartMenuItem.ShoppingCartMenuItemListener(
            this, EABigcommerceStoreCartModuleFragment.class, PARCEL_CART_URL, this);
    /**
     * This is the url used to load the store
     * detail page passed up from the store main view
     * fragment
     */
    private String mStoreDetailUrl = "";
    /**
     * This is the cart url for loading later
     */
    private String mCartUrl = "";
    /**
     * This js will be injected into browsing session
     */
    private String mJavascriptFormat = "";
    /**
     * This contains information about how to get
     * order details after an e-commerce order
     */
    private EAOrderTrackingProcessors mOrderTrackingProcessors;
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
    public EAIntegratedStoreDetailModuleFragment(){
        // Same base constructor flag as the other store fragments.
        super(false);
    }

    @Override
    public EAWebViewClient getClient() {
        // Identical to the cart fragment's client. Scripts are injected after every finished page
        // in this WebView, whether or not it is a cart or order page.
        return new EAWebViewClient(getFragmentPath(), getSherlockActivity(), mProgressViewController, mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                EAOrderTrackingProcessors processors = mOrderTrackingProcessors;
                if(processors != null) {
                    // Every valid processor whose page is a substring of the url runs. Cart
                    // scripts run before order scripts, and mJavascriptFormat runs last.
                    for(EAOrderTrackingProcessor cart : processors.getCart_processors()) {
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
                // A null or empty format skips injection.
                if(mJavascriptFormat != null && mJavascriptFormat.length() > 0) {
                    view.loadUrl(mJavascriptFormat);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. Only the saved state holds a transaction
        // amount; the arguments from the store module fragment never carry one.
        if(savedInstanceState != null) {
            mStoreDetailUrl = savedInstanceState.getString(PARCEL_STORE_DETAIL_URL);
            mCartUrl = savedInstanceState.getString(PARCEL_CART_URL);
            mJavascriptFormat = savedInstanceState.getString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT);
            mOrderTrackingProcessors = savedInstanceState.getParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS);
            mTransactionAmount = savedInstanceState.getString(EAConstants.EA_TRANSACTION_AMOUNT);
            mStore = savedInstanceState.getParcelable(EAConstants.EA_STORE);
        } else {
            mStoreDetailUrl = getArguments().getString(PARCEL_STORE_DETAIL_URL);
            mCartUrl = getArguments().getString(PARCEL_CART_URL);
            mJavascriptFormat = getArguments().getString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT);
            mOrderTrackingProcessors = getArguments().getParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS);
            mStore = getArguments().getParcelable(EAConstants.EA_STORE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Installed in onStart because mWebView exists only after onCreateView. The client is
        // replaced on every start.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = consoleMessage.message();
                // The cart trigger is checked first, so a message containing both triggers counts
                // only as a price. Text around the trigger is kept, e.g. "SOLBEREN_CART:9.99"
                // leaves "9.99".
                if(message.contains(CART_TRIGGER)) {
                    mTransactionAmount = message.replace(CART_TRIGGER, "");
                    Log.i(EAConstants.EA_LOG_TAG, "Set cart price as" + mTransactionAmount);
                } else if(message.contains(ORDER_TRIGGER)) {
                    // The amount may be null if no cart price was seen. It is cleared after
                    // sending so the same price is not reported for a second order.
                    mParentActivity.sendECommerceTrackingEvent(mTransactionAmount, mStore);
                    mTransactionAmount = null;
                }
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    @Override
    public void addOptionsMenuItems(Menu menu, int moduleColor) {
        super.addOptionsMenuItems(menu, moduleColor);
        // Built each time the options menu is assembled. The listener uses this fragment as its
        // handler, so it reads the getters below for the cart url, javascript, processors and
        // store.
        new ShoppingCartMenuItem(moduleColor, getSherlockActivity(), shoppingCartMenuItemListener, menu);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_STORE_DETAIL_URL, mStoreDetailUrl);
        outState.putString(PARCEL_CART_URL, mCartUrl);
        outState.putString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT, mJavascriptFormat);
        outState.putParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS, mOrderTrackingProcessors);
        // Stores a pending cart price so it survives recreation until an order message arrives.
        outState.putString(EAConstants.EA_TRANSACTION_AMOUNT, mTransactionAmount);
        outState.putParcelable(EAConstants.EA_STORE, mStore);
    }

    /**
     * Overrided, but we will always load the store
     * detail page.
     */
    @Override
    public String determineDataToLoadFromObject(EAObject dataObject) {
        // The data object is ignored; the page is always the url passed in the arguments.
        return mStoreDetailUrl;
    }

    /**
     * Implementation of method in handler
     * interface.
     */
    @Override
    public String getCartUrl() {
        return mCartUrl;
    }

    /**
     * Implementation of method in handler
     * interface.
     */
    @Override
    public String getJavaScriptFormat() {
        return mJavascriptFormat;
    }

    /**
     * Implementation of method in handler
     * interface.
     */
    @Override
    public EAOrderTrackingProcessors getOrderTrackingProcessors() {
        return mOrderTrackingProcessors;
    }

    /**
     * Implementation of method in handler
     * interface.
     */
    @Override
    public EAStore getStore() {
        return mStore;
    }
}
