/*
 * Parcelable Accident Center entry for a Disclaimer trait. Its name comes from the trait name, its
 * thumbnail is a fixed file name, and its disclaimer text comes from the trait's "Disclaimer Text"
 * attribute. That text is the one added field: writeToParcel appends it after the base state and
 * the private Parcel constructor reads it back in the same order.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAccidentCenterDisclaimerItem extends EAObject {

    private String disclaimerText;

    public EAAccidentCenterDisclaimerItem() {
        super();
    }

    public EAAccidentCenterDisclaimerItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        setObjectName(theTrait.getTraitName());
        // The thumbnail is a fixed file name, not a value from the trait.
        setImageThumbnailURL("disclaimer.png");
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // The match is exact, including the space and the letter case. If no such attribute
            // exists the text stays null, and if it repeats the last value is kept.
            if (theAttribute.getAttributeName().equals("Disclaimer Text")) {
                disclaimerText = theAttribute.getAttributeValue();
            }
        }
    }

    //Setter

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    //Getter

    public String getDisclaimerText() {
        return disclaimerText;
    }

    //Parcelable methods

    public static final Parcelable.Creator<EAAccidentCenterDisclaimerItem> CREATOR = new Parcelable.Creator<EAAccidentCenterDisclaimerItem>() {
        @Override
        public EAAccidentCenterDisclaimerItem createFromParcel(Parcel source) {
            return new EAAccidentCenterDisclaimerItem(source);
        }

        @Override
        public EAAccidentCenterDisclaimerItem[] newArray(int size) {
            return new EAAccidentCenterDisclaimerItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order matters: base state first, then the text, as the Parcel constructor expects.
        dest.writeString(disclaimerText);
    }

    private EAAccidentCenterDisclaimerItem(Parcel in) {
        super(in);
        // Read after the base state to mirror writeToParcel.
        disclaimerText = in.readString();
    }
}
