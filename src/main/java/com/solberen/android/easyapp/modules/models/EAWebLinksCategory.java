/*
 * Builds a web-links category from a trait, taking its name from the "Category Name" attribute and
 * turning each nested trait into a child link item under the same widget ID. CREATOR rebuilds
 * instances from a Parcel through the parent's parcel constructor.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAWebLinksCategory extends EAObject
{
    public EAWebLinksCategory() {

    }

    public EAWebLinksCategory(EATrait trait, String widgetId)
    {

        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());

        // The category name is stored as an attribute.
        for (EAAttribute attribute: trait.getAttributes())
        {
            // If several attributes match, the last one sets the name, because the loop never
            // breaks.
            if (attribute.getAttributeName().equals("Category Name"))
            {
                this.setObjectName(attribute.getAttributeValue());
            }
        }

        // Now convert all the website items of that given category into EAWebLinksItems
        // and set them as its children
        ArrayList<EAWebLinksItem> websiteItems = new ArrayList<>();
        for (EATrait websiteTrait: trait.getTraits())
        {
            // Relies on the widget ID set at the start of the constructor, so that assignment must
            // stay before this loop.
            EAWebLinksItem webLinksItem = new EAWebLinksItem(websiteTrait, this.getWidgetID());
            websiteItems.add(webLinksItem);
        }
        this.setChildren(websiteItems);
        this.setChildrenClassName(EAWebLinksItem.class.getName());


    }

    public static final Parcelable.Creator<EAWebLinksCategory> CREATOR = new Parcelable.Creator<EAWebLinksCategory>() {
        public EAWebLinksCategory createFromParcel(Parcel in) {
            return new EAWebLinksCategory(in);
        }

        public EAWebLinksCategory[] newArray(int size) {
            return new EAWebLinksCategory[size];
        }
    };

    /**
     * Reached only through CREATOR; all fields are read by the EAObject parcel constructor.
     */
    private EAWebLinksCategory(Parcel in)
    {
        super(in);
    }
}
