/*
 * Parcelable model object that carries only the widget ID and the two trait IDs taken from one
 * trait. It declares no fields of its own, so parceling and unparceling rely entirely on the base
 * class.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EA3dcartStoreAPI extends EAObject {

    public EA3dcartStoreAPI() {
        super();
    }

    /**
     * No trait attributes are read here, only the trait's IDs.
     */
    public EA3dcartStoreAPI(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
    }

    public static final Parcelable.Creator<EA3dcartStoreAPI> CREATOR = new Parcelable.Creator<EA3dcartStoreAPI>() {
        @Override
        public EA3dcartStoreAPI createFromParcel(Parcel source) {
            return new EA3dcartStoreAPI(source);
        }

        @Override
        public EA3dcartStoreAPI[] newArray(int size) {
            return new EA3dcartStoreAPI[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes nothing beyond the base state, which matches the private Parcel constructor
        // reading nothing extra.
        super.writeToParcel(dest, flags);
    }

    private EA3dcartStoreAPI(Parcel in) {
        super(in);
    }
}
