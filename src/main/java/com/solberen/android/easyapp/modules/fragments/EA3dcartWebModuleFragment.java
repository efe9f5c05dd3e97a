/*
 * Configures the web store fragment by passing one fixed name to its constructor.
 */
package com.solberen.android.easyapp.modules.fragments;

public class EA3dcartWebModuleFragment extends EAWebStoreModuleFragment {

	public EA3dcartWebModuleFragment() {
		super("EA3dcartWebFormatJS");
	}
}
