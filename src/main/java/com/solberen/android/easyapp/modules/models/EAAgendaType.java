/*
 * Builds an agenda type node from an EATrait tree. Its name comes from the "Agenda Type Name"
 * attribute, and each child trait named "Agenda Category" becomes an EAAgendaCategory, which
 * builds its own agenda items. This gives a type, category, item hierarchy sharing one widget ID.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAAgendaType extends EAObject {

    public EAAgendaType() {
        super();
    }

    public EAAgendaType(EATrait theTrait, String theWidgetID) {
        super();
        setHideDetailText(true);
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // If several attributes match, the last value read becomes the name.
            if (theAttribute.getAttributeName().equals("Agenda Type Name")) setObjectName(theAttribute.getAttributeValue());
        }
        for(EATrait theChildTrait: theTrait.getTraits()) {
            // The first matching child starts one pass over all children. For example, children
            // [Agenda Category, Note, Agenda Category] yield two categories in that order. The
            // break prevents a second pass.
            if(theChildTrait.getTraitName().equals("Agenda Category")) {
                //possible children instances
                ArrayList<EAAgendaCategory> theAgendaCategories = new ArrayList<>();
                for (EATrait theAgendaCategoryTrait : theTrait.getTraits()) {
                    if (theAgendaCategoryTrait.getTraitName().equals("Agenda Category")) {
                        EAAgendaCategory newItem = new EAAgendaCategory(theAgendaCategoryTrait, theWidgetID);
                        theAgendaCategories.add(newItem);
                    }
                }
                setChildren(theAgendaCategories);
                setChildrenClassName(EAAgendaCategory.class.getName());
                break;
            }
        }
    }


    //Parcelable methods
    public static final Parcelable.Creator<EAAgendaType> CREATOR =  new Parcelable.Creator<EAAgendaType>() {
        @Override
        public EAAgendaType createFromParcel(Parcel source) {
            return new EAAgendaType(source);
        }

        @Override
        public EAAgendaType[] newArray(int size) {
            return new EAAgendaType[size];
        }
    };

    /**
     * Reached only through CREATOR; EAObject restores the fields from the parcel.
     */
    private EAAgendaType(Parcel in) {
        super(in);
    }
}
