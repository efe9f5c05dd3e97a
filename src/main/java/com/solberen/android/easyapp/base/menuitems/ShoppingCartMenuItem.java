/*
 * Adds a Cart action to an options menu when the handler has a cart URL. On tap it asks the
 * hosting activity to load the given cart fragment class with an argument bundle built from the
 * parent's arguments plus the URL, order tracking processors, store and optional script format.
 * The URL is checked twice: the constructor only requires it to be non-null, while the click also
 * rejects an empty string and shows a toast instead.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessors;
import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;

public class ShoppingCartMenuItem extends EAOptionsMenuBaseItem {
	
	private static final String TITLE = "Cart";
	private static final String ERROR_MSG = "Error: Cart URL could not be resolved.";
	/**
	 * Public bundle key, so the cart fragment can read the script format under the same name.
	 */
	public static final String PARCEL_JAVASCRIPT_FORMAT = "mJavaScriptFormat";
	
	public ShoppingCartMenuItem(int color, Context c, ShoppingCartMenuItemListener listener, Menu moreMenu){
		
		if(listener.mHandler.getCartUrl() != null){
			com.actionbarsherlock.view.MenuItem cartItem = moreMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, TITLE);
			
			EAOptionsMenuItemIcon icon = new EAOptionsMenuItemIcon(c, R.drawable.icon_shoppingcart_dark, R.drawable.icon_shoppingcart_light);
			cartItem.setIcon(icon.getIconAgainstColor(color));
			cartItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			cartItem.setOnMenuItemClickListener(listener);
		}
		
	}
	
	public static class ShoppingCartMenuItemListener implements MenuItem.OnMenuItemClickListener {

		private ShoppingCartMenuItemClickHandler mHandler;
		private Class mCartFragment;
		/**
		 * Bundle key under which the cart URL is stored, chosen by the caller.
		 */
		private String mCartArgsName;
		private EAUIFragment mParent;

		public ShoppingCartMenuItemListener(ShoppingCartMenuItemClickHandler handler, Class cartFragment, String cartArgsName, EAUIFragment parent) {
			mHandler = handler;
			mCartArgsName = cartArgsName;
			mCartFragment = cartFragment;
			mParent = parent;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			if (mHandler.getCartUrl() != null && mHandler.getCartUrl().length() != 0) {

				// A copy: the parent keeps its own arguments
				Bundle args = mParent.getArguments() != null ? new Bundle(mParent.getArguments()) : new Bundle();
				args.putString(mCartArgsName, mHandler.getCartUrl());
				// Extends the inherited path, for example "/Shop" becomes "/Shop/Cart".
				args.putString("fragmentPath", args.getString("fragmentPath") + "/Cart");
				
				args.putParcelable(EAConstants.EA_ORDER_TRACKING_PROCESSORS, mHandler.getOrderTrackingProcessors());
				args.putParcelable(EAConstants.EA_STORE, mHandler.getStore());
				// Omitted entirely when null, so the cart fragment sees the key as absent rather
				// than mapped to null.
				if(mHandler.getJavaScriptFormat() != null){
					args.putString(PARCEL_JAVASCRIPT_FORMAT, mHandler.getJavaScriptFormat());
				}
				try{
					EABaseActivityInterface baseActivityInterface = (EABaseActivityInterface) mParent.getSherlockActivity();
					baseActivityInterface.loadFragment(mParent, mCartFragment.getName(), args);
				} catch(Exception e){
					Log.e(EAConstants.EA_LOG_TAG, "Could not create Cart Fragment with class path" + args.getString("fragmentPath") + "/MapView");
				}
			} else {
				Toast.makeText(mParent.getSherlockActivity(), ERROR_MSG, Toast.LENGTH_LONG).show();
			}
			// The click is reported as handled on every path, including the toast and a failed
			// load.
			return true;
		}
		
		public interface ShoppingCartMenuItemClickHandler {
			public String getCartUrl();
			public EAOrderTrackingProcessors getOrderTrackingProcessors();
			public EAStore getStore();
			public String getJavaScriptFormat();
		}

	}

}
