/*
 * Widget that maps each of its traits to one of five Accident Center item types by exact trait
 * name and stores the built items, in trait order, as its children. Each item's trait constructor
 * copies the trait's IDs and extracts the attributes it needs.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAAccidentCenterModule extends EAWidget {

    // =============================================================================================
    //                                            PUBLIC METHODS
    // =============================================================================================

    /**
     * Builds the child items from the widget's traits, choosing the item type by trait name
     */

    @Override
    public void updateData() {
        // The list is typed as EAObject so that all five item classes can share it.
        ArrayList<EAObject> theItems = new ArrayList<>();
        for (EATrait theTrait: getTraits()) {
            // Names are compared exactly and case-sensitively. A trait matching none of the five
            // names is dropped without error, so there can be fewer children than traits; for
            // example, traits named Disclaimer, Call 911 and Weather yield two children.
            if (theTrait.getTraitName().equals("Disclaimer")) {
                EAAccidentCenterDisclaimerItem newItem = new EAAccidentCenterDisclaimerItem(theTrait,getWidgetID());
                theItems.add(newItem);
            } else if (theTrait.getTraitName().equals("Case Evaluation")) {
                EAAccidentCenterCaseEvaluationItem newItem = new EAAccidentCenterCaseEvaluationItem(theTrait,getWidgetID());
                theItems.add(newItem);
            } else if (theTrait.getTraitName().equals("Call A Taxi Cab")) {
                EAAccidentCenterCallTaxiItem newItem = new EAAccidentCenterCallTaxiItem(theTrait,getWidgetID());
                theItems.add(newItem);
            } else if (theTrait.getTraitName().equals("Locate Nearest Hospital")) {
                EAAccidentCenterLocateHospitalItem newItem = new EAAccidentCenterLocateHospitalItem(theTrait,getWidgetID());
                theItems.add(newItem);
            } else if (theTrait.getTraitName().equals("Call 911")) {
                EAAccidentCenterCall911Item newItem = new EAAccidentCenterCall911Item(theTrait,getWidgetID());
                theItems.add(newItem);
            }
        }
        // Runs even when no trait matched, in which case the children are an empty list.
        setChildren(theItems);
    }
}
