/*
 * Rebuilds this widget's children as one EAWebLinksCategory per trait, in trait order, with each
 * category tagged with this widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAWebLinksModule extends EAWidget {

    @Override
    public void updateData()
    {
        ArrayList<EAWebLinksCategory> categories = new ArrayList<>();
        for (EATrait trait: this.getTraits())
        {
            EAWebLinksCategory category = new EAWebLinksCategory(trait, this.getWidgetID());
            categories.add(category);
        }
        // Replaces the children with the newly built list. A widget with no traits ends up with an
        // empty list.
        this.setChildren(categories);
    }
}
