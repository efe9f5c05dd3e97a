package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * This class represents the items inside a {@link EAPhoneBookCategory}.
 */

public class EAPhoneBookItem extends EAObject implements EAParcelable {


    public static final Parcelable.Creator<EAPhoneBookItem> CREATOR = new Parcelable.Creator<EAPhoneBookItem>() {
        @Override
        public EAPhoneBookItem createFromParcel(Parcel source) {
            return new EAPhoneBookItem(source);
        }

        @Override
        public EAPhoneBookItem[] newArray(int size) {
            return new EAPhoneBookItem[size];
        }
    };
    private String entryNumber;

    /**
     * Default constructor.
     */
    public EAPhoneBookItem() {

        super();
    }

    /**
     * Constructor.
     *
     * @param trait the trait to base this Phone Book Item on
     */
    public EAPhoneBookItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // Set the name and phone number
        for (EAAttribute attribute : trait.getAttributes()) {
            if (attribute.getAttributeName().equals("Name")) {
                setObjectName(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Phone")) {
                entryNumber = attribute.getAttributeValue();
            }
        }
    }

    /**
     * Constructor.
     *
     * @param in the parcel to create from
     */
    private EAPhoneBookItem(Parcel in) {
        super(in);
        entryNumber = in.readString();
    }

    public String getEntryNumber() {
        return entryNumber;
    }

    /**
     * @see EAParcelable#readChildren(Parcel)
     */
    @Override
    public ArrayList<EAPhoneBookItem> readChildren(Parcel in) {
        ArrayList<EAPhoneBookItem> theChildren = new ArrayList<>();
        in.readTypedList(theChildren, EAPhoneBookItem.CREATOR);

        return theChildren;
    }

    /**
     * Sets this item's entry number.
     *
     * @param entryNumber this item's entry number
     */
    public void setEntryNumber(String entryNumber) {
        this.entryNumber = entryNumber;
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

        // Store the Entry Number info for this one
        out.writeString(entryNumber);
    }

}
