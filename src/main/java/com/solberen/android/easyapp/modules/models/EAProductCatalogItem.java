/*
 * A product row of the Product Catalog module; it keeps every field and parcel step of
 * EATreatmentMenuItem and adds only its own type.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EATrait;

/**
 * A product of the Product Catalog module: its attributes are a menu item's (Name, Description, Image, Price).
 */
public class EAProductCatalogItem extends EATreatmentMenuItem {

    public EAProductCatalogItem() {
    }

    public EAProductCatalogItem(EATrait trait, String widgetID) {
        super(trait, widgetID);
    }

    private EAProductCatalogItem(Parcel in) {
        super(in);
    }

    /**
     * Rebuilding through this class's constructor, not the parent's, keeps the product type when a
     * list comes back from a Parcel.
     */
    public static final Parcelable.Creator<EAProductCatalogItem> CREATOR = new Parcelable.Creator<EAProductCatalogItem>() {
        public EAProductCatalogItem createFromParcel(Parcel source) {
            return new EAProductCatalogItem(source);
        }

        public EAProductCatalogItem[] newArray(int size) {
            return new EAProductCatalogItem[size];
        }
    };
}
