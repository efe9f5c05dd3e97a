/*
 * Builds one team member from a trait's Title, Description and Image attributes and supports
 * Parcel round trips, including reading a typed list of members as children.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * Team member for Team module
 */
public class EATeamMember extends EAObject implements EAParcelable {

    public EATeamMember() {
    }

    public EATeamMember(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Image sets both the full image URL and its thumbnail from the same attribute, and
        // unmatched names are skipped.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Title")) {
                setObjectName(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Description")) {
                setObjectDescription(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Image")) {
                setImageURL(attr.getAttributeValue());
                setImageThumbnailURL(attr.getThumbnail());
            }
        }
    }

    /**
     * Protected, so subclasses can chain to this base Parcel read.
     */
    protected EATeamMember(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EATeamMember> CREATOR = new Parcelable.Creator<EATeamMember>() {
        public EATeamMember createFromParcel(Parcel source) {
            return new EATeamMember(source);
        }

        public EATeamMember[] newArray(int size) {
            return new EATeamMember[size];
        }
    };

    @Override
    public ArrayList<EATeamMember> readChildren(Parcel in) {
        ArrayList<EATeamMember> theChildren = new ArrayList<>();
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
