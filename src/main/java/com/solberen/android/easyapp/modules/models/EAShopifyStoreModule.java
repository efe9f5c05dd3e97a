/*
 * An EAIntegratedStoreModule set up with two Shopify key strings and the EAShopifyStoreAPI class.
 */
package com.solberen.android.easyapp.modules.models;

public class EAShopifyStoreModule extends EAIntegratedStoreModule
{
    public EAShopifyStoreModule()
    {
        super("EAShopifyStoreBaseUrl2", "EAShopifyFormatJS", EAShopifyStoreAPI.class);
    }
}
