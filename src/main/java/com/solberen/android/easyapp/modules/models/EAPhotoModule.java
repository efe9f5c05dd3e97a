package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Data model for the Photo Widget.
 */

public class EAPhotoModule extends EAWidget {

    /**
     * Default constructor.
     */
    public EAPhotoModule() {
        super();
    }

    /**
     * Parse through each Trait and store it as an {@link EAPhotoCategory} child.
     */
    @Override
    public void updateData() {
        ArrayList<EAPhotoCategory> photoCategories = new ArrayList<>();

        for (EATrait photoTrait : getTraits()) {
            // Create a new {@code EAPhotoCategory} for this module
            EAPhotoCategory photoCat = new EAPhotoCategory(photoTrait, getWidgetID());

            // Store this category
            photoCategories.add(photoCat);
        }

        // Associate this category with this module (Widget)
        setChildren(photoCategories);
    }
}
