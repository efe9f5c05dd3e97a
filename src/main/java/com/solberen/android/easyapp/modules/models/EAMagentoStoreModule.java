/*
 * Passes two string keys and EAMagentoStoreAPI.class to EAIntegratedStoreModule.
 */
package com.solberen.android.easyapp.modules.models;

public class EAMagentoStoreModule extends EAIntegratedStoreModule {
    public EAMagentoStoreModule()
    {
        super("EAMagentoStoreBaseUrl2", "EAMagentoStoreFormatJS", EAMagentoStoreAPI.class);
    }
}
