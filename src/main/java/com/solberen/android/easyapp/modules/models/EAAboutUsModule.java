/*
 * Widget that turns each of its traits, in order, into an EAAboutUsItem tagged with the widget's
 * ID and stores the resulting list as its children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAAboutUsModule extends EAWidget {

    // =============================================================================================
    //                                            PUBLIC METHODs
    // =============================================================================================

    @Override
    public void updateData() {
        // A new list is built on every call. No trait is skipped, so zero traits give an empty
        // list.
        ArrayList<EAAboutUsItem> theItems = new ArrayList<>();
        for (EATrait theTrait: getTraits()) {
            EAAboutUsItem newItem = new EAAboutUsItem(theTrait, getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
