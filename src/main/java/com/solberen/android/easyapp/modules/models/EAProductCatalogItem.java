package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAProductCatalogItem extends EAObject {

    private String price;

    public EAProductCatalogItem() {
    }

    public EAProductCatalogItem(EATrait trait, String widgetID) {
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
            } else if (attr.getAttributeName().equals("Price")) {
                this.price = attr.getAttributeValue();
            }
        }
    }

    private EAProductCatalogItem(Parcel in) {
        super(in);
        this.price = in.readString();
    }

    public static final Parcelable.Creator<EAProductCatalogItem> CREATOR = new Parcelable.Creator<EAProductCatalogItem>() {
        public EAProductCatalogItem createFromParcel(Parcel source) {
            return new EAProductCatalogItem(source);
        }

        public EAProductCatalogItem[] newArray(int size) {
            return new EAProductCatalogItem[size];
        }
    };

    public String getPrice() {
        return price;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.price);
    }
}
