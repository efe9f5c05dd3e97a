/*
 * Builds a specials entry from one trait, taking only the Title attribute as the object name, and
 * restores it from a Parcel through the base fields alone.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EASpecialsModuleItem extends EAObject {

    public EASpecialsModuleItem() {
    }

    public EASpecialsModuleItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Every attribute is scanned, so a repeated Title leaves the last value; with no Title the
        // name stays as the base class left it.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Title")) {
                setObjectName(attr.getAttributeValue());
            }
        }
    }

    private EASpecialsModuleItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EASpecialsModuleItem> CREATOR = new Parcelable.Creator<EASpecialsModuleItem>() {
        public EASpecialsModuleItem createFromParcel(Parcel source) {
            return new EASpecialsModuleItem(source);
        }

        public EASpecialsModuleItem[] newArray(int size) {
            return new EASpecialsModuleItem[size];
        }
    };
}
