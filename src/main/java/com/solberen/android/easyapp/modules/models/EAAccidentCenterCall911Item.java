/*
 * Parcelable Accident Center entry for a Call 911 trait. It takes its name from the trait name,
 * uses a fixed thumbnail file name, and reads a phone number from the trait's Phone attribute. The
 * phone number is its only added field: it is written after the base state in writeToParcel and
 * read back in the same order by the private Parcel constructor.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAccidentCenterCall911Item extends EAObject {

    private String phoneNumber;

    public EAAccidentCenterCall911Item() {
        super();
    }

    public EAAccidentCenterCall911Item(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        setObjectName(theTrait.getTraitName());
        // A fixed file name is used instead of a value from the trait, and the full image URL is
        // not set.
        setImageThumbnailURL("call911.png");
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // With no Phone attribute the number stays null. With several, the last one wins.
            if (theAttribute.getAttributeName().equals("Phone")) {
                phoneNumber = theAttribute.getAttributeValue();
            }
        }
    }

    //Setter

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    //Getter

    public String getPhoneString () {
        return phoneNumber;
    }


    //Parcelable methods

    public static final Parcelable.Creator<EAAccidentCenterCall911Item> CREATOR = new Parcelable.Creator<EAAccidentCenterCall911Item>() {
        @Override
        public EAAccidentCenterCall911Item createFromParcel(Parcel source) {
            return new EAAccidentCenterCall911Item(source);
        }

        @Override
        public EAAccidentCenterCall911Item[] newArray(int size) {
            return new EAAccidentCenterCall911Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after super.writeToParcel, because the Parcel constructor reads the base state
        // first and the phone number last.
        dest.writeString(phoneNumber);
    }

    private EAAccidentCenterCall911Item(Parcel in) {
        super(in);
        phoneNumber = in.readString();
    }
}
