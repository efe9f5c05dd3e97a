/*
 * Web store fragment whose only setup passes a fixed string to its superclass.
 */
package com.solberen.android.easyapp.modules.fragments;

public class EAVolusionWebModuleFragment extends EAWebStoreModuleFragment {
    public EAVolusionWebModuleFragment() {
        super("EAVolusionWebFormatJS");
    }
}
