/*
 * Configures the integrated store base with two fixed string keys and EA3dcartStoreAPI as its
 * model class.
 */
package com.solberen.android.easyapp.modules.models;

public class EA3dcartStoreModule extends EAIntegratedStoreModule {
    public EA3dcartStoreModule() {
        super("EA3dcartStoreBaseUrl2", "EA3dcartFormatJS", EA3dcartStoreAPI.class);
    }
}
