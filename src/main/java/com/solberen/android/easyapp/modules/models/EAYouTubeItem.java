/*
 * Models one YouTube playlist from a trait: "Name" becomes the object name and the playlist-ID
 * attribute becomes the object description. It parcels entirely through the superclass.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAYouTubeItem extends EAObject {

    public EAYouTubeItem()
    {

    }

    public EAYouTubeItem(EATrait trait, String widgetId)
    {

        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());

        // "Name" is matched case-sensitively, while the playlist-ID key ignores case, so "youtube
        // playlist id" also matches. Other attributes are skipped.
        for (EAAttribute attribute: trait.getAttributes())
        {
            if (attribute.getAttributeName().equals("Name"))
            {
                this.setObjectName(attribute.getAttributeValue());
            }
            else if (attribute.getAttributeName().equalsIgnoreCase("YouTube Playlist Id"))
            {
                this.setObjectDescription(attribute.getAttributeValue());
            }

        }
    }

    public static final Parcelable.Creator<EAYouTubeItem> CREATOR = new Parcelable.Creator<EAYouTubeItem>() {
        public EAYouTubeItem createFromParcel(Parcel in) {
            return new EAYouTubeItem(in);
        }

        public EAYouTubeItem[] newArray(int size) {
            return new EAYouTubeItem[size];
        }
    };

    private EAYouTubeItem(Parcel in)
    {
        super(in);
    }
}
