/*
 * Holds the name from a Facebook "from" JSON object, set by Jackson through setName, and carries
 * it through a Parcel as one string.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EAFacebookFrom implements Parcelable {

    private String name;

    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }


    //  ********* Parcelable Layer ***********
    public static final Creator<EAFacebookFrom> CREATOR = new Creator<EAFacebookFrom>() {
        @Override
        public EAFacebookFrom createFromParcel(Parcel source) {
            return new EAFacebookFrom(source);
        }

        @Override
        public EAFacebookFrom[] newArray(int size) {
            return new EAFacebookFrom[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Jackson uses this no-argument constructor to create the object before it calls setName.
     */
    public EAFacebookFrom(){
    }

    //desirializing
    private EAFacebookFrom(Parcel in){
        // Reads back the single string that writeToParcel writes, and a null name is restored as
        // null.
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.name);
    }
}
