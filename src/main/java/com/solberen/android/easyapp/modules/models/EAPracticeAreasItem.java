package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * This class represents the items inside a {@link EAPracticeAreasCategory}.
 */

public class EAPracticeAreasItem extends EAObject implements EAParcelable {

    /**
     * Creator for {@code EAPracticeAreasItem} objects.
     */

    public static final Parcelable.Creator<EAPracticeAreasItem> CREATOR = new Parcelable.Creator<EAPracticeAreasItem>() {
        @Override
        public EAPracticeAreasItem createFromParcel(Parcel source) {
            return new EAPracticeAreasItem(source);
        }

        @Override
        public EAPracticeAreasItem[] newArray(int size) {
            return new EAPracticeAreasItem[size];
        }
    };
    private String price;

    /**
     * Default constructor.
     */
    public EAPracticeAreasItem() {

        super();
    }

    /**
     * Constructor for getting a Practice Areas Item from a set of traits.
     *
     * @param trait A trait to parse.
     */
    public EAPracticeAreasItem(EATrait trait, String widgetID) {
        //sets object
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        setChildrenClassName(getClass().getName());

        for (EAAttribute attribute : trait.getAttributes()) {
            // If this is a name for the item
            if (attribute.getAttributeName().equals("Name")) {
                setObjectName(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Description")) {
                // store the description
                setObjectDescription(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Image")) {
                // set the url and thumbnail of the image
                setImageURL(attribute.getAttributeValue());
                setImageThumbnailURL(attribute.getThumbnail());
            } else if (attribute.getAttributeName().equals("Price")) {
                setPrice(attribute.getAttributeValue());
            }
        }
    }

    /**
     * Constructor.
     *
     * @param in the parcel to create from
     */
    private EAPracticeAreasItem(Parcel in) {
        super(in);

        // Data specific to this object
        price = in.readString();
    }

    public String getPrice() {
        return price;
    }

    /**
     * Method to read the children from this parcelable.
     * Returns the EAPracticeAreasItem children read from this parcelable.
     *
     * @see EAParcelable#readChildren(Parcel)
     */
    @Override
    public ArrayList<EAPracticeAreasItem> readChildren(Parcel in) {
        ArrayList<EAPracticeAreasItem> theChildren = new ArrayList<>();
        in.readTypedList(theChildren, EAPracticeAreasItem.CREATOR);

        return theChildren;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Converts object to a parcel.
     *
     * @param out   The parcel to convert to
     * @param flags For writing the parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write the Parent's info
        super.writeToParcel(out, flags);

        // Now write the set information for this one
        out.writeString(price);
    }

}
