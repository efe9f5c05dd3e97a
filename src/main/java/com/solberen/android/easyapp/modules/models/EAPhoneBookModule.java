package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents a Phone Book Widget.
 */

public class EAPhoneBookModule extends EAWidget {

    public EAPhoneBookModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAPhoneBookCategory> phoneBookCategories = new ArrayList<>();

        for (EATrait trait : getTraits()) {

            // Transform into Phone Book Category
            EAPhoneBookCategory category = new EAPhoneBookCategory(trait, getWidgetID());

            // Add this category to the array
            phoneBookCategories.add(category);
        }

        setChildren(phoneBookCategories);
    }
}
