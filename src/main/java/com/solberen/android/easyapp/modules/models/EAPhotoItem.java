/*
 * Builds photo entries either from a widget trait or from a Parcel. The trait constructor maps
 * "Photo Title" to the object name, and an "Image" attribute supplies both the full image URL and
 * the thumbnail URL. It also fulfils EAParcelable by reading a list of photo items back from a
 * parcel through the same CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAPhotoItem extends EAObject implements EAParcelable {


    /**
     * This CREATOR is used both by Android's unparcelling and by readChildren to rebuild each list
     * element.
     */
    public static final Parcelable.Creator<EAPhotoItem> CREATOR = new Parcelable.Creator<EAPhotoItem>() {
        @Override
        public EAPhotoItem createFromParcel(Parcel source) {
            return new EAPhotoItem(source);
        }

        @Override
        public EAPhotoItem[] newArray(int size) {
            return new EAPhotoItem[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAPhotoItem() {
        super();
    }

    /**
     * Constructor for getting a Photo from a set of Traits.
     * @param trait A trait to parse.
     */
    public EAPhotoItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        for (EAAttribute attribute : trait.getAttributes()) {
            // Matching is exact and case-sensitive. A later attribute with the same name
            // overwrites the earlier value.
            if (attribute.getAttributeName().equals("Photo Title")) {
                setObjectName(attribute.getAttributeValue());
            } else if (attribute.getAttributeName().equals("Image")) {
                setImageURL(attribute.getAttributeValue());
                // The thumbnail comes from the same Image attribute's getThumbnail, not from a
                // separate attribute.
                setImageThumbnailURL(attribute.getThumbnail());
            }
        }
    }

    /**
     * Constructor for getting a Photo from a Parcel.
     * @param in the parcel provided.
     */
    private EAPhotoItem(Parcel in) {
        super(in);
    }

    /**
     * @see EAParcelable#readChildren(Parcel)
     */
    @Override
    public ArrayList<EAPhotoItem> readChildren(Parcel in) {
        ArrayList<EAPhotoItem> theChildren = new ArrayList<>();
        // The parcel must be positioned at a list written with writeTypedList. If it is not, the
        // items and every later read are misaligned.
        in.readTypedList(theChildren, CREATOR);

        return theChildren;
    }
}
