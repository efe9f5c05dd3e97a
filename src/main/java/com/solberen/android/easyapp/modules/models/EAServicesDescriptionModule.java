/*
 * Data model of the Services Description widget: updateData turns its traits into
 * EAServicesDescriptionItem children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAServicesDescriptionModule extends EAWidget {

    public EAServicesDescriptionModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAServicesDescriptionItem> theItems = new ArrayList<>();
        // One item per trait, in trait order, each tagged with this widget's ID before setChildren
        // stores the list.
        for (EATrait theTrait: getTraits()) {
            EAServicesDescriptionItem newItem = new EAServicesDescriptionItem(theTrait, getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
