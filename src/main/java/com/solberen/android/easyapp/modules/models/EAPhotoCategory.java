package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * This class represents a category for photos in the {@link EAPhotoModule}.
 */

public class EAPhotoCategory extends EAObject {


    public static final Parcelable.Creator<EAPhotoCategory> CREATOR = new Parcelable.Creator<EAPhotoCategory>() {
        @Override
        public EAPhotoCategory createFromParcel(Parcel source) {
            return new EAPhotoCategory(source);
        }

        @Override
        public EAPhotoCategory[] newArray(int size) {
            return new EAPhotoCategory[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAPhotoCategory() {
        super();
    }

    /**
     * Constructor for getting a Photo Category from a set of traits.
     *
     * @param trait A trait to parse.
     */
    public EAPhotoCategory(EATrait trait, String widgetID) {
        //creates photo category object
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        for (EAAttribute attribute : trait.getAttributes()) {
            // If this is the Category name
            if (attribute.getAttributeName().equals("Category Name")) {
                setObjectName(attribute.getAttributeValue());
            }
        }

        //Add all the photos in the photo category
        ArrayList<EAPhotoItem> photos = new ArrayList<>();

        // Loop through the traits provided, and create new EAPhotoItem objects
        for (EATrait photoTrait : trait.getTraits()) {
            // Transform into Photos
            photos.add(new EAPhotoItem(photoTrait, getWidgetID()));
        }

        //store the photos in the object
        setChildren(photos);
        setChildrenClassName(EAPhotoItem.class.getName());
    }

    /**
     * Constructor for getting a Photo Category from a Parcel.
     *
     * @param in the parcel provided.
     */
    private EAPhotoCategory(Parcel in) {
        super(in);
    }

}
