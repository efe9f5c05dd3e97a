/*
 * Builds a location entry from one trait's attributes. It maps "Location Name" to the object name,
 * "URL" to the description, and "Location Image" to the image and thumbnail URLs. It adds no
 * fields of its own, so parcelling uses only the base object's data.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAMavnItem extends EAObject {
    public EAMavnItem()
    {
        super();
    }

    public EAMavnItem(EATrait trait, String widgetID)
    {
        super();
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();
        for(EAAttribute attribute : attributes)
        {
            // Matches are exact and case-sensitive, and other names are skipped. For a repeated
            // name the last value wins, and attribute names must be non-null.
            if(attribute.getAttributeName().equals("Location Name"))
            {
                setObjectName(attribute.getAttributeValue());
            }
            else if(attribute.getAttributeName().equals("URL"))
            {
                setObjectDescription(attribute.getAttributeValue());
            }
            else if(attribute.getAttributeName().equals("Location Image"))
            {
                // The full image comes from the attribute value and the thumbnail from the same
                // attribute's getThumbnail.
                setImageURL(attribute.getAttributeValue());
                setImageThumbnailURL(attribute.getThumbnail());

            }
        }
    }

    public static final Parcelable.Creator<EAMavnItem> CREATOR = new Parcelable.Creator<EAMavnItem>() {
        public EAMavnItem createFromParcel(Parcel in) {
            return new EAMavnItem(in);
        }

        public EAMavnItem[] newArray(int size) {
            return new EAMavnItem[size];
        }
    };

    /**
     * Only the base object's fields are read, matching the inherited writeToParcel.
     */
    private EAMavnItem(Parcel in)
    {
        super(in);
    }
}
