package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Data model for the Practice Areas Widget.
 */

public class EAPracticeAreasModule extends EAWidget {

    /**
     * Default constructor.
     */
    public EAPracticeAreasModule() {
        super();
    }

    /**
     * Parse through each Trait and store it as an {@link EAPracticeAreasCategory} child.
     */
    @Override
    public void updateData() {
        ArrayList<EAPracticeAreasCategory> practiceAreasCategories = new ArrayList<>();

        for (EATrait practiceAreasTrait : getTraits()) {
            // Create a new {@code EAPracticeAreasCategory} for this module
            EAPracticeAreasCategory practiceAreasCat = new EAPracticeAreasCategory(practiceAreasTrait, getWidgetID());

            // Store this category
            practiceAreasCategories.add(practiceAreasCat);
        }

        // Associate these categories with this module (Widget)
        setChildren(practiceAreasCategories);
    }
}
