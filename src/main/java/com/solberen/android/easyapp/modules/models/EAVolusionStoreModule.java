/*
 * Sets up the integrated store base with two string keys and the Volusion API model class.
 */
package com.solberen.android.easyapp.modules.models;

public class EAVolusionStoreModule extends EAIntegratedStoreModule
{
    public EAVolusionStoreModule()
    {
        super("EAVolusionStoreBaseUrl2", "EAVolusionFormatJS", EAVolusionStoreAPI.class);
    }
}
