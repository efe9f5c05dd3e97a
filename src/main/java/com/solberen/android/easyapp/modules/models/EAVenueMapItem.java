/*
 * Wraps one venue map picture from a trait, using Photo Title as the name and Image for both the
 * picture and thumbnail URLs, and restores it from a Parcel.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAVenueMapItem extends EAObject {

    public EAVenueMapItem() {
    }

    public EAVenueMapItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Matches are case-sensitive, so a differently cased Photo Title is ignored, and repeated
        // names keep the last value.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Photo Title")) {
                setObjectName(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Image")) {
                setImageURL(attr.getAttributeValue());
                setImageThumbnailURL(attr.getThumbnail());
            }
        }
    }

    private EAVenueMapItem(Parcel in) {
        // Only base fields are read, in step with the inherited writeToParcel.
        super(in);
    }

    public static final Parcelable.Creator<EAVenueMapItem> CREATOR = new Parcelable.Creator<EAVenueMapItem>() {
        public EAVenueMapItem createFromParcel(Parcel source) {
            return new EAVenueMapItem(source);
        }

        public EAVenueMapItem[] newArray(int size) {
            return new EAVenueMapItem[size];
        }
    };
}
