/*
 * Turns each trait of the widget into an EASpecialsModuleItem tagged with this widget's ID and
 * installs the resulting list as the widget's children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Specials Module Model object
 */
public class EASpecialsModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EASpecialsModuleItem> specials = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EASpecialsModuleItem special = new EASpecialsModuleItem(trait, getWidgetID());
            specials.add(special);
        }

        // With no traits the children become an empty list.
        setChildren(specials);
    }
}
