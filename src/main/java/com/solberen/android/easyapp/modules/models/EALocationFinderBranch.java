/*
 * Models a location finder branch that can be parcelled and rebuilt, or built from a trait: it
 * copies the trait's IDs and name, then reflectively creates one child of a caller-given class for
 * each child trait, passing that trait and the widget ID.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class EALocationFinderBranch extends EAObject {
    protected EALocationFinderBranch(Parcel in) {
        super(in);
    }

    /**
     * Lets Android recreate branches from a Parcel through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<EALocationFinderBranch> CREATOR = new Parcelable.Creator<EALocationFinderBranch>() {
        public EALocationFinderBranch createFromParcel(Parcel in) {
            return new EALocationFinderBranch(in);
        }

        public EALocationFinderBranch[] newArray(int size) {
            return new EALocationFinderBranch[size];
        }
    };

    public EALocationFinderBranch() {
        super();
    }

    /**
     * childClass must have a public (EATrait, String) constructor whose instances are EAObjects.
     */
    public EALocationFinderBranch(EATrait trait, String widgetID, Class childClass){
        super();

        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();

        for (EAAttribute attribute : attributes) {
            // Every attribute is checked, so if several are named "Name" the last one's value
            // becomes the object name; with none, the name stays unset.
            if (attribute.getAttributeName().equals("Name"))
            {
                setObjectName(attribute.getAttributeValue());
            }
        }

        //get all children
        try {
            Class[] parameters = new Class[]{EATrait.class, String.class};
            Constructor constructor = childClass.getConstructor(parameters);

            ArrayList<EAObject> locationFinderItems = new ArrayList<EAObject>();

            for (EATrait childTrait : trait.getTraits())
            {
                EAObject item = (EAObject) constructor.newInstance(childTrait, getWidgetID());
                locationFinderItems.add(item);
            }
            // Reached only if every child was built; one reflection failure ends the loop and
            // leaves the children unset.
            setChildren(locationFinderItems);
        } catch (NoSuchMethodException e) {
            Log.e(EAConstants.EA_LOG_TAG, "Error building model, classname not found: " + childClass.getName());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Recorded even when building the children failed.
        setChildrenClassName(childClass.getName());
    }
}
