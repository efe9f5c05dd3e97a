/*
 * Adapts an Instagram post to EAObject. The creation timestamp becomes a formatted description,
 * the text is stripped of HTML into the object name, and both image getters read the URL of the
 * nested image. Parcelling appends hard_link and the image after the EAObject fields.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class EAInstagramPost extends EAObject {
    private String hard_link;
    private EAInstagramImage image;

    public EAInstagramPost() {
    }

    @JsonProperty("created")
    public void setCreated(String created) {
        Date date = new Date();
        // created is in seconds since the epoch, so it is scaled to milliseconds: "1500000000"
        // becomes 1500000000000 ms. A non-numeric string throws NumberFormatException.
        date.setTime(Long.valueOf(created)*1000);

        super.setObjectDescription(EAUtils.formatDate(date, EAUtils.PrettyDateDisplayFormats.DATE_TIME));

    }

    @JsonProperty("hardlink")
    public void setHard_link(String hard_link) {
        this.hard_link = hard_link;
    }

    public String getHard_link() {
        return hard_link;
    }

    @JsonProperty("text")
    public void setText(String text) {
        // Null text becomes an empty name; otherwise markup is resolved, so "a &amp; <b>b</b>"
        // becomes "a & b".
        super.setObjectName(text != null ? Html.fromHtml(text).toString() : "");
    }

    @JsonProperty("image")
    public void setImage(EAInstagramImage image) {
        this.image = image;
    }

    @Override
    public String getImageURL() {
        // Image and thumbnail both come from the one nested image rather than from URLs stored in
        // the base class.
        return image.getUrl();
    }

    @Override
    public String getImageThumbnailURL() {
        return image.getUrl();
    }


    // *******************Parcelable*****************************

    public static final Creator<EAInstagramPost> CREATOR = new Creator<EAInstagramPost>() {
        @Override
        public EAInstagramPost createFromParcel(Parcel source) {
            return new EAInstagramPost(source);
        }

        @Override
        public EAInstagramPost[] newArray(int size) {
            return new EAInstagramPost[size];
        }
    };

    //desirializing
    private EAInstagramPost(Parcel in){
        super(in);
        this.hard_link = in.readString();
        this.image = in.readParcelable(EAInstagramImage.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out,flags);
        out.writeString(this.hard_link);
        out.writeParcelable(this.image, 0);
    }
}
