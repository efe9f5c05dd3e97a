package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAServicesMenuItem extends EAObject {

    public EAServicesMenuItem() {
    }

    public EAServicesMenuItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Name")) {
                setObjectName(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Description")) {
                setObjectDescription(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Image")) {
                setImageURL(attr.getAttributeValue());
                setImageThumbnailURL(attr.getThumbnail());
            }
        }
    }

    private EAServicesMenuItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EAServicesMenuItem> CREATOR = new Parcelable.Creator<EAServicesMenuItem>() {
        public EAServicesMenuItem createFromParcel(Parcel source) {
            return new EAServicesMenuItem(source);
        }

        public EAServicesMenuItem[] newArray(int size) {
            return new EAServicesMenuItem[size];
        }
    };
}
