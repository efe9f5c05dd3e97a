/*
 * Holds an Instagram image URL, set by Jackson through setUrl, and carries it through a Parcel as
 * one string.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EAInstagramImage implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }


    //  ********* Parcelable Layer ***********
    public static final Creator<EAInstagramImage> CREATOR = new Creator<EAInstagramImage>() {
        @Override
        public EAInstagramImage createFromParcel(Parcel source) {
            return new EAInstagramImage(source);
        }

        @Override
        public EAInstagramImage[] newArray(int size) {
            return new EAInstagramImage[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Jackson uses this no-argument constructor to create the object before it calls setUrl.
     */
    public EAInstagramImage(){
    }

    //desirializing
    private EAInstagramImage(Parcel in){
        // Reads back the single string that writeToParcel writes, and a null URL is restored as
        // null.
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.url);
    }
}
