package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the Connect Trait
 * @see EAConnectModule
 */
public class EAConnectItem extends EAContactItem {

	/**
	 * Constructor which sets the object to default values
	 */
	public EAConnectItem() {

	}

	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EAConnectItem(EATrait trait, String widgetID) {
		super(trait, widgetID);
		for(EAAttribute attribute: trait.getAttributes()){
			if(attribute.getAttributeName().equalsIgnoreCase("Location Name")){
				setObjectName(attribute.getAttributeValue());
			}else if (attribute.getAttributeName().equalsIgnoreCase("Phone Number")){
				setPhone(attribute.getAttributeValue());
			}
		}
	}

	/**
	 * Contructor in with a parcel is passed in
	 * @param	in		The parcel to be assessed
	 */
	private EAConnectItem(Parcel in) {
		super(in);
	}
	
	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EAConnectItem> CREATOR = new Parcelable.Creator<EAConnectItem>()
	{
		/**
		 * Called create from parcel
		 */
		public EAConnectItem createFromParcel(Parcel in) {
			return new EAConnectItem(in); 
		}

		/** 
		 * Called create array from parcel
		 */
		public EAConnectItem[] newArray(int size) { 
			return new EAConnectItem[size]; 
		}
	};



}
