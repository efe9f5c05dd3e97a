/*
 * Adapts a tweet to EAObject. created_at is parsed and reformatted into the description as date
 * and time, and setText turns HTML text into the plain object name. Parcelling writes the EAObject
 * fields first and then hard_link and name.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class EATweet extends EAObject {

    private String hard_link;
    private String name;

    public String getHard_link() {
        return hard_link;
    }

    public String getName() {
        return name;
    }

    @Override
    @JsonProperty("created_at")
    public void setObjectDescription (String objectDescription){
        Date date = EAUtils.getDateFromString(objectDescription);
        super.setObjectDescription(EAUtils.formatDate(date, EAUtils.PrettyDateDisplayFormats.DATE_TIME));
    }

    public void setHard_link(String hard_link) {
        this.hard_link = hard_link;
    }

    public void setName(String name) {
        this.name = name;
    }


    @SuppressWarnings("deprecation")
    public void setText (String objectName){
        // Entities and tags are resolved into plain text, so "x &lt;3" becomes "x <3" before it is
        // stored as the name.
        setObjectName(Html.fromHtml(objectName).toString());

    }

    public EATweet (){
    }

    //****************Parcelable Layer***************************


    public static final Creator<EATweet> CREATOR = new Creator<EATweet>() {
        @Override
        public EATweet createFromParcel(Parcel source) {
            return new EATweet(source);
        }

        @Override
        public EATweet[] newArray(int size) {
            return new EATweet[size];
        }
    };

    //desirializing
    private EATweet(Parcel in){
        // super(in) must run first to consume the base fields; hard_link and then name follow,
        // matching the write order.
        super(in);
        this.hard_link = in.readString();
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out,flags);
        out.writeString(this.hard_link);
        out.writeString(this.name);
    }
}
