/*
 * Parcelable agenda entry built from one widget trait. Title, Description and Image attributes
 * fill the base name, description and image fields, and a Time Range attribute fills the one added
 * field. The time range is written after the base state and read back in the same order by the
 * private Parcel constructor. Through EAParcelable, readChildren rebuilds a list of EAAgendaItem
 * from a parcel using this class's CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAAgendaItem extends EAObject implements EAParcelable {

    private String timeRange;

    public EAAgendaItem() {
        super();

    }

    public EAAgendaItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        // Records the runtime class name of this object; for a subclass this would be the
        // subclass's name rather than EAAgendaItem.
        setChildrenClassName(this.getClass().getName());

        // Matching is exact and case-sensitive, and other attribute names are ignored. When a name
        // repeats, the later value overwrites the earlier one.
        for (EAAttribute theAttribute: theTrait.getAttributes()) {
            if (theAttribute.getAttributeName().equals("Title")) {
                setObjectName(theAttribute.getAttributeValue());
            } else if (theAttribute.getAttributeName().equals("Description")) {
                setObjectDescription(theAttribute.getAttributeValue());
            } else if (theAttribute.getAttributeName().equals("Image")) {
                // Both the full URL and the thumbnail URL come from the same Image attribute.
                setImageURL(theAttribute.getAttributeValue());
                setImageThumbnailURL(theAttribute.getThumbnail());
            } else if (theAttribute.getAttributeName().equals("Time Range")) {
                // Stored as the raw attribute text; nothing here parses the range.
                timeRange = theAttribute.getAttributeValue();
            }
        }
    }

    //Setter

    public void setTimeRange(String itemTime) {
        timeRange = itemTime;
    }

    //Getter

    public String getTimeRange() {
        return timeRange;
    }

    //Parcelable methods
    public static final Parcelable.Creator<EAAgendaItem> CREATOR =  new Parcelable.Creator<EAAgendaItem>() {
        @Override
        public EAAgendaItem createFromParcel(Parcel source) {
            return new EAAgendaItem(source);
        }

        @Override
        public EAAgendaItem[] newArray(int size) {
            return new EAAgendaItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must follow the base write, because the Parcel constructor reads the base state first
        // and timeRange last.
        dest.writeString(timeRange);
    }

    private EAAgendaItem(Parcel in) {
        super(in);
        timeRange = in.readString();
    }

    @Override
    public ArrayList<EAAgendaItem> readChildren(Parcel in) {
        ArrayList<EAAgendaItem> theChildObject = new ArrayList<>();
        in.readTypedList(theChildObject,EAAgendaItem.CREATOR);
        return theChildObject;
    }
}
