package com.solberen.android.easyapp.modules.fragments.superfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.view.Menu;
import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;
import com.solberen.android.easyapp.base.fragments.EAWebViewClient;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessors;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.menuitems.ShoppingCartMenuItem;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.fragments.EABigcommerceStoreCartModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EABigcommerceStoreDetailModuleFragment;
import com.solberen.android.easyapp.modules.models.EAIntegratedStoreModule;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * This module loads an integrated store's main page. Links leading
 * away from the store page are opened in a store detail fragment.
 */
public class EAIntegratedStoreModuleFragment extends EAWebViewFragment implements ShoppingCartMenuItem.ShoppingCartMenuItemListener.ShoppingCartMenuItemClickHandler {
    /**
     * Key to extract the cart url from the
     * bundle.
     */
    private static final String PARCEL_CART_URL = "mCartUrl";

    /**
     * Key to extract the store base url from the
     * bundle.
     */
    private static final String PARCEL_STORE_BASE_API_URL = "mBaseStoreApi";

    /**
     * Specifies the current url for the module, taken from
     * the base url of the received store module.
     */
    private String moduleWebViewEndpointUrl = "";

    /**
     * An empty string means no cart url is known yet. setCartUrl only sends its request while this
     * is empty.
     */
    private String mCartUrl = "";
    private boolean mIsLoading = false;

    /**
     * Filled from the store response, then handed to detail fragments and the cart menu item.
     */
    private String mJavascriptFormat = "";
    /**
     * This contains information about how to get
     * order details after an e-commerce order
     */
    private EAOrderTrackingProcessors mOrderTrackingProcessors;
    /**
     * This is the api stuff on the store propagated up
     */
    private EAStore mStore = null;

    /**
     * The store name this fragment targets
     */
    private String mStoreName = null;

    /**
     * This will listen for shopping cart menu item clicks and
     * if the user has the option to view their cart
     * it will provide that functionality
     */
    private ShoppingCartMenuItem.ShoppingCartMenuItemListener shoppingCartMenuItemListener = new ShoppingCartMenuItem.ShoppingCartMenuItemListener(
            this, EABigcommerceStoreCartModuleFragment.class, PARCEL_CART_URL, this);

    /**
     * Constructor with a storename
     */
    public EAIntegratedStoreModuleFragment(String storeName) {
        // The store name becomes the last path segment of the cart api url built in dataReceived.
        super(false);
        mStoreName = storeName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no arguments branch. Without saved state these fields stay at their defaults
        // until dataReceived fills them.
        if(savedInstanceState != null) {
            moduleWebViewEndpointUrl = savedInstanceState.getString(PARCEL_STORE_BASE_API_URL);
            mCartUrl = savedInstanceState.getString(PARCEL_CART_URL);
            mJavascriptFormat = savedInstanceState.getString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT);
            mOrderTrackingProcessors = savedInstanceState.getParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS);
            mStore = savedInstanceState.getParcelable(EAConstants.EA_STORE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Appends the custom suffix to the WebView's existing user agent instead of replacing it.
        String userAgent = mWebView.getSettings().getUserAgentString() + EAConstants.CUSTOM_USER_AGENT;
        mWebView.getSettings().setUserAgentString(userAgent);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // With overview mode and wide viewport off, the page is laid out at the WebView's own
        // width and not zoomed out.
        mWebView.getSettings().setLoadWithOverviewMode(false);
        mWebView.getSettings().setUseWideViewPort(false);
        return view;
    }

    /**
     * Override to handle state
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_STORE_BASE_API_URL, moduleWebViewEndpointUrl);
        outState.putString(PARCEL_CART_URL, mCartUrl);
        outState.putString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT, mJavascriptFormat);
        outState.putParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS, mOrderTrackingProcessors);
        outState.putParcelable(EAConstants.EA_STORE, mStore);
    }

    /**
     * When we receive data back, we have to do a little work.
     *
     * 1.) We take the store's base url as the page to load
     * 2.) We request the store's cart data from the api proxy
     * 3.) We parse the order tracking processors from the widget config
     */
    @Override
    public void dataReceived(EAWidget widget) {
        // A null widget is reported as a networking error, and no field is changed.
        if(widget != null) {
            // Any widget that is not an EAIntegratedStoreModule throws ClassCastException here.
            EAIntegratedStoreModule module = (EAIntegratedStoreModule)widget;
            moduleWebViewEndpointUrl = module.getBaseUrl();
            String cartApiBaseUrl = null;
            try {
                cartApiBaseUrl = EAUtils.getBaseAPIProxyUrl(getSherlockActivity());
                // E.g. base B, application 7, module 12, store "shop" gives B +
                // "/2/app/7/module/12/store/shop".
                cartApiBaseUrl = cartApiBaseUrl + "/2/app/" + widget.getApplicationID() + "/module/" + mModuleID + "/store/" + mStoreName;
                // If the proxy base url cannot be resolved, no cart request is made and the rest
                // of this method still runs.
                setCartUrl(cartApiBaseUrl);
            } catch (FailedToResolveSolberenUrlException e) {
            }
            // Processors are replaced only when the config has the key; otherwise the restored
            // value is kept.
            if(widget.getWidget_type_config().containsKey(EAConstants.EA_ORDER_TRACKING_PROCESSORS)) {
                mOrderTrackingProcessors = EAOrderTrackingProcessors.buildOrderTrackingProcessorsFromJson((String)widget.getWidget_type_config().get(EAConstants.EA_ORDER_TRACKING_PROCESSORS));
            }
            // Runs after the endpoint url and processors are set, so the base class sees the new
            // values.
            super.dataReceived(widget);
        } else {
            handleNetworkingException("Failed to retrieve store data.");
        }
    }



