/*
 * Store module fragment whose only customization is passing the key "ecwid" to its
 * integrated-store superclass constructor.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EAEcwidStoreModuleFragment extends EAIntegratedStoreModuleFragment {

	public EAEcwidStoreModuleFragment() {
		super("ecwid");
	}

}
