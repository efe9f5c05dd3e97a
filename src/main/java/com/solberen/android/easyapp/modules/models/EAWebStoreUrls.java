/*
 * Holds a cart URL and a store URL. Jackson fills them from the JSON keys "cart_url" and
 * "store_url" through the annotated setters. The class is also Parcelable, writing the cart URL
 * before the store URL and reading them back in that order.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EAWebStoreUrls implements Parcelable {

    private String cartUrl;
    private String storeUrl;

    /**
     * The annotation on the setter maps the JSON key "cart_url" to this field during
     * deserialization.
     */
    @JsonProperty("cart_url")
    public void setCartUrl(String cartUrl)
    {
        this.cartUrl = cartUrl;
    }

    public String getCartUrl()
    {
        return this.cartUrl;
    }

    @JsonProperty("store_url")
    public void setStoreUrl(String storeUrl)
    {
        this.storeUrl = storeUrl;
    }

    public String getStoreUrl()
    {
        return this.storeUrl;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public EAWebStoreUrls() {}

    /**
     * The read order must match writeToParcel, which puts the cart URL first.
     */
    private EAWebStoreUrls(Parcel in)
    {
        this.cartUrl = in.readString();
        this.storeUrl = in.readString();
    }

    public static final Parcelable.Creator<EAWebStoreUrls> CREATOR = new Parcelable.Creator<EAWebStoreUrls>() {
        @Override
        public EAWebStoreUrls createFromParcel(Parcel source) {
            return new EAWebStoreUrls(source);
        }

        @Override
        public EAWebStoreUrls[] newArray(int size) {
            return new EAWebStoreUrls[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartUrl);
        dest.writeString(this.storeUrl);
    }
}
