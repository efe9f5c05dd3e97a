package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * Represents a Practice Areas category holding {@link EAPracticeAreasItem}s.
 */

public class EAPracticeAreasCategory extends EAObject {

    /**
     * Creator for EAPracticeAreasCategory objects.
     */

    public static final Parcelable.Creator<EAPracticeAreasCategory> CREATOR = new Parcelable.Creator<EAPracticeAreasCategory>() {
        @Override
        public EAPracticeAreasCategory createFromParcel(Parcel source) {
            return new EAPracticeAreasCategory(source);
        }

        @Override
        public EAPracticeAreasCategory[] newArray(int size) {
            return new EAPracticeAreasCategory[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAPracticeAreasCategory() {
        super();
    }

    /**
     * Constructor for getting a Practice Areas Category from a set of traits.
     *
     * @param trait A trait to parse.
     */
    public EAPracticeAreasCategory(EATrait trait, String widgetID) {
        //creates practice areas category object
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        for (EAAttribute attribute : trait.getAttributes()) {
            // If this is the Category name
            if (attribute.getAttributeName().equals("Category Name")) {
                setObjectName(attribute.getAttributeValue());
            }
        }

        //Add all the items in the practice areas category
        ArrayList<EAPracticeAreasItem> practiceAreasItems = new ArrayList<>();

        // Loop through the traits provided, and create new EAPracticeAreasItem objects
        for (EATrait practiceAreaTrait : trait.getTraits()) {
            practiceAreasItems.add(new EAPracticeAreasItem(practiceAreaTrait, getWidgetID()));
        }

        //store the items in the object
        setChildren(practiceAreasItems);
        setChildrenClassName(EAPracticeAreasItem.class.getName());
    }

    /**
     * Constructor for getting a {@link EAPracticeAreasCategory} from a {@link Parcel}
     *
     * @param in The {@link Parcel} to get information from.
     */
    private EAPracticeAreasCategory(Parcel in) {
        super(in);
    }

}
