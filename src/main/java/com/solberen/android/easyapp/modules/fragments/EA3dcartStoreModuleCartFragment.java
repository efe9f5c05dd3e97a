/*
 * Inherits all behavior from the integrated store cart fragment without adding members.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreCartModuleFragment;

public class EA3dcartStoreModuleCartFragment extends
		EAIntegratedStoreCartModuleFragment {

}
