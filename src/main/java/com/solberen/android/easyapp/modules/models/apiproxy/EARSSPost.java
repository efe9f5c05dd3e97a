/*
 * Maps an RSS item from JSON onto EAObject: title becomes the object name, thumbnail fills both
 * image URLs, and publish_date is parsed and stored as a date-only string in the description.
 * author, summary, hardlink and id stay in their own fields. For parcels the EAObject fields are
 * written first, then author, summary, hardlink and id, and the private constructor reads them
 * back in that order.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class EARSSPost extends EAObject implements Parcelable{

    private String summary;
    private String author;
    private String hardlink;
    private String id;

    @Override
    @JsonProperty("title")
    public void setObjectName(String objectName) {
        super.setObjectName(objectName);
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(String thumbnail){
        // The single thumbnail URL stands in for both the full image and the thumbnail.
        super.setImageURL(thumbnail);
        super.setImageThumbnailURL(thumbnail);
    }

    public String getAuthor() {
        return author;
    }

    @JsonProperty("author")
    public void setAuthor(String author) {
        this.author = author;
    }

    public String getSummary() {
        return summary;
    }

    @JsonProperty("summary")
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getHardlink() {
        return hardlink;
    }

    @JsonProperty("hardlink")
    public void setHardlink(String hardlink) {
        this.hardlink = hardlink;
    }

    @Override
    @JsonProperty("publish_date")
    public void setObjectDescription(String objectDescription) {
        Date date = EAUtils.getDateFromString(objectDescription);
        // Unlike the Facebook and Twitter posts, dates here use DATE_NO_TIME, so the description
        // shows the day without a clock time.
        super.setObjectDescription(EAUtils.formatDate(date, EAUtils.PrettyDateDisplayFormats.DATE_NO_TIME));
    }

    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    public EARSSPost() {
    }

    // Parcelable
    public static final Creator<EARSSPost> CREATOR = new Creator<EARSSPost>() {
        @Override
        public EARSSPost createFromParcel(Parcel source) {
            return new EARSSPost(source);
        }

        @Override
        public EARSSPost[] newArray(int size) {
            return new EARSSPost[size];
        }
    };

    //desirializing
    private EARSSPost(Parcel in){
        super(in);
        // The read order must mirror writeToParcel; author comes before summary even though the
        // fields are declared the other way round.
        this.author = in.readString();
        this.summary = in.readString();
        this.hardlink = in.readString();
        this.id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out,flags);
        out.writeString(this.author);
        out.writeString(this.summary);
        out.writeString(this.hardlink);
        out.writeString(this.id);
    }

}
