/*
 * A contact item used in the location finder: every constructor hands straight to EAContactItem.
 * It adds a CREATOR and a readChildren that decodes a typed list of this class.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAParcelable;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EALocationFinderItem extends EAContactItem implements EAParcelable {
    public static final Parcelable.Creator<EALocationFinderItem> CREATOR = new Parcelable.Creator<EALocationFinderItem>() {
        public EALocationFinderItem createFromParcel(Parcel in) {
            return new EALocationFinderItem(in);
        }

        public EALocationFinderItem[] newArray(int size) {
            return new EALocationFinderItem[size];
        }
    };

    public EALocationFinderItem() {
        super();
    }

    public EALocationFinderItem(EATrait trait, String widgetID){
        super(trait, widgetID);
    }

    public EALocationFinderItem(Parcel in){
        super(in);
    }

    @Override
    public ArrayList<EALocationFinderItem> readChildren(Parcel in) {
        ArrayList<EALocationFinderItem> theChildren = new ArrayList<EALocationFinderItem>();
        in.readTypedList(theChildren, CREATOR);
        return theChildren;
    }
}
