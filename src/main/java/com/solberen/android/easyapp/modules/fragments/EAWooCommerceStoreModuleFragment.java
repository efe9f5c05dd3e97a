package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

/**
 * The fragment for the Woo Commerce store module.
 */
public class EAWooCommerceStoreModuleFragment extends EAIntegratedStoreModuleFragment {
	public EAWooCommerceStoreModuleFragment() {
		super("woocommerce"); //empty constructor needed for system
    }
}
