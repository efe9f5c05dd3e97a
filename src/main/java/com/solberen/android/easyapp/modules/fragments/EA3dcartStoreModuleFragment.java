/*
 * Configures the integrated store fragment by passing the fixed string "3dcart" to its superclass
 * constructor.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EA3dcartStoreModuleFragment extends EAIntegratedStoreModuleFragment {
	public EA3dcartStoreModuleFragment() {
		super("3dcart");
	}
}
