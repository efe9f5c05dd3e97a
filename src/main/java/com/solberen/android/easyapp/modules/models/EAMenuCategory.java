/*
 * Builds a menu category from a trait. The "Category Name" attribute supplies the category's name
 * and also triggers building one menu item per nested trait as its children. The children's class
 * name is stored so they can be read back as menu items. It parcels only base data, plus a
 * readChildren that decodes a typed list with this class's CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAMenuCategory extends EAObject implements EAParcelable{

    public EAMenuCategory()
    {
        super();
    }

    public EAMenuCategory(EATrait trait, String widgetID)
    {
        super();
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();
        for(EAAttribute attribute : attributes)
        {
            // Children are built only inside this branch, so a trait without a "Category Name"
            // attribute gives a category with no children set. If the name repeats, the children
            // are rebuilt and the last set wins.
            if(attribute.getAttributeName().equals("Category Name"))
            {
                this.setObjectName(attribute.getAttributeValue());

                //build up menu items
                ArrayList<EAMenuItem> theMenuItems = new ArrayList<EAMenuItem>();
                // Every menu item gets the same widget ID, and the items keep the order of the
                // nested traits.
                for(EATrait menuItem : trait.getTraits())
                {
                    theMenuItems.add(new EAMenuItem(menuItem, widgetID));
                }

                setChildren(theMenuItems);

                // Recorded next to the children so that the item type is known by name.
                setChildrenClassName(EAMenuItem.class.getName());
            }
        }
    }

    public static final Parcelable.Creator<EAMenuCategory> CREATOR = new Parcelable.Creator<EAMenuCategory>() {
        public EAMenuCategory createFromParcel(Parcel in) {
            return new EAMenuCategory(in);
        }

        public EAMenuCategory[] newArray(int size) {
            return new EAMenuCategory[size];
        }
    };

    private EAMenuCategory(Parcel in)
    {
        super(in);
    }

    @Override
    public ArrayList<EAMenuCategory> readChildren(Parcel in){
        ArrayList<EAMenuCategory> theChildren = new ArrayList<EAMenuCategory>();
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
