/*
 * Each updateData call turns every trait from getTraits into one EAMessagesItem, in trait order,
 * tagged with this widget's ID. The new list then replaces the children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents a Messages Widget.
 */

public class EAMessagesModule extends EAWidget {

    public EAMessagesModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAMessagesItem> messageItems = new ArrayList<>();

        for (EATrait messageTrait : getTraits()) {
            // Transform into message
            EAMessagesItem messageItem = new EAMessagesItem(messageTrait, getWidgetID());

            messageItems.add(messageItem);
        }

        // With no traits, an empty list is still passed to setChildren.
        setChildren(messageItems);
    }
}
