package com.solberen.android.easyapp.base.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Class that implements the Parcelable interface and provides an interface 'readChildren'
 * that is used during the unparcel process when a class is being deserialized. The field
 * masked as 'children' is initialized by having this class implement this interface and
 * providing any initialization of the 'children' object.
 */
public interface EAParcelable extends Parcelable {
	
	/**
	 * Called during the unparcel process when deserializing from a Parcel object
	 * 
	 * Initializes 'children' field of Object by implementing this method
	 * 
	 * @param in Parcel object to read children from
	 * @return List of children
	 */
	public ArrayList<? extends EAObject> readChildren(Parcel in);
}
