/*
 * Builds a content object from one trait, taking the widget and trait IDs and using the value of
 * the attribute named "HTML" as its description.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAHTMLItem extends EAObject {
    public EAHTMLItem()
    {
        super();
    }

    public EAHTMLItem(EATrait trait, String widgetID)
    {
        super();
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();
        for(EAAttribute attribute : attributes)
        {
            // The name match is exact and case-sensitive. If several attributes are named "HTML",
            // the last one wins; if none is, the description stays unset. Each attribute name must
            // be non-null, because equals is called on it.
            if(attribute.getAttributeName().equals("HTML"))
            {
                setObjectDescription(attribute.getAttributeValue());
            }
        }
    }

    public static final Parcelable.Creator<EAHTMLItem> CREATOR = new Parcelable.Creator<EAHTMLItem>() {
        public EAHTMLItem createFromParcel(Parcel in) {
            return new EAHTMLItem(in);
        }

        public EAHTMLItem[] newArray(int size) {
            return new EAHTMLItem[size];
        }
    };

    /**
     * Adds no fields of its own, so only the base object's data is read back.
     */
    private EAHTMLItem(Parcel in)
    {
        super(in);
    }
}
