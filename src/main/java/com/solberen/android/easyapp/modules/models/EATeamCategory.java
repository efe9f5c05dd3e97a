/*
 * Models one team category built from a trait. Its name comes from the trait's attributes, and its
 * children are one EATeamMember for each nested trait. CREATOR can rebuild an instance from a
 * Parcel, and the EAObject constructor does all of that restoration.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * Team Category Model object
 */
public class EATeamCategory extends EAObject {

    public EATeamCategory() {
    }

    public EATeamCategory(EATrait trait, String widgetID) {

        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        setHideThumbnail(true);
        // If several attributes are named "Category Name", the last one wins. If none is, this
        // constructor sets no name.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Category Name")) {
                setObjectName(attr.getAttributeValue());
            }
        }

        ArrayList<EATeamMember> teamMembers = new ArrayList<>();

        for (EATrait memberTrait : trait.getTraits()) {
            // Reads back the widget ID set at the top, so setWidgetID must run before this loop.
            EATeamMember teamMember = new EATeamMember(memberTrait, getWidgetID());
            teamMembers.add(teamMember);
        }

        setChildren(teamMembers);
        setChildrenClassName(EATeamMember.class.getName());
    }


    public static final Parcelable.Creator<EATeamCategory> CREATOR = new Parcelable.Creator<EATeamCategory>() {
        public EATeamCategory createFromParcel(Parcel source) {
            return new EATeamCategory(source);
        }

        public EATeamCategory[] newArray(int size) {
            return new EATeamCategory[size];
        }
    };

    /**
     * Used only by CREATOR.
     */
    private EATeamCategory(Parcel in) {
        super(in);
    }
}
