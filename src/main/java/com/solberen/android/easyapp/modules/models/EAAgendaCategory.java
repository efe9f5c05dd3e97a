/*
 * Builds an agenda category node from an EATrait tree. Its name comes from the "Category Name"
 * attribute, and each child trait named "Agenda Item" becomes an EAAgendaItem child carrying the
 * same widget ID. The node can also be rebuilt from a Parcel through CREATOR, with the EAObject
 * parcel constructor restoring its state.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAAgendaCategory extends EAObject implements EAParcelable{

    public EAAgendaCategory() {
        super();
    }

    public EAAgendaCategory(EATrait theTrait, String theWidgetID) {
        super();
        setHideDetailText(true);
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // If several attributes carry this name, the last one wins; with none, the object name
            // stays as the base constructor left it.
            if (theAttribute.getAttributeName().equals("Category Name")) setObjectName(theAttribute.getAttributeValue());
        }
        for(EATrait theChildTrait: theTrait.getTraits()) {
            // The outer loop only checks that at least one "Agenda Item" child exists. The inner
            // loop then collects all of them, and the break stops that work from repeating. A
            // trait with no such child leaves the children unset.
            if(theChildTrait.getTraitName().equals("Agenda Item")) {
                //possible children instances
                ArrayList<EAAgendaItem> theAgendaItems = new ArrayList<>();
                for (EATrait theAgendaItemTrait : theTrait.getTraits()) {
                    if (theAgendaItemTrait.getTraitName().equals("Agenda Item")) {
                        EAAgendaItem newItem = new EAAgendaItem(theAgendaItemTrait, theWidgetID);
                        theAgendaItems.add(newItem);
                    }
                }
                setChildren(theAgendaItems);
                setChildrenClassName(EAAgendaItem.class.getName());
                break;
            }
        }
    }


    //Parcelable methods
    public static final Parcelable.Creator<EAAgendaCategory> CREATOR =  new Parcelable.Creator<EAAgendaCategory>() {
        @Override
        public EAAgendaCategory createFromParcel(Parcel source) {
            return new EAAgendaCategory(source);
        }

        @Override
        public EAAgendaCategory[] newArray(int size) {
            return new EAAgendaCategory[size];
        }
    };

    /**
     * Reached only through CREATOR; all stored fields are read back by the EAObject parcel
     * constructor.
     */
    private EAAgendaCategory(Parcel in) {
        super(in);
    }

    @Override
    public ArrayList<EAAgendaCategory> readChildren(Parcel in) {
        ArrayList<EAAgendaCategory> theChildObject = new ArrayList<>();
        in.readTypedList(theChildObject,CREATOR);
        return theChildObject;
    }
}
