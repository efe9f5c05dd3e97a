/*
 * Sets up the integrated store base with two string keys and the WooCommerce API model class.
 */
package com.solberen.android.easyapp.modules.models;

public class EAWooCommerceStoreModule extends EAIntegratedStoreModule
{
    public EAWooCommerceStoreModule()
    {
        super("EAWooCommerceStoreBaseUrl2", "EAWooCommerceFormatJS", EAWooCommerceAPI.class);
    }
}
