package com.solberen.android.easyapp.modules.fragments;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;
import com.solberen.android.easyapp.base.fragments.EAWebViewClient;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.menuitems.WebLinkMenuItem;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.EAWebStoreModule;
import com.solberen.android.easyapp.modules.models.EAWebStoreModuleItem;
import com.solberen.android.easyapp.modules.models.EAWebStoreUrls;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * The fragment for the web store module. It extends the EAWebViewFragment.
 */
public class EAWebStoreModuleFragment extends EAWebViewFragment implements MenuItem.OnMenuItemClickListener {
	/**
	 * Bundle keys must match between onSaveInstanceState and onCreate, or restored fields come
	 * back null.
	 */
	private static final String PARCEL_JS_FORMAT       = "mJavascriptFormat";
	private static final String PARCEL_CART_URL        = "mCartUrl";
    private static final String PARCEL_JS_IDENTIFIER   = "mJavascriptIdentifier";
	/**
	 * The same string is the menu item's title and what onMenuItemClick matches on, so the two
	 * stay in step.
	 */
	private static final String CART_BUTTON_TITLE      = "Cart";

	/**
	 * Empty means the cart URL has not arrived yet. setCartUrl only requests while it is empty,
	 * and the cart button shows a toast instead of loading.
	 */
	private String mCartUrl               = "";

	//Identifier of the format Javascript to use when no custom Javascript is provided
    private String mJavascriptIdentifier = null;

    //This is used for handling special logic with reloading pages if the user pressed the home button
    private boolean mHomeButtonPressed    = false;

    //The main Javascript we want to use at the beginning. It handles things like styling
	private String mJavascriptFormat   = null; //Set when data is received

 	/**
 	 * Uses the default format script identifier when no subclass picks one.
 	 */
 	public EAWebStoreModuleFragment() {
		super(false); //empty constructor needed for system
        mJavascriptIdentifier = "EAWebStoreFormatJS";
	}

    /**
     * Allows subclasses to specify the Javascript file to use by default.
     * @param javascriptFormatIdentifier The identifier of the format Javascript to use by default
     */
    public EAWebStoreModuleFragment(String javascriptFormatIdentifier) {
        // The identifier is used only when the module item carries no custom Javascript.
        super(false);
        mJavascriptIdentifier = javascriptFormatIdentifier;
    }


	@Override
	public void dataReceived(EAWidget widget) {
        if(widget != null) {
		    EAWebStoreModule webStoreModule    = (EAWebStoreModule)widget;
            // Assumes at least one child and that the first is an EAWebStoreModuleItem; an empty
            // child list throws here.
            EAWebStoreModuleItem theWebStoreModuleItem = (EAWebStoreModuleItem)webStoreModule.getChildren().get(0);

            //if the returned data has a custom javascript, use it
            if(!theWebStoreModuleItem.getCustomJavascript().isEmpty()) {
                mJavascriptFormat = theWebStoreModuleItem.getCustomJavascript();
            } else {
                mJavascriptFormat = webStoreModule.getJavaScriptFormat(mJavascriptIdentifier);
            }

        // If the proxy URL can't be resolved, the cart URL stays empty and the cart button reports
        // that data has not loaded.
        try {
            setCartUrl(EAUtils.getBaseAPIProxyUrl(getSherlockActivity()) + "/2/app/" + widget.getApplicationID() + "/module/" + mModuleID + "/store/web/");
        } catch (FailedToResolveSolberenUrlException e) {/*exception intentionally ignored*/}

		// The format script is set before handing off, so it is in place for any page load that
		// follows.
		super.dataReceived(widget);
        }
        else {
            // A null widget is treated as a failed fetch.
            handleNetworkingException("Failed to retrieve store data.");
        }
	}

    @Override
    public void styleFragment(View inflatedView) {
        super.styleFragment(inflatedView);
        inflatedView.setBackgroundColor(Color.WHITE);
    }

