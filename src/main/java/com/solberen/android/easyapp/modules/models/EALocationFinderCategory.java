/*
 * A location-finder branch built from a trait that hands EALocationFinderGroup.class to the branch
 * constructor, where groups pass EALocationFinderItem.class instead.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;

public class EALocationFinderCategory extends EALocationFinderBranch {
    public EALocationFinderCategory() {
        super();
    }

    public EALocationFinderCategory(EATrait trait, String widgetID){
        super(trait, widgetID, EALocationFinderGroup.class);
    }
}
