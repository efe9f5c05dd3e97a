package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreCartModuleFragment;

/**
 * A WooCommerce cart module.
 */
public class EAWooCommerceStoreCartModuleFragment extends EAIntegratedStoreCartModuleFragment {
}
