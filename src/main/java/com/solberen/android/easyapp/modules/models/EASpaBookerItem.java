/*
 * Maps one trait carrying a location name, a URL and a location image onto the shared EAObject
 * fields, and restores it from a Parcel; it keeps no fields of its own.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EASpaBookerItem extends EAObject {

    public EASpaBookerItem() {
    }

    public EASpaBookerItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // The URL attribute is stored as the object description, and Location Image sets both the
        // image and its thumbnail; other attribute names are ignored.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Location Name")) {
                setObjectName(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("URL")) {
                setObjectDescription(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Location Image")) {
                setImageURL(attr.getAttributeValue());
                setImageThumbnailURL(attr.getThumbnail());
            }
        }
    }

    private EASpaBookerItem(Parcel in) {
        // Only the base fields are read, matching the inherited writeToParcel, since this class
        // adds no data.
        super(in);
    }

    public static final Parcelable.Creator<EASpaBookerItem> CREATOR = new Parcelable.Creator<EASpaBookerItem>() {
        public EASpaBookerItem createFromParcel(Parcel source) {
            return new EASpaBookerItem(source);
        }

        public EASpaBookerItem[] newArray(int size) {
            return new EASpaBookerItem[size];
        }
    };
}
