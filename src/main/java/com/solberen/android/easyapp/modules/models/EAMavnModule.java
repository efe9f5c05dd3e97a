/*
 * Builds a widget whose children, set on each updateData call, are one EAMavnItem per trait in
 * trait order, each made from that trait and the widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAMavnModule extends EAWidget {
   public EAMavnModule()
   {
       super();
   }

    @Override
    public void updateData() {
        ArrayList<EAMavnItem> mavnItems = new ArrayList<EAMavnItem>();
        for(EATrait trait : getTraits())
        {
            EAMavnItem mavnItem = new EAMavnItem(trait, getWidgetID());
            mavnItems.add(mavnItem);
        }

        setChildren(mavnItems);
    }
}
