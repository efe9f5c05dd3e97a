/*
 * Data model of the Settings widget: updateData makes one EASettingsItem per trait, in trait
 * order, each tagged with this widget's ID, and hands the list to setChildren.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EASettingsModule extends EAWidget {

    public EASettingsModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EASettingsItem> theItems = new ArrayList<>();
        for (EATrait theTrait: getTraits()) {
            EASettingsItem newItem = new EASettingsItem(theTrait, getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
