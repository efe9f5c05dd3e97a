/*
 * A service row of the Services Description module; it keeps every field and parcel step of
 * EATeamMember and adds only its own type.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EATrait;

/**
 * A service of the Services Description module: its attributes are a team member's (Title, Description, Image).
 */
public class EAServicesDescriptionItem extends EATeamMember {

    public EAServicesDescriptionItem() {
    }

    public EAServicesDescriptionItem(EATrait trait, String widgetID) {
        super(trait, widgetID);
    }

    private EAServicesDescriptionItem(Parcel in) {
        super(in);
    }

    /**
     * CREATOR builds this class rather than EATeamMember, so a service read back from a Parcel is
     * still an EAServicesDescriptionItem.
     */
    public static final Parcelable.Creator<EAServicesDescriptionItem> CREATOR = new Parcelable.Creator<EAServicesDescriptionItem>() {
        public EAServicesDescriptionItem createFromParcel(Parcel source) {
            return new EAServicesDescriptionItem(source);
        }

        public EAServicesDescriptionItem[] newArray(int size) {
            return new EAServicesDescriptionItem[size];
        }
    };
}
