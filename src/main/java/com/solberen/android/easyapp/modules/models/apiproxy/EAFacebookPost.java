/*
 * Maps a Facebook post from JSON onto the shared EAObject fields and carries it through Android
 * parcels. The JSON picture fills both image URLs, text becomes the object name, and created_time
 * is parsed and reformatted into the description as date and time. Parcelling writes the EAObject
 * fields first, then hardlink, type, id and from, and the private constructor reads them back in
 * that order.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class EAFacebookPost extends EAObject implements Parcelable {
    private String hardlink;
    private String type;
    private String id;
    private EAFacebookFrom from;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EAFacebookFrom getFrom() {
        return from;
    }

    public void setFrom(EAFacebookFrom from) {
        this.from = from;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("picture")
    public void setPicture(String picture) {
        // One URL serves as both the full image and the thumbnail.
        super.setImageURL(picture);
        super.setImageThumbnailURL(picture);
    }

    @Override
    @JsonProperty("text")
    public void setObjectName(String objectName) {
        super.setObjectName(objectName);
    }

    @Override
    public String getObjectName() {
        // A null or empty name falls back to type, so a post with text "" and type "photo" reports
        // "photo".
        return (super.getObjectName() != null && super.getObjectName().length() > 0) ? super.getObjectName() : type;
    }

    public String getHardlink() {
        return hardlink;
    }

    public void setHardlink(String hardlink) {
        this.hardlink = hardlink;
    }

    @Override
    @JsonProperty("created_time")
    public void setObjectDescription(String objectDescription) {
        // The raw created_time string is parsed first, and only the formatted result is stored in
        // the description.
        Date date = EAUtils.getDateFromString(objectDescription);
        super.setObjectDescription(EAUtils.formatDate(date, EAUtils.PrettyDateDisplayFormats.DATE_TIME));
    }

    public EAFacebookPost (){
    }

    //****************Parcelable Layer***************************


    public static final Creator<EAFacebookPost> CREATOR = new Creator<EAFacebookPost>() {
        @Override
        public EAFacebookPost createFromParcel(Parcel source) {
            return new EAFacebookPost(source);
        }

        @Override
        public EAFacebookPost[] newArray(int size) {
            return new EAFacebookPost[size];
        }
    };

    //desirializing
    private EAFacebookPost(Parcel in){
        // Base fields come first, matching super.writeToParcel, before this class's own four
        // fields.
        super(in);
        this.hardlink = in.readString();
        this.type = in.readString();
        this.id= in.readString();
        // from is read with its own class loader because it was written with writeParcelable.
        this.from = in.readParcelable(EAFacebookFrom.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out,flags);
        out.writeString(this.hardlink);
        out.writeString(this.type);
        out.writeString(this.id);
        out.writeParcelable(this.from,0);
    }
}
