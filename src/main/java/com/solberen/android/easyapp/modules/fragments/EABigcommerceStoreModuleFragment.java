package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.base.fragments.helpers.EAOrderTrackingProcessors;
import com.solberen.android.easyapp.base.menuitems.ShoppingCartMenuItem;
import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EABigcommerceStoreModuleFragment extends EAIntegratedStoreModuleFragment {
	
	private static final String PARCEL_CART_URL = "mCartUrl";
	private static final String PARCEL_STORE_BASE_API_URL = "mBaseStoreApi";
	private EAOrderTrackingProcessors mOrderTrackingProcessors;
	private ShoppingCartMenuItem.ShoppingCartMenuItemListener shoppingCartMenuItemListener = new ShoppingCartMenuItem.ShoppingCartMenuItemListener(
			this, EABigcommerceStoreCartModuleFragment.class, PARCEL_CART_URL, this);
	private String moduleWebViewEndpointUrl = "";
	private String mCartUrl = "";
	private boolean mIsLoading = false;
	private String mJavascriptFormat = "";
	
	public EABigcommerceStoreModuleFragment(){
		super("bigcommerce");
	}
}
