/*
 * One social network account shown as a row: the constructor turns the network type into the row's
 * name and bundled icon path and puts the account name in its description. It round-trips through
 * a Parcel after EAObject's fields, writing each enum by its name.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;

/**
 * A single Facebook, Instagram, Twitter or YouTube account, shown as one row of the social module
 */
public class EASocialAccount extends EAObject {

    public enum SocialNetworkType {
        /**
         * Constant names are written into parcels and read back with valueOf, so a renamed
         * constant makes a parcel written under the old name restore null.
         */
        FACEBOOK, INSTAGRAM, TWTTER, YOUTUBE
    }

    public enum FacebookAccountType {
        USER, PAGE
    }

    private String accountName;
    private SocialNetworkType accountType;
    private FacebookAccountType fbAccountType;

    public EASocialAccount(String accountName, String widgetID, SocialNetworkType type, FacebookAccountType fbType) {
        super();
        this.accountName = accountName;
        this.accountType = type;
        this.fbAccountType = fbType;
        setWidgetID(widgetID);

        // The row shows the network (with its bundled icon) and the account as its detail text
        switch (type) {
            case FACEBOOK:
                setObjectName("Facebook");
                setImageThumbnailURL("icons/facebook.png");
                break;

            case INSTAGRAM:
                setObjectName("Instagram");
                setImageThumbnailURL("icons/instagram.png");
                break;

            case TWTTER:
                setObjectName("Twitter");
                setImageThumbnailURL("icons/twitter.png");
                break;

            case YOUTUBE:
                setObjectName("YouTube");
                setImageThumbnailURL("icons/youtube.png");
                break;

            default:
                break;
        }
        // Set after the switch, so the description is the account name for every type.
        setObjectDescription(accountName);
    }

    public String getAccountName() {
        return accountName;
    }

    public SocialNetworkType getAccountType() {
        return accountType;
    }

    public static final Parcelable.Creator<EASocialAccount> CREATOR = new Parcelable.Creator<EASocialAccount>() {
        public EASocialAccount createFromParcel(Parcel source) {
            return new EASocialAccount(source);
        }

        public EASocialAccount[] newArray(int size) {
            return new EASocialAccount[size];
        }
    };

    /**
     * Reads in writeToParcel's order: EAObject's fields, account name, network type, Facebook
     * type.
     */
    private EASocialAccount(Parcel in) {
        super(in);
        accountName = in.readString();
        // A null type is written as "", for which valueOf throws IllegalArgumentException;
        // catching it restores null, so a missing type survives the round trip.
        try {
            accountType = SocialNetworkType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            accountType = null;
        }
        try {
            fbAccountType = FacebookAccountType.valueOf(in.readString());
        } catch (IllegalArgumentException e) {
            fbAccountType = null;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(accountName);
        // Enums go out by name, with "" standing for null.
        out.writeString(accountType == null ? "" : accountType.name());
        out.writeString(fbAccountType == null ? "" : fbAccountType.name());
    }
}
