/*
 * On update, replaces the widget's children with one HTML item per trait, in trait order, each
 * tagged with this widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAHTMLModule extends EAWidget {
   public EAHTMLModule()
   {
       super();
   }

    @Override
    public void updateData() {
        ArrayList<EAHTMLItem> htmlItems = new ArrayList<EAHTMLItem>();
        for(EATrait trait : getTraits())
        {
            EAHTMLItem htmlItem = new EAHTMLItem(trait, getWidgetID());
            htmlItems.add(htmlItem);
        }

        setChildren(htmlItems);
    }
}
