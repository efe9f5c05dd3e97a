/*
 * Data model of the Services Menu widget: updateData turns its traits into EAServicesMenuItem
 * children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAServicesMenuModule extends EAWidget {

    public EAServicesMenuModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAServicesMenuItem> theItems = new ArrayList<>();
        // One item per trait, in the order getTraits gives; an empty trait list gives no children.
        for (EATrait theTrait: getTraits()) {
            EAServicesMenuItem newItem = new EAServicesMenuItem(theTrait, getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
