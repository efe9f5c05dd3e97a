package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreDetailModuleFragment;

/**
 * This class will show the product details for a Woo Commerce item
 */
public class EAWooCommerceStoreDetailModuleFragment extends EAIntegratedStoreDetailModuleFragment {
}
