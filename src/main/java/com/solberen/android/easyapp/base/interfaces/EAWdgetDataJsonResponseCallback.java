/*
 * Delivers an EAWidget result to any implementer of this single-method callback.
 */
package com.solberen.android.easyapp.base.interfaces;

import com.solberen.android.easyapp.base.models.EAWidget;

public interface EAWdgetDataJsonResponseCallback {
    public void dataReceived(EAWidget response);
}
