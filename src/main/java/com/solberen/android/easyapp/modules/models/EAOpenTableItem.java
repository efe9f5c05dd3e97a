package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * Represents a location of an {@link EAOpenTableModule}.
 */

public class EAOpenTableItem extends EAObject {

    /**
     * Creator for EAOpenTableItem objects.
     */

    public static final Parcelable.Creator<EAOpenTableItem> CREATOR = new Parcelable.Creator<EAOpenTableItem>() {
        @Override
        public EAOpenTableItem createFromParcel(Parcel source) {
            return new EAOpenTableItem(source);
        }

        @Override
        public EAOpenTableItem[] newArray(int size) {
            return new EAOpenTableItem[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAOpenTableItem() {
        super();
    }

    /**
     * Constructor for getting a location from a set of traits.
     *
     * @param trait A trait to parse.
     */
    public EAOpenTableItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // Set the title, the URL as description, and the image
        for (EAAttribute attribute : trait.getAttributes()) {
            if (attribute.getAttributeName().equals("Location Name")) {
                setObjectName(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("URL")) {
                setObjectDescription(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Location Image")) {
                setImageURL(attribute.getAttributeValue());
                setImageThumbnailURL(attribute.getThumbnail());
            }
        }
    }

    /**
     * Constructor for getting a {@link EAOpenTableItem} from a {@link Parcel}
     *
     * @param in The Parcel
     */
    private EAOpenTableItem(Parcel in) {
        super(in);
    }

}
