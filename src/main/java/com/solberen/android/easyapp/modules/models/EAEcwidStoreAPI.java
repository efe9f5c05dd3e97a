package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAEcwidStoreAPI extends EAObject {

	
	/**
	 * Constructor
	 */
	public EAEcwidStoreAPI()
	{

	}

	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EAEcwidStoreAPI(EATrait trait, String widgetID)
	{
		setWidgetID(widgetID);
		setTraitID(trait.getTraitID());
		setWidgetTraitID(trait.getWidgetTraitID());

	}

	/**
	 * Override the write to parcel
	 * @param	out		The parcel in which you write to
	 */
	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
	}

	/**
	 * Contructor in with a parcel is passed in
	 * @param	in		The parcel to be assessed
	 */
	private EAEcwidStoreAPI(Parcel in)
	{
		super(in);
	}

	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EAEcwidStoreAPI> CREATOR = new Parcelable.Creator<EAEcwidStoreAPI>()
	{
		/**
		 * Called create from parcel
		 */
		public EAEcwidStoreAPI createFromParcel(Parcel in) {
			return new EAEcwidStoreAPI(in); 
		}

		/** 
		 * Called create array from parcel
		 */
		public EAEcwidStoreAPI[] newArray(int size) { 
			return new EAEcwidStoreAPI[size]; 
		}
	};

}
