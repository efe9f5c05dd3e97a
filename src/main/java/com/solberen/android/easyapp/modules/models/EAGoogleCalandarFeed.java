package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the Google Calendar Trait.
 */
public class EAGoogleCalandarFeed extends EAObject {

	/**
	 * Constructor
	 */
	public EAGoogleCalandarFeed()
	{

	}

	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EAGoogleCalandarFeed(EATrait trait, String widgetID)
	{
		setWidgetID(widgetID);
		setTraitID(trait.getTraitID());
		setWidgetTraitID(trait.getWidgetTraitID());

		// Set the attribute values
		for(EAAttribute attribute : trait.getAttributes())
		{
			if (attribute.getAttributeName().equals("Name"))
			{
				setObjectName(attribute.getAttributeValue());
			}
			else if (attribute.getAttributeName().equals("URL"))
			{
				setObjectDescription(attribute.getAttributeValue());
			}
		}
	}

	/**
	 * Contructor in with a parcel is passed in
	 * @param	in		The parcel to be assessed
	 */
	private EAGoogleCalandarFeed(Parcel in)
	{
		super(in);
	}

	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EAGoogleCalandarFeed> CREATOR = new Parcelable.Creator<EAGoogleCalandarFeed>()
	{
		/**
		 * Called create from parcel
		 */
		public EAGoogleCalandarFeed createFromParcel(Parcel in) {
			return new EAGoogleCalandarFeed(in); 
		}

		/** 
		 * Called create array from parcel
		 */
		public EAGoogleCalandarFeed[] newArray(int size) { 
			return new EAGoogleCalandarFeed[size]; 
		}
	};

}