	@Override
	public String determineDataToLoadFromObject(EAObject dataObject) {
		// The object description is the URL to load. onHomeButtonPressed reloads the same value as
		// the store's start page.
		return dataObject.getObjectDescription();
	}
	/**
	 * Setup option menu for store module
	 * @param menu    Menu object we are adding to
	 * @param color   The background color used to pick which icons to use.
	 */
	@Override
	public void addOptionsMenuItems(Menu menu, int color) {
		super.addOptionsMenuItems(menu, color);

		// The instance is not kept. Clicks come back through this fragment as the listener.
		new WebLinkMenuItem(
			color,
			getSherlockActivity(),
			R.drawable.icon_shoppingcart_dark, 
			R.drawable.icon_shoppingcart_light, 
			CART_BUTTON_TITLE, 
			this, 
			menu
		);
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            mJavascriptFormat    = savedInstanceState.getString(PARCEL_JS_FORMAT);
            mCartUrl             = savedInstanceState.getString(PARCEL_CART_URL);
            mJavascriptIdentifier = savedInstanceState.getString(PARCEL_JS_IDENTIFIER);
        }
    }
    /**
     * Custom handling for when the user presses the home button
     * @return true if the item was handled, false if it wasn't
     */
    @Override
    public boolean onHomeButtonPressed()
    {
        // Reloads the start page and flags it, so onPageFinished clears the history once that page
        // is in. Always returns true, so the press never falls through to other handling.
        if(mWebViewData.getObjectDescription() != null) {
            mWebView.loadUrl(mWebViewData.getObjectDescription());
            mHomeButtonPressed = true;
        }
        return true;
    }

    /**
     * During screen rotations we must preserve the state of the object.
     * @param outState The bundle to store the key-value pairs into
     */
    @Override
    public void onSaveInstanceState(Bundle outState ) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_JS_FORMAT, mJavascriptFormat);
        outState.putString(PARCEL_CART_URL, mCartUrl);
        outState.putString(PARCEL_JS_IDENTIFIER, mJavascriptIdentifier);
    }


    @Override
    public EAWebViewClient getClient()
    {
            // A new client is built on every call, and each one reads the fragment's current
            // fields.
            return new EAWebViewClient(getFragmentPath(), getSherlockActivity(), mProgressViewController, mWebView) {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Hidden while loading so the page isn't seen before the format script runs.
                    // onPageFinished makes it visible again.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    //load the format javascript after the page is finished loading.
                    if(mJavascriptFormat != null && mJavascriptFormat.length() > 1)
                    {
                        // The script goes through loadUrl, so it must be in a form loadUrl
                        // accepts, such as a javascript: URL. Strings of length 0 or 1 are
                        // skipped.
                        view.loadUrl(mJavascriptFormat);
                    }

                    //when the page is finished loading we need to check to see if the home button has been pressed. If it has, we will clear the history.
                    if(mHomeButtonPressed)
                    {
                        // Clearing before the canGoBack check below means the arrow is hidden
                        // right after a home reload. Back can no longer return to pages visited
                        // before home.
                        view.clearHistory();
                        mHomeButtonPressed = false;
                    }

                    //if after the finished load there is a back arrow we will show the arrow
                    if(view.canGoBack())
                    {
                        mParentActivity.homeButtonShowArrow();
                    }
                    else
                    {
                        mParentActivity.homeButtonHideArrow();
                    }

                    //webview just loaded, so show it.
                    view.setVisibility(View.VISIBLE);
                }
            };
    }


	/**
	 * Check to see if we have the cart button menu selected and act accordingly
	 * @param item MenuItem object of the Menu item picked.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) 
	{
		if(item.getTitle() == CART_BUTTON_TITLE) 
		{
			// The cart URL is filled in asynchronously and stays empty until the response has
			// parsed.
			if(mCartUrl == null || mCartUrl.length() == 0) {
				Toast.makeText(getSherlockActivity(), "Error: Data has not finished loading", Toast.LENGTH_SHORT).show();
			}
			else {
				mWebView.loadUrl(mCartUrl);
			}
		}
		// Returns true for every item routed here, including ones that aren't the cart.
		return true;
	}

	/**
	 * Fetch the shopping cart URL via network request
	 */
	private void setCartUrl(String cartApiBaseUrl) {
		// Only one request is sent while the URL is empty. After a failed parse it stays empty, so
		// a later dataReceived asks again.
		if (mCartUrl.length() == 0) {
			EANetworkingManager.submitRequest(new EANetworkingManagerPostCallback()
            {

				@Override
				public void receivedPostResponseAsString(final String response) {
					//create json parse object
					ObjectMapper objectMapper = new ObjectMapper();
					// Extra fields in the response are ignored rather than failing the parse.
					objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

					EAWebStoreUrls storeUrls = null;

					try {
						//parse out the response
						storeUrls = objectMapper.readValue(response, EAWebStoreUrls.class);
					} catch (JsonParseException e1) {
						e1.printStackTrace();

					} catch (JsonMappingException e1) {
						e1.printStackTrace();

					} catch (IOException e1) {
						e1.printStackTrace();
					}

					// On any parse failure storeUrls is null and mCartUrl keeps its previous
					// value.
					if(storeUrls != null)
					{
						//get the URL
						mCartUrl = storeUrls.getCartUrl();
					}
				}

			}, cartApiBaseUrl);
		}
	}
}
