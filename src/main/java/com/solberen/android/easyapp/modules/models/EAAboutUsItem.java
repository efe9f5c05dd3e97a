/*
 * Builds a parcelable About Us entry from one widget trait by copying the trait's IDs and mapping
 * its Title, Description and Image attributes onto the base object's name, description and image
 * fields. No fields are added, so the inherited parceling covers all its state.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAboutUsItem extends EAObject {

    public EAAboutUsItem() {
        super();
    }

    /**
     * Constructor for About Us items
     */
    public EAAboutUsItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        // Attribute names are matched exactly and case-sensitively, and other names are ignored.
        // If a name appears twice, the later value overwrites the earlier one.
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            if (theAttribute.getAttributeName().equals("Title")) setObjectName(theAttribute.getAttributeValue());
            else if (theAttribute.getAttributeName().equals("Description")) setObjectDescription(theAttribute.getAttributeValue());
            else if (theAttribute.getAttributeName().equals("Image")) {
                // One Image attribute supplies both the full image URL and the thumbnail URL.
                setImageURL(theAttribute.getAttributeValue());
                setImageThumbnailURL(theAttribute.getThumbnail());
            }
        }
    }

    public static final Parcelable.Creator<EAAboutUsItem> CREATOR = new Parcelable.Creator<EAAboutUsItem>() {
        @Override
        public EAAboutUsItem createFromParcel(Parcel source) {
            return new EAAboutUsItem(source);
        }

        @Override
        public EAAboutUsItem[] newArray(int size) {
            return new EAAboutUsItem[size];
        }
    };

    /**
     * Reads only base state, matching the inherited writeToParcel.
     */
    private EAAboutUsItem(Parcel in) {
        super(in);
    }


}
