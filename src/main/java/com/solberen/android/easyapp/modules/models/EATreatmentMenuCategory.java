/*
 * Models one treatment menu category built from a trait. The "Name" attribute becomes its name,
 * and each nested trait becomes an EATreatmentMenuItem child. CREATOR rebuilds instances from a
 * Parcel by handing the work to the EAObject constructor.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EATreatmentMenuCategory extends EAObject {

    public EATreatmentMenuCategory() {
    }

    public EATreatmentMenuCategory(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // If several attributes are named "Name", the last match wins. If none is, no name is set
        // here.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Name")) {
                setObjectName(attr.getAttributeValue());
            }
        }

        ArrayList<EATreatmentMenuItem> treatmentItems = new ArrayList<>();

        for (EATrait itemTrait : trait.getTraits()) {
            // Reads back the widget ID set at the top, so setWidgetID must run before this loop.
            EATreatmentMenuItem treatmentItem = new EATreatmentMenuItem(itemTrait, getWidgetID());
            treatmentItems.add(treatmentItem);
        }

        setChildren(treatmentItems);
        setChildrenClassName(EATreatmentMenuItem.class.getName());
    }


    public static final Parcelable.Creator<EATreatmentMenuCategory> CREATOR = new Parcelable.Creator<EATreatmentMenuCategory>() {
        public EATreatmentMenuCategory createFromParcel(Parcel source) {
            return new EATreatmentMenuCategory(source);
        }

        public EATreatmentMenuCategory[] newArray(int size) {
            return new EATreatmentMenuCategory[size];
        }
    };

    /**
     * Used only by CREATOR.
     */
    private EATreatmentMenuCategory(Parcel in) {
        super(in);
    }

}
