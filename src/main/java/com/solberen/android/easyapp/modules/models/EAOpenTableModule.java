/*
 * Maps every trait of the widget, in order, to an EAOpenTableItem carrying the widget's ID, and
 * passes that list to setChildren.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAOpenTableModule extends EAWidget {
    public EAOpenTableModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAOpenTableItem> openTableItems = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            // Every trait is converted whatever its name; attributes other than the location name,
            // URL and image are ignored by the item.
            final EAOpenTableItem openTableItem = new EAOpenTableItem(trait, getWidgetID());
            openTableItems.add(openTableItem);
        }

        setChildren(openTableItems);
    }
}
