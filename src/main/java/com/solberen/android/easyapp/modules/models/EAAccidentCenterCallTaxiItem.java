/*
 * Parcelable Accident Center entry for a Call A Taxi Cab trait. Its name comes from the trait
 * name, its thumbnail is a fixed file name, and the taxi phone number comes from the trait's Phone
 * attribute. The taxi number is its only added field; writeToParcel appends it after the base
 * state and the private Parcel constructor reads it back in that same order.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAccidentCenterCallTaxiItem extends EAObject {

    private String taxiPhoneNumber;

    public EAAccidentCenterCallTaxiItem() {
        super();
    }

    public EAAccidentCenterCallTaxiItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        setObjectName(theTrait.getTraitName());
        // This is a fixed file name rather than one read from the trait, and no full image URL is
        // set.
        setImageThumbnailURL("taxicab.png");
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // The attribute name must be exactly "Phone". If it is missing the number stays null,
            // and if it repeats the last value is kept.
            if (theAttribute.getAttributeName().equals("Phone")) {
                taxiPhoneNumber = theAttribute.getAttributeValue();
            }
        }
    }

    //Setter

    public void setTaxiPhoneNumber(String taxiPhoneNumber) {
        this.taxiPhoneNumber = taxiPhoneNumber;
    }

    //Getter

    public String getTaxiPhoneNumber() {
        return taxiPhoneNumber;
    }

    //Parcelable methods

    public static final Parcelable.Creator<EAAccidentCenterCallTaxiItem> CREATOR = new Parcelable.Creator<EAAccidentCenterCallTaxiItem>() {
        @Override
        public EAAccidentCenterCallTaxiItem createFromParcel(Parcel source) {
            return new EAAccidentCenterCallTaxiItem(source);
        }

        @Override
        public EAAccidentCenterCallTaxiItem[] newArray(int size) {
            return new EAAccidentCenterCallTaxiItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written last; the Parcel constructor must read it last as well, or the fields would be
        // misread.
        dest.writeString(taxiPhoneNumber);
    }

    private EAAccidentCenterCallTaxiItem(Parcel in) {
        super(in);
        taxiPhoneNumber = in.readString();
    }
}
