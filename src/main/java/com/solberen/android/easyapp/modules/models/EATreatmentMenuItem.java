/*
 * Represents one treatment menu entry with a name, a description, an image and a price kept as
 * text, built from a trait's attributes or from a Parcel. The price is the one field beyond the
 * base object, so it is written after the base fields and read back from the same position.
 * readChildren lets a parcel carry a typed list of these entries.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EATreatmentMenuItem extends EAObject implements EAParcelable {

    /**
     * Kept as the raw attribute string with no numeric parsing, so any currency text passes
     * through unchanged; it is null if no Price attribute was present.
     */
    private String price;

    public EATreatmentMenuItem() {
    }

    public EATreatmentMenuItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("Name")) {
                setObjectName(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Description")) {
                setObjectDescription(attr.getAttributeValue());
            } else if (attr.getAttributeName().equals("Image")) {
                setImageURL(attr.getAttributeValue());
                setImageThumbnailURL(attr.getThumbnail());
            } else if (attr.getAttributeName().equals("Price")) {
                this.price = attr.getAttributeValue();
            }
        }
    }

    protected EATreatmentMenuItem(Parcel in) {
        super(in);
        // Must come after super(in), because writeToParcel appends the price after the base
        // fields.
        this.price = in.readString();
    }

    public static final Parcelable.Creator<EATreatmentMenuItem> CREATOR = new Parcelable.Creator<EATreatmentMenuItem>() {
        public EATreatmentMenuItem createFromParcel(Parcel source) {
            return new EATreatmentMenuItem(source);
        }

        public EATreatmentMenuItem[] newArray(int size) {
            return new EATreatmentMenuItem[size];
        }
    };

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(this.price);
    }

    @Override
    public ArrayList<EATreatmentMenuItem> readChildren(Parcel in) {
        ArrayList<EATreatmentMenuItem> theChildren = new ArrayList<>();
        // Each element is rebuilt by the protected Parcel constructor, including its price.
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
