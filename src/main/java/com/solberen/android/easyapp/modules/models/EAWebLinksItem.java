/*
 * Models one web link built from a trait, storing the "Title" attribute as the object name and the
 * "URL" attribute as the object description. It has no fields of its own, so parcelling goes
 * entirely through the superclass. readChildren rebuilds a list of this same type from a Parcel
 * using this class's CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAWebLinksItem extends EAObject implements EAParcelable {

    public EAWebLinksItem()
    {

    }

    public EAWebLinksItem(EATrait trait, String widgetId)
    {

        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());
        // Records this class's fully qualified name as the children class name on the object.
        this.setChildrenClassName(this.getClass().getName());

        // Names are matched exactly, so other attributes are ignored. A repeated name leaves its
        // last value in place.
        for (EAAttribute attribute: trait.getAttributes())
        {
            if (attribute.getAttributeName().equals("Title"))
            {
                this.setObjectName(attribute.getAttributeValue());
            }
            else if (attribute.getAttributeName().equals("URL"))
            {
                this.setObjectDescription(attribute.getAttributeValue());
            }

        }
    }

    public static final Parcelable.Creator<EAWebLinksItem> CREATOR = new Parcelable.Creator<EAWebLinksItem>() {
        public EAWebLinksItem createFromParcel(Parcel in) {
            return new EAWebLinksItem(in);
        }

        public EAWebLinksItem[] newArray(int size) {
            return new EAWebLinksItem[size];
        }
    };

    /**
     * The superclass read restores everything because this class adds no state.
     */
    private EAWebLinksItem(Parcel in)
    {
        super(in);
    }

    /**
     * The Parcel must hold a typed list written with EAWebLinksItem entries at the current
     * position. Each entry is rebuilt through CREATOR into a new list.
     */
    @Override
    public ArrayList<EAWebLinksItem> readChildren(Parcel in)
    {
        ArrayList<EAWebLinksItem> theChildren = new ArrayList<>();
        in.readTypedList(theChildren, EAWebLinksItem.CREATOR);
        return theChildren;
    }

}
