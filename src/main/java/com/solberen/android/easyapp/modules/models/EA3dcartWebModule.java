/*
 * Web store module that adds nothing to EAWebStoreModule and inherits all its behavior.
 */
package com.solberen.android.easyapp.modules.models;

public class EA3dcartWebModule extends EAWebStoreModule {
}
