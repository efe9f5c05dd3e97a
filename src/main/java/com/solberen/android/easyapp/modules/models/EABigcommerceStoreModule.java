package com.solberen.android.easyapp.modules.models;

/**
 * This class represents the BigCommerce store module.
 * @see EAIntegratedStoreModule
 *
 */
public class EABigcommerceStoreModule extends EAIntegratedStoreModule {
	
	public EABigcommerceStoreModule() {
		super("EAStoreBaseUrl2", "EABigcommerceFormatJS", EABigcommerceStoreAPI.class);
		
	}

}
