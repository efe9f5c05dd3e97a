/*
 * Holds a store's settings read from JSON: a cart URL, a javascript string, a hardlink, number
 * separators and a nested EACurrency. It travels between components as a Parcelable, writing the
 * five strings and then the currency. The private constructor reads them back in that same order,
 * so a change to either side must be made to both.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EAStore implements Parcelable{

    private String cartUrl;
    private String javascript;
    private String hardlink;
    private String thousands_seperator;
    private String decimal_mark;
    private EACurrency currency;

    private static final String PERIOD = ".";

    @JsonProperty("cart_url")
    public void setCartUrl(String cartUrl) {
        this.cartUrl = cartUrl;
    }

    public String getCartUrl() {
        return cartUrl;
    }

    @JsonProperty("javascript")
    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public String getJavascript() {
        return javascript;
    }

    @JsonProperty("hardlink")
    public void setHardlink(String hardlink) {
        this.hardlink = hardlink;
    }

    public String getHardlink() {
        return hardlink;
    }

    @JsonProperty("currency")
    public void setCurrency(EACurrency currency) {
        this.currency = currency;
    }

    /**
     * The annotation uses the spelling separator while the method and field keep seperator, so the
     * JSON key differs from the Java name.
     */
    @JsonProperty("thousands_separator")
    public void setThousands_seperator(String thousands_seperator) {
        this.thousands_seperator = thousands_seperator;
    }

    public String getThousands_seperator() {
        return thousands_seperator;
    }

    @JsonProperty("decimal_mark")
    public void setDecimal_mark(String decimal_mark) {
        this.decimal_mark = decimal_mark;
    }

    public String getDecimal_mark() {
        return decimal_mark;
    }

    public EACurrency getCurrency() {
        return currency;
    }

    //  ********* Parcelable Layer ***********
    public static final Creator<EAStore> CREATOR = new Creator<EAStore>() {
        @Override
        public EAStore createFromParcel(Parcel source) {
            return new EAStore(source);
        }

        @Override
        public EAStore[] newArray(int size) {
            return new EAStore[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags no file descriptors among the parcelled values.
        return 0;
    }

    /**
     * Starts with every field null until the setters fill them.
     */
    public EAStore(){
    }

    //desirializing
    private EAStore(Parcel in){
        this.cartUrl = in.readString();
        this.javascript = in.readString();
        this.hardlink = in.readString();
        this.thousands_seperator = in.readString();
        this.decimal_mark = in.readString();
        // currency is written last with writeParcelable, so it is read last here, using
        // EACurrency's class loader to locate the class.
        this.currency = in.readParcelable(EACurrency.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.cartUrl);
        out.writeString(this.javascript);
        out.writeString(this.hardlink);
        out.writeString(this.thousands_seperator);
        out.writeString(this.decimal_mark);
        out.writeParcelable(this.currency, 0);
    }

}
