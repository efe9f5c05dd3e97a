/*
 * Fills the widget's children with one EATicketBiscuitItem per trait, keeping trait order and
 * passing this widget's ID to each item.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Ticket Biscuit Module object
 */
public class EATicketBiscuitModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EATicketBiscuitItem> items = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EATicketBiscuitItem item = new EATicketBiscuitItem(trait, getWidgetID());
            items.add(item);
        }

        // When the widget has no traits, this is called with an empty list.
        setChildren(items);
    }

}
