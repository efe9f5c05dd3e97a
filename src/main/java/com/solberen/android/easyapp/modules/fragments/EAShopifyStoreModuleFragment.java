/*
 * Store module fragment whose only job is to give the integrated store base class the fixed key
 * "shopify".
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EAShopifyStoreModuleFragment extends EAIntegratedStoreModuleFragment {
    public EAShopifyStoreModuleFragment() {
        super("shopify");
    }
}
