/*
 * Takes the two recipient addresses from a settings trait's "Email 1" and "Email 2" attributes and
 * carries them through a Parcel after EAObject's own fields.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * Settings module data: the addresses the device ID can be emailed to
 */
public class EASettingsItem extends EAObject {

    private String emailOne;
    private String emailTwo;

    public EASettingsItem() {
    }

    public EASettingsItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Names must match exactly, case included; if a name repeats, the last non-empty value
        // wins. EAAttribute keeps "" instead of null, so these calls always get a string.
        for (EAAttribute attr : trait.getAttributes()) {
            // Empty addresses are left null so they are not offered as recipients
            if (attr.getAttributeName().equals("Email 1") && attr.getAttributeValue().length() > 0) {
                this.emailOne = attr.getAttributeValue();
            } else if (attr.getAttributeName().equals("Email 2") && attr.getAttributeValue().length() > 0) {
                this.emailTwo = attr.getAttributeValue();
            }
        }
    }

    /**
     * Reads in writeToParcel's order: EAObject's fields, then emailOne, then emailTwo.
     */
    private EASettingsItem(Parcel in) {
        super(in);
        this.emailOne = in.readString();
        this.emailTwo = in.readString();
    }

    public static final Parcelable.Creator<EASettingsItem> CREATOR = new Parcelable.Creator<EASettingsItem>() {
        public EASettingsItem createFromParcel(Parcel source) {
            return new EASettingsItem(source);
        }

        public EASettingsItem[] newArray(int size) {
            return new EASettingsItem[size];
        }
    };

    /**
     * Null when the trait had no non-empty "Email 1"; getEmailTwo behaves the same for "Email 2".
     */
    public String getEmailOne() {
        return emailOne;
    }

    public String getEmailTwo() {
        return emailTwo;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // A null address is written as null, and the reading constructor gets null back for it.
        out.writeString(this.emailOne);
        out.writeString(this.emailTwo);
    }
}
