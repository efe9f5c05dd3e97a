/*
 * Adds nothing to the web store base and exists only as a separate type.
 */
package com.solberen.android.easyapp.modules.models;

public class EAVolusionWebModule extends EAWebStoreModule
{
}
