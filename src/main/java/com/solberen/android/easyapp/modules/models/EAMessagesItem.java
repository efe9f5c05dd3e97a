/*
 * Builds a message entry either from a widget trait or from a Parcel. The trait constructor copies
 * the widget ID and the trait's IDs, then scans the trait's attributes and maps "Message Title" to
 * the object name and "Message Description" to the description. The parcel path leaves all reading
 * to EAObject.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAMessagesItem extends EAObject {
    /**
     * Android finds this public static CREATOR by name when it unparcels an EAMessagesItem.
     */
    public static final Parcelable.Creator<EAMessagesItem> CREATOR = new Parcelable.Creator<EAMessagesItem>() {
        @Override
        public EAMessagesItem createFromParcel(Parcel source) {
            return new EAMessagesItem(source);
        }

        @Override
        public EAMessagesItem[] newArray(int size) {
            return new EAMessagesItem[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAMessagesItem() {

        super();
    }

    /**
     * Constructor.
     *
     * @param trait the trait to base this Message on
     */
    public EAMessagesItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // Set the title and description
        for (EAAttribute attribute : trait.getAttributes()) {
            // Names must match exactly, case included. Other attributes are ignored, and a
            // repeated name overwrites the earlier value.
            if (attribute.getAttributeName().equals("Message Title")) {
                setObjectName(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Message Description")) {
                setObjectDescription(attribute.getAttributeValue());
            }
        }
    }

    /**
     * This constructor is reached only through CREATOR and restores just what the EAObject parcel
     * constructor reads.
     */
    private EAMessagesItem(Parcel in) {
        super(in);
    }
}
