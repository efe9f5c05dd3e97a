/*
 * On update, replaces the widget's children with one location-finder category per trait, in trait
 * order. Each category gets this widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EALocationFinderModule extends EAWidget {
    public EALocationFinderModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EALocationFinderCategory> locationFinderCategories = new ArrayList<EALocationFinderCategory>();
        for(EATrait trait : getTraits())
        {
            EALocationFinderCategory locationFinderCategory = new EALocationFinderCategory(trait, getWidgetID());
            locationFinderCategories.add(locationFinderCategory);
        }

        setChildren(locationFinderCategories);
    }
}
