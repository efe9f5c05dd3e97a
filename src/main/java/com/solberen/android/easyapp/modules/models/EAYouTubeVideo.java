/*
 * Maps a YouTube playlist video from the API proxy's JSON onto the shared EAObject fields through
 * Jackson-annotated setters, and sends it through a Parcel. "video_id" fills its own field,
 * "title" and "description" fill the inherited name and description, and "thumbnail" fills both
 * image URLs. The Parcel constructor and writeToParcel must keep the same order: superclass state
 * first, then videoId.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.solberen.android.easyapp.base.models.EAObject;

/**
 * A video of a YouTube playlist, as returned by the API proxy
 */
public class EAYouTubeVideo extends EAObject {
    private String videoId;

    public EAYouTubeVideo() {
    }

    public String getVideoId() {
        return videoId;
    }

    @JsonProperty("video_id")
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    @JsonProperty("title")
    public void setObjectName(String objectName) {
        super.setObjectName(objectName);
    }

    @Override
    @JsonProperty("description")
    public void setObjectDescription(String objectDescription) {
        super.setObjectDescription(objectDescription);
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(String thumbnail) {
        // One thumbnail URL serves as both the full image and the thumbnail, so screens asking for
        // either get the same picture.
        super.setImageURL(thumbnail);
        super.setImageThumbnailURL(thumbnail);
    }

    //****************Parcelable Layer***************************

    public static final Parcelable.Creator<EAYouTubeVideo> CREATOR = new Parcelable.Creator<EAYouTubeVideo>() {
        @Override
        public EAYouTubeVideo createFromParcel(Parcel source) {
            return new EAYouTubeVideo(source);
        }

        @Override
        public EAYouTubeVideo[] newArray(int size) {
            return new EAYouTubeVideo[size];
        }
    };

    private EAYouTubeVideo(Parcel in) {
        super(in);
        // Read only after super(in) has consumed the inherited fields, in the same order that
        // writeToParcel writes them.
        this.videoId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the superclass fields so the Parcel constructor reads it back last.
        out.writeString(this.videoId);
    }
}
