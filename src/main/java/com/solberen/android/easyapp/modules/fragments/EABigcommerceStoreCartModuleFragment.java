/*
 * Uses the integrated store cart fragment unchanged, declaring no members.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreCartModuleFragment;

public class EABigcommerceStoreCartModuleFragment extends EAIntegratedStoreCartModuleFragment{

	
}
