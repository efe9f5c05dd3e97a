package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents a Menu Widget.
 */

public class EAMenuModule extends EAWidget {

    public EAMenuModule() {
        super();
    }

    /**
     * Method to process the Traits for Menu.
     *
     * <P>
     * If the first Trait is a "Menu Type", the Traits are parsed as Menu Types,
     * otherwise as Menu Categories.
     * </P>
     */
    @Override
    public void updateData() {

        // for menu type module
        if (!getTraits().isEmpty() && getTraits().get(0).getTraitName().equalsIgnoreCase("Menu Type")) {
            // Only the first trait picks the branch. Once it is "Menu Type" (case ignored), every
            // trait becomes an EAMenuType, whatever its own name.
            ArrayList<EAMenuType> menuTypes = new ArrayList<>();

            for (EATrait menuTypeTrait : getTraits()) {
                // Transform into Menu Type Category
                EAMenuType menuType = new EAMenuType(menuTypeTrait, getWidgetID());

                menuTypes.add(menuType);
            }

            setChildren(menuTypes);
        }
        // for regular menu module now
        else {
            // This branch also runs when there are no traits, so the children become an empty
            // list.
            ArrayList<EAMenuCategory> menuCategories = new ArrayList<>();

            for (EATrait menuCategoryTrait : getTraits()) {
                // Transform into Menu Category
                EAMenuCategory menuCat = new EAMenuCategory(menuCategoryTrait, getWidgetID());

                menuCategories.add(menuCat);
            }

            setChildren(menuCategories);
        }
    }
}
