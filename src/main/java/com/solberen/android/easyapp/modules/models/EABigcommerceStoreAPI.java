package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the BigCommerce Store API Trait.
 * @see EABigcommerceStoreModule
 */
public class EABigcommerceStoreAPI extends EAObject {

	private String mApiKey;
	private String mApiPath;
	private String mUsername;

	public String getApiKey() {
		return mApiKey;
	}
	public String getApiPath() {
		return mApiPath;
	}
	public String getUsername() {
		return mUsername;
	}


	/**
	 * Constructor
	 */
	public EABigcommerceStoreAPI()
	{

	}

	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EABigcommerceStoreAPI(EATrait trait, String widgetID)
	{
		setWidgetID(widgetID);
		setTraitID(trait.getTraitID());
		setWidgetTraitID(trait.getWidgetTraitID());

		// Set the attribute values
		for(EAAttribute attribute : trait.getAttributes())
		{
			if (attribute.getAttributeName().equals("uname"))
			{
				this.mUsername = attribute.getAttributeValue();
			}
			else if (attribute.getAttributeName().equals("apipath"))
			{
				this.mApiPath = attribute.getAttributeValue();
			}
			else if (attribute.getAttributeName().equals("apikey"))
			{
				this.mApiKey = attribute.getAttributeValue();
			}
		}
	}

	/**
	 * Override the write to parcel
	 * @param	out		The parcel in which you write to
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		out.writeString(mApiKey);
		out.writeString(mApiPath);
		out.writeString(mUsername);
	}

	/**
	 * Contructor in with a parcel is passed in
	 * @param	in		The parcel to be assessed
	 */
	private EABigcommerceStoreAPI(Parcel in)
	{
		super(in);
		mApiKey = in.readString();
		mApiPath = in.readString();
		mUsername = in.readString();
	}

	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EABigcommerceStoreAPI> CREATOR = new Parcelable.Creator<EABigcommerceStoreAPI>()
	{
		/**
		 * Called create from parcel
		 */
		public EABigcommerceStoreAPI createFromParcel(Parcel in) {
			return new EABigcommerceStoreAPI(in); 
		}

		/** 
		 * Called create array from parcel
		 */
		public EABigcommerceStoreAPI[] newArray(int size) { 
			return new EABigcommerceStoreAPI[size]; 
		}
	};
}
