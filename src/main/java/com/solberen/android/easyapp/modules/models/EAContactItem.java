package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the Contact Trait. 
 * @see EAContactModule
 */

public class EAContactItem extends EAObject {
	/* trait fields */
	private String address;
	private String city;
	private String state;
	private String zip;
	private String phone;
	private String fax;
	private String website;
	private String email;
	private String email2;
	private String hours;
	private String imageUrl;
	private double latitude;
	private double longitude;
	private String country;

	
	
	
	/**
	 * Constructor which sets the object to default values
	 */
	public EAContactItem(){
		
	}
	/**
	 * 
	 * @return true if the location (latitude and longitude) of the contact is
	 *         valid, false otherwise
	 */
	public boolean hasValidLocation() {
		// A location counts as missing only when both coordinates are exactly 0, which is also
		// their value when the attributes were absent or empty. For example, (0, 12.5) is valid,
		// but a real point at (0, 0) is treated as having no location.
		return (getLatitude() != 0) || (getLongitude() != 0);
	}
	
	/**
	 * Constructor which sets the object to default values and sets the attributes from the provided trait accordingly
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EAContactItem(EATrait trait, String widgetID){
		super();
		setWidgetID(widgetID);
		setTraitID(trait.getTraitID());
		setWidgetTraitID(trait.getWidgetTraitID());
		
		// Attribute names are matched ignoring case, and unknown names are skipped. A repeated
		// name overwrites the earlier value, so the last one wins. Fields with no matching
		// attribute stay null, or 0 for the coordinates.
		for(EAAttribute attribute : trait.getAttributes()){
			if(attribute.getAttributeName().equalsIgnoreCase("Name")){
				setObjectName(attribute.getAttributeValue());
			}else if(attribute.getAttributeName().equalsIgnoreCase("Street Address")){
				address = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("City")){
				city = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("State")){
				state = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Zip Code")){
				zip = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Phone")){
				phone = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Website")){
				website = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Fax")){
				fax = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Business Hours")){
				hours = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Email 1")){
				email = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Email 2")){
				email2 = attribute.getAttributeValue();
			}else if(attribute.getAttributeName().equalsIgnoreCase("Latitude")){
				// An empty value leaves latitude at 0. A non-numeric value makes parseDouble throw
				// NumberFormatException, which escapes the constructor.
				if(attribute.getAttributeValue().length() > 0)
					latitude = Double.parseDouble(attribute.getAttributeValue());
			}else if(attribute.getAttributeName().equalsIgnoreCase("Longitude")){
				// Same rule as latitude: empty keeps 0, and a non-numeric value throws.
				if(attribute.getAttributeValue().length() > 0)
					longitude = Double.parseDouble(attribute.getAttributeValue());
			}else if(attribute.getAttributeName().equalsIgnoreCase("Image")){
				// The URL is stored both through setImageURL and in the local imageUrl field.
				// getImageUrl and the parcel read only the local field.
				setImageURL(attribute.getAttributeValue());
				imageUrl = attribute.getAttributeValue();
				setImageThumbnailURL(attribute.getThumbnail());
			}else if(attribute.getAttributeName().equalsIgnoreCase("Country")){
				country = attribute.getAttributeValue();
			}
			
			
		}

	}
	
	/**
	 * @return HTML formatted address
	 */
	public String getHTMLFormattedAddress() {
		// Address, city and zip are always appended, so a null one shows as the text "null". State
		// and country appear only when non-empty. For example: "1 Main St<br>Springfield, IL
		// 62701<br>USA".
		StringBuilder formattedAddress = new StringBuilder();
		formattedAddress.append(address).append("<br>").append(city)
				.append(", ");

		if (null != state && state.length() > 0)
			formattedAddress.append(state).append(" ");

		formattedAddress.append(zip);

		if (null != country && country.length() > 0)
			formattedAddress.append("<br>").append(country);

		return formattedAddress.toString();
	}
	
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	
	/**
	 * @return the email2
	 */
	public String getEmail2() {
		return email2;
	}
	
	/**
	 * @return the fax
	 */
	public String getFax() {
		return fax;
	}
	
	/**
	 * @return the hours
	 */
	public String getHours() {
		return hours;
	}
	
