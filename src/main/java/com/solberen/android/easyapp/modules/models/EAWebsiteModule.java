/*
 * Rebuilds the children as one EAWebsiteItem per trait, in trait order, each carrying this
 * widget's ID. setChildren then replaces the previous list.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAWebsiteModule extends EAWidget {

    @Override
    public void updateData()
    {
        ArrayList<EAWebsiteItem> websiteItems = new ArrayList<>();
        for (EATrait trait: this.getTraits())
        {
            EAWebsiteItem websiteItem = new EAWebsiteItem(trait, this.getWidgetID());
            websiteItems.add(websiteItem);
        }
        this.setChildren(websiteItems);
    }
}
