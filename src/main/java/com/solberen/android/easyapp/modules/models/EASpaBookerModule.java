/*
 * Builds this widget's children from its traits: updateData makes one EASpaBookerItem per trait,
 * in the same order, and gives each one this widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * SpaBooker module Model object
 */
public class EASpaBookerModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EASpaBookerItem> items = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EASpaBookerItem item = new EASpaBookerItem(trait, getWidgetID());
            items.add(item);
        }

        // When the widget has no traits, this is called with an empty list.
        setChildren(items);
    }
}
