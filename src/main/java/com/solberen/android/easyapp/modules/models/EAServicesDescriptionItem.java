package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAServicesDescriptionItem extends EAObject {

    public EAServicesDescriptionItem() {
    }

    public EAServicesDescriptionItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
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

    private EAServicesDescriptionItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<EAServicesDescriptionItem> CREATOR = new Parcelable.Creator<EAServicesDescriptionItem>() {
        public EAServicesDescriptionItem createFromParcel(Parcel source) {
            return new EAServicesDescriptionItem(source);
        }

        public EAServicesDescriptionItem[] newArray(int size) {
            return new EAServicesDescriptionItem[size];
        }
    };
}
