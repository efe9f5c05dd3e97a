/*
 * Models one website entry from a trait, storing only the "URL" attribute as the object
 * description. It parcels entirely through the superclass.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAWebsiteItem extends EAObject {

    public EAWebsiteItem()
    {
    }

    public EAWebsiteItem(EATrait trait, String widgetId)
    {

        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());

        // Only an exact "URL" name matches. Without one, the description is left as the superclass
        // set it.
        for (EAAttribute attribute: trait.getAttributes())
        {
            if (attribute.getAttributeName().equals("URL"))
            {
                this.setObjectDescription(attribute.getAttributeValue());
            }
        }
    }

    public static final Parcelable.Creator<EAWebsiteItem> CREATOR = new Parcelable.Creator<EAWebsiteItem>() {
        public EAWebsiteItem createFromParcel(Parcel in) {
            return new EAWebsiteItem(in);
        }

        public EAWebsiteItem[] newArray(int size) {
            return new EAWebsiteItem[size];
        }
    };

    /**
     * The superclass read restores all state because this class adds none.
     */
    private EAWebsiteItem(Parcel in)
    {
        super(in);
    }
}