	 /**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	
	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}
	
	
	/**
	 * @return the longitude
	 */
	public double getLongitude() {
		return longitude;
	}
	
	 
	 /**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	 
	 /**
	 * @return the website
	 */
	public String getWebsite() {
		return website;
	}
	
	public void setAddress(String value) {address = value;}
	public void setCity(String value) {city = value;}
	public void setCountry(String value) {country = value;}
	public void setEmail(String value) {email = value;}
	public void setEmail2(String value) {email2 = value;}
	public void setFax(String value) {fax = value;}
	public void setHours(String value) {hours = value;}
	
	/**
	 * Sets the image url.
	 *
	 * @param value the new image url
	 */
	public void setImageUrl(String value) {imageUrl = value;}
	
	/**
	 * Sets the  latitude
	 * @param value  the new latitude
	 */
	public void setLatitude(double value) {latitude = value;}
	
	/**
	 * Sets the longitude
	 * @param value the new longitude
	 */
	public void setLongitude(double value) {longitude = value;}
	
	public void setPhone(String value) {phone = value;}
	public void setState(String value) {state = value;}
	public void setWebsite(String value) {website = value;}
	
	/**
	 * Sets the zip code
	 * @param value the new zip code
	 */
	public void setZip(String value) {zip = value;}
	
	/**
	 * 
	 * @return share format for this EAContact item. Sharable format  include its name, address, phone number and zip.
	 */
	public String shareFormat(){
		// This is the same layout as the HTML address, as plain text with newlines. The name,
		// address, city and zip print "null" when unset. The phone line is added only when
		// non-empty.
		StringBuilder formattedAddress = new StringBuilder();
		formattedAddress.append(getObjectName()).append("\n").append(address).append("\n").append(city)
		.append(", ");
		
		if (null != state && state.length() > 0)
			formattedAddress.append(state).append(" ");

		formattedAddress.append(zip).append("\n");

		if (country != null && country.length() > 0){
			formattedAddress.append(country);
			formattedAddress.append("\n");
		}
		
		if(phone != null && phone.length() > 0){
			formattedAddress.append("Phone: ").append(phone).append("\n");
		}
		return formattedAddress.toString();
	}
	
	/**
     * Contructor in with a parcel is passed in
     * @param   in      The parcel to be assessed
     */
	protected EAContactItem(Parcel in) {
		// Fields must be read in exactly the order writeToParcel writes them, after the superclass
		// data. A field added or moved in one method must match in the other, or later values are
		// misread.
		super(in);
		address = in.readString();
		city = in.readString();
		state = in.readString();
		zip = in.readString();
		phone = in.readString();
		fax = in.readString();
		website = in.readString();
		email = in.readString();
		email2 = in.readString();
		hours = in.readString();
		imageUrl = in.readString();
		latitude = in.readDouble();
		longitude = in.readDouble();
		country = in.readString();
		

	}
	
	/**
	 * An interface to be implemented if you are wrapping a parcel
	 */
	public static final Parcelable.Creator<EAContactItem> CREATOR = new Parcelable.Creator<EAContactItem>() {
        /**
         * Called create from parcel
         */
		@Override
		public EAContactItem createFromParcel(Parcel source) {			
			return new EAContactItem(source);
		}
		
		 /** 
         * Called create array from parcel
         */
		@Override
		public EAContactItem[] newArray(int size) {
			// Returns an array of the requested size with every slot null, for the parcel
			// framework to fill.
			return new EAContactItem[size];
		}

	};
	
	/**
     * Override the write to parcel
     * @param   out     The parcel in which you write to
     */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order here mirrors the Parcel constructor, with the superclass first, then the
		// strings, the two doubles and country last.
		super.writeToParcel(out, flags);
		out.writeString(address);
		out.writeString(city);
		out.writeString(state);
		out.writeString(zip);
		out.writeString(phone);
		out.writeString(fax);
		out.writeString(website);
		out.writeString(email);
		out.writeString(email2);
		out.writeString(hours);
		out.writeString(imageUrl);
		out.writeDouble(latitude);
		out.writeDouble(longitude);
		out.writeString(country);
	}

}
