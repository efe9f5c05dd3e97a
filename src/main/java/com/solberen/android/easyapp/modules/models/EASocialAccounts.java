/*
 * Holds the Facebook, Twitter, YouTube and Instagram account settings of one widget trait, filled
 * either from the trait's named attributes or from a Parcel. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them, after the base fields. The Facebook
 * account type travels as its enum name, with an empty string standing for null.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * Facebook, Twitter, Youtube and Instagram accounts
 */
public class EASocialAccounts extends EAObject {

    String fbAccountName;
    /**
     * Stays null unless the trait carries a Facebook Account Type attribute whose value is exactly
     * User or Page.
     */
    EASocialAccount.FacebookAccountType fbAccountType;
    String twitterAccountName;

    // youtube login accounts need also the API Key in the settings
    String youtubeAccountName;
    // Instagram userName
    String instagramUserName;

    public EASocialAccounts() {
    }

    public EASocialAccounts(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Attribute names are matched case-sensitively except the Instagram one, and if a name
        // repeats, the last value wins.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Facebook Page URL")) {
                fbAccountName = attr.getAttributeValue();
            } else if (attr.getAttributeName().equals("Facebook Account Type")) {
                if (attr.getAttributeValue().equals("User")) {
                    fbAccountType = EASocialAccount.FacebookAccountType.USER;
                } else if (attr.getAttributeValue().equals("Page")) {
                    fbAccountType = EASocialAccount.FacebookAccountType.PAGE;
                }
            } else if (attr.getAttributeName().equals("Twitter Handle")) {
                twitterAccountName = attr.getAttributeValue();
            } else if (attr.getAttributeName().equals("YouTube Username")) {
                youtubeAccountName = attr.getAttributeValue();
            } else if (attr.getAttributeName().equalsIgnoreCase("instagram_username")) {
                instagramUserName = attr.getAttributeValue();
            }
        }
    }

    private EASocialAccounts(Parcel in) {
        super(in);
        fbAccountName = in.readString();
        try {
            // The empty string written for a null type makes valueOf throw
            // IllegalArgumentException, which is caught to restore null; a stored name such as
            // PAGE maps back to the PAGE constant.
            fbAccountType = EASocialAccount.FacebookAccountType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            fbAccountType = null;
        }
        twitterAccountName = in.readString();
        youtubeAccountName = in.readString();
        instagramUserName = in.readString();
    }

    public String getFbAccountName() {
        return fbAccountName;
    }

    public EASocialAccount.FacebookAccountType getFbAccoutType() {
        return fbAccountType;
    }

    public String getTwitterAccountName() {
        return twitterAccountName;
    }

    /**
     * Returns the value stored from the YouTube Username attribute.
     */
    public String getYouTubeChannelID() {
        return youtubeAccountName;
    }

    public String getInstagramUserName(){
        return instagramUserName;
    }

    public void setFbAccountName(String fbAccountName) {
        this.fbAccountName = fbAccountName;
    }

    public void setFbAccountType(EASocialAccount.FacebookAccountType fbAccoutType) {
        this.fbAccountType = fbAccoutType;
    }

    public void setTwitterAccountName(String twitterAccoutName) {
        this.twitterAccountName = twitterAccoutName;
    }

    public static final Parcelable.Creator<EASocialAccounts> CREATOR = new Parcelable.Creator<EASocialAccounts>() {
        public EASocialAccounts createFromParcel(Parcel source) {
            return new EASocialAccounts(source);
        }

        public EASocialAccounts[] newArray(int size) {
            return new EASocialAccounts[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base fields go first so they line up with super(in) in the Parcel constructor, and the
        // five writes below must keep the same order as the reads there.
        super.writeToParcel(out, flags);
        out.writeString(fbAccountName);
        // An empty string is written for null instead of null itself, so the reader recovers the
        // missing case through the failed valueOf.
        out.writeString(fbAccountType == null ? "" : fbAccountType.name());
        out.writeString(twitterAccountName);
        out.writeString(youtubeAccountName);
        out.writeString(instagramUserName);
    }
}
