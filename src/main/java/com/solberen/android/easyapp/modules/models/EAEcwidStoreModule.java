/*
 * Builds an integrated store module by passing two fixed strings and EAEcwidStoreAPI to the parent
 * constructor.
 */
package com.solberen.android.easyapp.modules.models;

public class EAEcwidStoreModule extends EAIntegratedStoreModule {

	public EAEcwidStoreModule() {
		super("EAEcwidStoreBaseUrl2", "EAEcwidStoreFormatJS", EAEcwidStoreAPI.class);
	}

}