    /**
     * Returns the store's base url for loading
     */
    @Override
    public String determineDataToLoadFromObject(EAObject dataObject) {
        // The data object is ignored; the result is just the endpoint url.
        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(moduleWebViewEndpointUrl);

        return urlBuilder.toString();
    }

    /**
     * Opens the given url in a store detail fragment, passing
     * along the cart and tracking data of this store.
     */
    private void loadStoreDetailFragment(String path) {
        // These keys match what EAIntegratedStoreDetailModuleFragment reads in onCreate. No
        // transaction amount is passed, so the new fragment starts without one.
        Bundle arguments = new Bundle();
        arguments.putString(EAIntegratedStoreDetailModuleFragment.PARCEL_STORE_DETAIL_URL, path);
        arguments.putString(EAIntegratedStoreDetailModuleFragment.PARCEL_CART_URL, mCartUrl);
        arguments.putString(ShoppingCartMenuItem.PARCEL_JAVASCRIPT_FORMAT, mJavascriptFormat);
        arguments.putParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS, mOrderTrackingProcessors);
        arguments.putParcelable(EAConstants.EA_STORE, mStore);
        // The path is extended only when this fragment has one; otherwise the key is left out.
        if (this.mFragmentPath != null) {
            arguments.putString("fragmentPath", this.mFragmentPath + "/EAStoreHTML5ViewController");
        }
        arguments.putString("moduleClassName", mModuleClassName);
        arguments.putString("moduleIdentifier", mModuleIdentifier);
        arguments.putString("moduleID", mModuleID);
        arguments.putBoolean("moduleNetworkCacheEnabled", mModuleNetworkCacheEnabled);
        arguments.putString("moduleTitle", mModuleTitle);
        mParentActivity.loadFragment(this, EABigcommerceStoreDetailModuleFragment.class.getName(), arguments);
    }

    @Override
    public EAWebViewClient getClient() {
        return new EAWebViewClient(getFragmentPath(), getSherlockActivity(), mProgressViewController, mWebView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The base class result is ignored; only the endpoint check below decides.
                super.shouldOverrideUrlLoading(view, url);
                // A url containing the endpoint url as a substring stays in this WebView. Anything
                // else opens a detail fragment, and returning true cancels loading here. With an
                // empty endpoint, indexOf returns 0, so every url stays.
                if (url.indexOf(moduleWebViewEndpointUrl) > -1) {
                    return false;
                } else {
                    loadStoreDetailFragment(url);
                    return true;
                }
            }
        };
    }

    /**
     * Overriding to add the shopping cart menu item
     */
    @Override
    public void addOptionsMenuItems(Menu optionMenu, int color) {
        super.addOptionsMenuItems(optionMenu, color);

        new ShoppingCartMenuItem(color, getSherlockActivity(), shoppingCartMenuItemListener, optionMenu);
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

    /**
     * If no cart url is known yet, requests the store data from
     * the given api url and keeps the cart url, javascript and
     * store from the response.
     */
    private void setCartUrl(String cartApiBaseUrl) {
        // The request is sent only while no cart url is known, so a restored or earlier fetched
        // url prevents it.
        if(mCartUrl.length() == 0) {
            EANetworkingManager.submitRequest(new EANetworkingManagerPostCallback() {
                @Override
                public void receivedPostResponseAsString(String response) {
                    EAStore store = null;
                    ObjectMapper mapper = new ObjectMapper();
                    // Unknown fields in the response are ignored instead of failing the parse.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    try {
                        store = mapper.readValue(response, EAStore.class);
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // On any parse failure store stays null and the cart url, javascript and store
                    // are left unchanged.
                    if(store != null) {
                        mCartUrl = store.getCartUrl();
                        mJavascriptFormat = store.getJavascript();
                        mStore = store;
                    }
                }
            }, cartApiBaseUrl);
        }
    }
}
