/*
 * Parcelable Accident Center entry for a Locate Nearest Hospital trait. Its name comes from the
 * trait name, its thumbnail is a fixed file name, and a hospital search query string comes from
 * the trait's "Map Search Input" attribute. The query is its only added field; writeToParcel
 * appends it after the base state and the private Parcel constructor reads it back in the same
 * order.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAccidentCenterLocateHospitalItem extends EAObject {

    private String hospitalSearchQuery;

    public EAAccidentCenterLocateHospitalItem() {
        super();
    }

    public EAAccidentCenterLocateHospitalItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        setObjectName(theTrait.getTraitName());
        // The thumbnail is a fixed file name; this constructor sets no full image URL.
        setImageThumbnailURL("hospital.png");
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            // The attribute name must match exactly. With no match the query stays null, and with
            // several matches the last value wins.
            if (theAttribute.getAttributeName().equals("Map Search Input")) {
                hospitalSearchQuery = theAttribute.getAttributeValue();
            }
        }
    }

    //Setter

    public void setHospitalSearchQuery(String hospitalSearchQuery) {
        this.hospitalSearchQuery = hospitalSearchQuery;
    }

    //Getter

    public String getHospitalSearchQuery() {
        return hospitalSearchQuery;
    }

    //Parcelable methods

    public static final Parcelable.Creator<EAAccidentCenterLocateHospitalItem> CREATOR = new Parcelable.Creator<EAAccidentCenterLocateHospitalItem>() {
        @Override
        public EAAccidentCenterLocateHospitalItem createFromParcel(Parcel source) {
            return new EAAccidentCenterLocateHospitalItem(source);
        }

        @Override
        public EAAccidentCenterLocateHospitalItem[] newArray(int size) {
            return new EAAccidentCenterLocateHospitalItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base state. Reordering these writes would break the matching reads in
        // the Parcel constructor.
        dest.writeString(hospitalSearchQuery);
    }

    private EAAccidentCenterLocateHospitalItem(Parcel in) {
        super(in);
        // Reads the query last, mirroring writeToParcel.
        hospitalSearchQuery = in.readString();
    }
}
