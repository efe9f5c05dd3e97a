/*
 * Widget whose children are EAAgendaType objects, one for each trait in trait order, each created
 * with the widget's ID.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAAgendaModule extends EAWidget {

    // =============================================================================================
    //                                            PUBLIC METHODS
    // =============================================================================================

    /**
     * Builds one agenda type child per widget trait
     */

    @Override
    public void updateData() {
        // No trait is filtered, so the number of children equals the number of traits, and zero
        // traits give an empty list.
        ArrayList<EAAgendaType> theItems = new ArrayList<>();
        for (EATrait theTrait: getTraits()) {
            EAAgendaType newItem = new EAAgendaType(theTrait,getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
