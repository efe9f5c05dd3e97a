package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EATrait;

/**
 * A service of the Services Menu module: its attributes are a menu item's (Name, Description, Image, Price).
 */
public class EAServicesMenuItem extends EATreatmentMenuItem {

    public EAServicesMenuItem() {
    }

    public EAServicesMenuItem(EATrait trait, String widgetID) {
        super(trait, widgetID);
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
