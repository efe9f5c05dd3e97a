package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the Blog RSS Trait.
 * @see EABlogRSSModule
 */
public class EABlogRSSFeed extends EAObject {

	/**
	 * Constructor
	 */
	public EABlogRSSFeed()
	{

	}

	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EABlogRSSFeed(EATrait trait, String widgetID)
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
			else if (attribute.getAttributeName().equals("RSS URL"))
			{
				setObjectDescription(attribute.getAttributeValue());
			}
		}
	}

	/**
	 * Contructor in with a parcel is passed in
	 * @param	in		The parcel to be assessed
	 */
	private EABlogRSSFeed(Parcel in)
	{
		super(in);
	}

	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EABlogRSSFeed> CREATOR = new Parcelable.Creator<EABlogRSSFeed>()
	{
		/**
		 * Called create from parcel
		 */
		public EABlogRSSFeed createFromParcel(Parcel in) {
			return new EABlogRSSFeed(in); 
		}

		/** 
		 * Called create array from parcel
		 */
		public EABlogRSSFeed[] newArray(int size) { 
			return new EABlogRSSFeed[size]; 
		}
	};
}
