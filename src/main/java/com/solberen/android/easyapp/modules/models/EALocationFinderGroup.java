/*
 * A location-finder branch that passes EALocationFinderItem.class to its parent constructor and
 * can be rebuilt from a Parcel. Its readChildren decodes a typed list with this class's CREATOR.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EALocationFinderGroup extends EALocationFinderBranch implements EAParcelable {
    public static final Parcelable.Creator<EALocationFinderGroup> CREATOR = new Parcelable.Creator<EALocationFinderGroup>() {
        public EALocationFinderGroup createFromParcel(Parcel in) {
            return new EALocationFinderGroup(in);
        }

        public EALocationFinderGroup[] newArray(int size) {
            return new EALocationFinderGroup[size];
        }
    };

    public EALocationFinderGroup() {
        super();
    }

    public EALocationFinderGroup(EATrait trait, String widgetID){
        super(trait, widgetID, EALocationFinderItem.class);
    }

    public EALocationFinderGroup(Parcel in)
    {
        super(in);
    }

    @Override
    public ArrayList<EALocationFinderGroup> readChildren(Parcel in){
        ArrayList<EALocationFinderGroup> theChildren = new ArrayList<EALocationFinderGroup>();
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
