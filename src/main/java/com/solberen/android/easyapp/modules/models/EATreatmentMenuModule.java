/*
 * Builds the treatment menu widget's children as one EATreatmentMenuCategory per top-level trait.
 * Each category then builds its own items from its nested traits.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EATreatmentMenuModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EATreatmentMenuCategory> treatmentCategories = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EATreatmentMenuCategory category = new EATreatmentMenuCategory(trait, getWidgetID());
            treatmentCategories.add(category);
        }

        // With no traits, this sets an empty category list.
        setChildren(treatmentCategories);
    }
}
