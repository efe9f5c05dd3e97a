/*
 * Bigcommerce store list screen, built on the integrated store base fragment.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EABigcommerceStoreModuleFragment extends EAIntegratedStoreModuleFragment {
	
	public EABigcommerceStoreModuleFragment(){
		// The public no-argument constructor lets the framework recreate the fragment, and it
		// passes "bigcommerce" as the store key.
		super("bigcommerce");
	}
}
