/*
 * Builds a parcelable attorney entry from one widget trait. It copies the trait's IDs and maps the
 * Title, Description and Image attributes to the base object's name, description, image URL and
 * thumbnail URL. No fields are added, so the inherited parceling and the private Parcel
 * constructor carry all its state.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAttorneyItem extends EAObject {

    public EAAttorneyItem() {
        super();
    }

    /**
     * Constructor for attorney items
     */
    public EAAttorneyItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        // Only these three exact, case-sensitive names are used; any other attribute is skipped. A
        // repeated name keeps its last value.
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            if (theAttribute.getAttributeName().equals("Title")) setObjectName(theAttribute.getAttributeValue());
            else if (theAttribute.getAttributeName().equals("Description")) setObjectDescription(theAttribute.getAttributeValue());
            else if (theAttribute.getAttributeName().equals("Image")) {
                // A single Image attribute provides both the full image URL and the thumbnail URL.
                setImageURL(theAttribute.getAttributeValue());
                setImageThumbnailURL(theAttribute.getThumbnail());
            }
        }
    }

    public static final Parcelable.Creator<EAAttorneyItem> CREATOR = new Parcelable.Creator<EAAttorneyItem>() {
        @Override
        public EAAttorneyItem createFromParcel(Parcel source) {
            return new EAAttorneyItem(source);
        }

        @Override
        public EAAttorneyItem[] newArray(int size) {
            return new EAAttorneyItem[size];
        }
    };

    /**
     * Reads only base state, in step with the inherited writeToParcel.
     */
    private EAAttorneyItem(Parcel in) {
        super(in);
    }
}
