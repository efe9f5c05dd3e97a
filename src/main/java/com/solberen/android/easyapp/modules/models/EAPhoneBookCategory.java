package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

/**
 * This class represents a Phone Book category holding either subcategories or {@link EAPhoneBookItem}s.
 */

public class EAPhoneBookCategory extends EAObject implements EAParcelable {


    public static final Parcelable.Creator<EAPhoneBookCategory> CREATOR = new Parcelable.Creator<EAPhoneBookCategory>() {
        @Override
        public EAPhoneBookCategory createFromParcel(Parcel source) {
            return new EAPhoneBookCategory(source);
        }

        @Override
        public EAPhoneBookCategory[] newArray(int size) {
            return new EAPhoneBookCategory[size];
        }
    };
    /**
     * This stays empty unless an "Intro Text" attribute is found.
     */
    private String mIntroText = "";

    /**
     * Default constructor.
     */
    public EAPhoneBookCategory() {

        super();
    }

    /**
     * Constructor.
     *
     * @param in the parcel to create from
     */
    private EAPhoneBookCategory(Parcel in) {
        // This must mirror writeToParcel: the parent's fields are read first, then mIntroText.
        // Changing the order on either side misreads the parcel.
        super(in);

        // Data specific to this object
        mIntroText = in.readString();
    }

    /**
     * Constructor.
     *
     * @param trait the trait to base this Phone Book Category on
     */
    public EAPhoneBookCategory(EATrait trait, String widgetID) {
        // The trait needs at least one attribute. The first attribute's value becomes the name
        // whatever that attribute is called, and an empty attribute list throws
        // IndexOutOfBoundsException.
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());
        // The first attribute holds the title
        setObjectName(trait.getAttributes().get(0).getAttributeValue());


        // store the introductory text
        for (EAAttribute attribute : trait.getAttributes()) {
            // The match ignores case, and the last matching attribute wins.
            if (attribute.getAttributeName().equalsIgnoreCase("Intro Text")) {
                mIntroText = attribute.getAttributeValue();
            }
        }

        // Set any subcategories
        for (EATrait childTrait : trait.getTraits()) {

            // Go through the traits, looking for subcategories
            if (childTrait.getTraitName().equals("Phone Book Category")) {

                // Create the array of Phone Book Categories
                ArrayList<EAPhoneBookCategory> phoneBookCategories = new ArrayList<>();

                // Store the next set of traits in this subcategory
                for (EATrait phoneBookCategoryTrait : trait.getTraits()) {

                    // Create and add the next Phone Book Category (this is a recursive
                    // call of this class)
                    if (phoneBookCategoryTrait.getTraitName().equals("Phone Book Category")) {
                        // This recursion builds each subcategory's own children, so the depth
                        // follows the nesting of the traits.
                        EAPhoneBookCategory cat = new EAPhoneBookCategory(phoneBookCategoryTrait, widgetID);
                        phoneBookCategories.add(cat);
                    }
                }

                setChildren(phoneBookCategories);
                setChildrenClassName(this.getClass().getName());
                // Whichever kind comes first among the child traits decides the children:
                // subcategories or entries, never both. The break stops the other kind from being
                // collected.
                break;
            }
            // If there aren't anymore subcategories, but there are entries
            else if (childTrait.getTraitName().equals("Phone Book Entry")) {

                // Create the Array of Items for this category
                ArrayList<EAPhoneBookItem> thePhoneBookItems = new ArrayList<>();

                // Create and store each Phone Book Item
                for (EATrait phoneBookItemTrait : trait.getTraits()) {
                    // Only entries are kept. Other child traits at this level are skipped.
                    if (phoneBookItemTrait.getTraitName().equals("Phone Book Entry")) {
                        EAPhoneBookItem phoneBookItem = new EAPhoneBookItem(phoneBookItemTrait, widgetID);

                        thePhoneBookItems.add(phoneBookItem);
                    }
                }

                // Add the array of items to this category
                setChildren(thePhoneBookItems);
                setChildrenClassName(EAPhoneBookItem.class.getName());
                break;
            }
        }
    }

    public String getIntroText() {
        return mIntroText;
    }

    /**
     * Converts object to a parcel.
     *
     * @param out   The parcel to convert to
     * @param flags For writing the parcel
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write the Parent's info
        super.writeToParcel(out, flags);

        // Now write the set information for this one
        out.writeString(mIntroText);
    }

    /**
     * @see com.solberen.android.easyapp.base.models.EAParcelable#readChildren(Parcel)
     */
    @Override
    public ArrayList<EAPhoneBookCategory> readChildren(Parcel in) {
        ArrayList<EAPhoneBookCategory> theChildren = new ArrayList<>();
        // The list starts empty and is filled in parcel order using the category CREATOR.
        in.readTypedList(theChildren, EAPhoneBookCategory.CREATOR);

        return theChildren;
    }
}
