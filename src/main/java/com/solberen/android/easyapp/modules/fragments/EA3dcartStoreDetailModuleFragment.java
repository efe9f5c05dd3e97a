/*
 * Inherits all behavior from the integrated store detail fragment without adding members.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreDetailModuleFragment;

public class EA3dcartStoreDetailModuleFragment extends
		EAIntegratedStoreDetailModuleFragment {

}
