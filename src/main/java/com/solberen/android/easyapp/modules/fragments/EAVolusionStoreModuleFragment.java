/*
 * Integrated store fragment whose only setup is passing a fixed store key to its superclass.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

public class EAVolusionStoreModuleFragment extends EAIntegratedStoreModuleFragment {

    public EAVolusionStoreModuleFragment() {
        super("volusion");
    }
}
