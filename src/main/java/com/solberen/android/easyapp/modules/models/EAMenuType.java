package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * This class represents a Menu Type holding Menu Categories.
 */

public class EAMenuType extends EAObject {

    /**
     * Creator for EAMenuType.
     */

    public static final Parcelable.Creator<EAMenuType> CREATOR = new Parcelable.Creator<EAMenuType>() {
        @Override
        public EAMenuType createFromParcel(Parcel source) {
            return new EAMenuType(source);
        }

        @Override
        public EAMenuType[] newArray(int size) {
            return new EAMenuType[size];
        }
    };

    /**
     * Default constructor so other classes can access the parser.
     */
    public EAMenuType() {
    }

    /**
     * Constructor for parsing through a set of traits.
     *
     * @param trait    The Menu Type trait; its child traits become {@link EAMenuCategory} children.
     * @param widgetID The ID of the owning widget.
     */
    public EAMenuType(EATrait trait, String widgetID) {
        setHideDetailText(true);

        // Set the Widget ID in this object... pass that along to the children
        setWidgetID(widgetID);

        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());


        // Figure out the name of the Type
        for (EAAttribute attribute : trait.getAttributes()) {
            // The name match is case-sensitive. If several attributes match, the last one wins; if
            // none match, the object name stays unset.
            if (attribute.getAttributeName().equals("Menu Type Name")) {
                setObjectName(attribute.getAttributeValue());
            }
        }

        // Now set the categories
        for (EATrait childTrait : trait.getTraits()) {
            // This loop only finds out whether any "Menu Category" child exists. The inner loop
            // then rescans all children, keeping only categories, and the break ends the outer
            // loop. With no match, the children and the children class name stay unset.
            if (childTrait.getTraitName().equals("Menu Category")) {

                // Create the array of children
                ArrayList<EAMenuCategory> menuCategories = new ArrayList<>();

                // Loop through the traits provided, and create new EAMenuCategory objects
                for (EATrait menuCategoryTrait : trait.getTraits()) {
                    if (menuCategoryTrait.getTraitName().equals("Menu Category")) {
                        menuCategories.add(new EAMenuCategory(menuCategoryTrait, widgetID));
                    }
                }

                setChildren(menuCategories);
                setChildrenClassName(EAMenuCategory.class.getName());
                break;
            }
        }
    }

    /**
     * Constructor for getting a Menu Type from a Parcel.
     *
     * @param in the parcel provided.
     */
    private EAMenuType(Parcel in) {
        // This class adds no fields of its own, so its parcel layout is the parent's alone.
        super(in);

    }

}
