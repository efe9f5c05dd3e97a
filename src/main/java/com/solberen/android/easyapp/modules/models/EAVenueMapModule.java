/*
 * Builds the venue map widget's children as one EAVenueMapItem per trait, in trait order, and
 * passes this widget's ID to each item.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * EAVenueMap Module Model object
 */
public class EAVenueMapModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EAVenueMapItem> items = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EAVenueMapItem item = new EAVenueMapItem(trait, getWidgetID());
            items.add(item);
        }

        // With no traits, this sets an empty item list.
        setChildren(items);
    }
}
