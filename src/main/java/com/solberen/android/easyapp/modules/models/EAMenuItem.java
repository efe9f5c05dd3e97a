/*
 * Represents one menu entry built from a trait's attributes. "Name", "Description" and "Image" go
 * to the base object's name, description, and image and thumbnail URLs, and "Price" goes to a
 * price string kept here. It parcels the base data and then the price. Its readChildren decodes a
 * typed list with this class's CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAMenuItem extends EAObject implements EAParcelable {
    /**
     * Kept as text just as the attribute supplies it, with no parsing; it is null when there is no
     * "Price" attribute.
     */
    private String price;
    public String getPrice()
    {
        return price;
    }
    public void setPrice(String price)
    {
        this.price = price;
    }

    public EAMenuItem()
    {
        super();
    }

    public EAMenuItem(EATrait trait, String widgetID)
    {
        super();
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();
        for(EAAttribute attribute : attributes)
        {
            // Names are compared exactly and case-sensitively, so unknown names are ignored and a
            // repeated name keeps its last value. Attribute names must be non-null.
            if(attribute.getAttributeName().equals("Name"))
            {
                setObjectName(attribute.getAttributeValue());
            }
            else if(attribute.getAttributeName().equals("Description"))
            {
                setObjectDescription(attribute.getAttributeValue());

            }
            else if(attribute.getAttributeName().equals("Image"))
            {
                setImageURL(attribute.getAttributeValue());
                // The thumbnail URL comes from the "Image" attribute's getThumbnail, not from a
                // separate attribute.
                setImageThumbnailURL(attribute.getThumbnail());

            }
            else if(attribute.getAttributeName().equals("Price"))
            {
                price = attribute.getAttributeValue();
            }
        }
    }

    public static final Parcelable.Creator<EAMenuItem> CREATOR = new Parcelable.Creator<EAMenuItem>() {
        public EAMenuItem createFromParcel(Parcel in) {
            return new EAMenuItem(in);
        }

        public EAMenuItem[] newArray(int size) {
            return new EAMenuItem[size];
        }
    };

    private EAMenuItem(Parcel in)
    {
        // The base data must be read before the price, mirroring writeToParcel, which writes the
        // price last.
        super(in);

        price = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        super.writeToParcel(out, flags);

        // Written after all the base fields; the Parcel constructor reads it in that same place.
        out.writeString(price);
    }

    @Override
    public ArrayList<EAMenuItem> readChildren(Parcel in) {
        // Starts empty and is filled by readTypedList, which rebuilds every entry with this
        // class's CREATOR, so each item gets its price back.
        ArrayList<EAMenuItem> theChildren = new ArrayList<EAMenuItem>();
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
