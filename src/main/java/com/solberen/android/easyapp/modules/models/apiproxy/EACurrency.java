/*
 * Holds a currency's symbol, designator, precision and location, filled from JSON keys of the same
 * names through the annotated setters and passed between Android components as a Parcelable. The
 * private Parcel constructor reads the four fields in exactly the order writeToParcel writes them,
 * so the two must change together; EAStore embeds this object inside its own parcel.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EACurrency implements Parcelable{

    private String symbol;
    private String designator;
    private int precision;
    private String location;

    public String getSymbol() {
        return symbol;
    }

    @JsonProperty("symbol")
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getDesignator() {
        return designator;
    }

    @JsonProperty("designator")
    public void setDesignator(String designator) {
        this.designator = designator;
    }

    public int getPrecision() {
        return precision;
    }

    @JsonProperty("precision")
    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public String getLocation() {
        return location;
    }

    @JsonProperty("location")
    public void setLocation(String location) {
        this.location = location;
    }


    //  ********* Parcelable Layer ***********
    public static final Creator<EACurrency> CREATOR = new Creator<EACurrency>() {
        @Override
        public EACurrency createFromParcel(Parcel source) {
            return new EACurrency(source);
        }

        @Override
        public EACurrency[] newArray(int size) {
            return new EACurrency[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because only strings and
        // an int are written.
        return 0;
    }

    public EACurrency(){
    }

    //desirializing
    private EACurrency(Parcel in){
        this.symbol = in.readString();
        this.designator = in.readString();
        // precision sits between the two strings in the parcel; reading it out of place would
        // shift every later value.
        this.precision = in.readInt();
        this.location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.symbol);
        out.writeString(this.designator);
        out.writeInt(this.precision);
        out.writeString(this.location);
    }
}
