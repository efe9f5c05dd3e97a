/*
 * Holds a single link taken from one widget trait: only the URL attribute is read, and it is
 * stored in the object description field.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * Ticket Biscuit Item Model Object
 */
public class EATicketBiscuitItem extends EAObject {

    public EATicketBiscuitItem() {
    }

    public EATicketBiscuitItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // With several URL attributes the last one wins, and with none the description is left
        // unset.
        for (EAAttribute attr : trait.getAttributes()) {
            if (attr.getAttributeName().equals("URL")) {
                setObjectDescription(attr.getAttributeValue());
            }
        }
    }

    private EATicketBiscuitItem(Parcel in) {
        // Reads just the base fields, matching the inherited writeToParcel, since no extra state
        // exists here.
        super(in);
    }

    public static final Parcelable.Creator<EATicketBiscuitItem> CREATOR = new Parcelable.Creator<EATicketBiscuitItem>() {
        public EATicketBiscuitItem createFromParcel(Parcel source) {
            return new EATicketBiscuitItem(source);
        }

        public EATicketBiscuitItem[] newArray(int size) {
            return new EATicketBiscuitItem[size];
        }
    };

}
