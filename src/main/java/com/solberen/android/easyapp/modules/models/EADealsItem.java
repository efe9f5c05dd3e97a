package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * This class represents the Deals trait.
 * @see EADealsModule
 */
public class EADealsItem extends EAObject {
	private String disclaimerText;
	private String startDate;
	private String startTime;
	private String endDate;
	private String endTime;
	private String price;

	/**
	 * Constructor which sets the object to default values
	 */
	public EADealsItem() {
		  
	}
	
	/**
	 * Constructor which takes a trait and a module id.
	 * Gets values from the attribute list and set the corresponding properties of this class
	 * @param trait The trait which describes custom attributes 
	 * @param	widgetID		the ID of the parent module/widget
	 */
	public EADealsItem(EATrait trait, String widgetID) {
		super();
		setWidgetID(widgetID);
		setTraitID(trait.getTraitID());
		setWidgetTraitID(trait.getWidgetTraitID());
		
		for(EAAttribute attr : trait.getAttributes()){
			if(attr.getAttributeName().equals("Deal Title")){ //set deal title
				setObjectName(attr.getAttributeValue());
			}else if(attr.getAttributeName().equals("Deal Description")){ // set deal description
				setObjectDescription(attr.getAttributeValue());
				
			}else if(attr.getAttributeName().equals("Disclaimer Text")){ //set disclaimer text
				disclaimerText = attr.getAttributeValue();
				
			}else if(attr.getAttributeName().equals("Start Date")){ // set start date
				startDate = attr.getAttributeValue();
			}else if(attr.getAttributeName().equals("Start Time")){ // set start time
				startTime = attr.getAttributeValue();
			}else if(attr.getAttributeName().equals("End Date")){ // set end date
				endDate = attr.getAttributeValue();
			}else if(attr.getAttributeName().equals("End Time")){ // set end time
				endTime = attr.getAttributeValue();
			}else if(attr.getAttributeName().equals("Price")){ // set price
				price = attr.getAttributeValue();
			}else if(attr.getAttributeName().equals("Image")){ // set image
				this.setImageURL(attr.getAttributeValue());
				this.setImageThumbnailURL(attr.getThumbnail());
			}
			
		}	
	}

	private EADealsItem(Parcel in) {
		super(in);
		this.disclaimerText = in.readString();
		this.startDate = in.readString();
		this.startTime= in.readString();
		this.endDate=in.readString();
		this.endTime=in.readString();
		this.price= in.readString();
	}

	/**
	 * @return the disclaimerText
	 */
	public String getDisclaimerText() {
		return disclaimerText;
	}
	
	/**
	 * @return the endDate
	 */
	public String getEndDate() {
		return endDate;
	}

	/**
	 * @return the endTime
	 */
	public String getEndTime() {
		return endTime;
	}

	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @return the startDate
	 */
	public String getStartDate() {
		return startDate;
	}

	/**
	 * @return the startTime
	 */
	public String getStartTime() {
		return startTime;
	}		

	/**
	 * @param disclaimerText the disclaimerText to set
	 */
	public void setDisclaimerText(String disclaimerText) {
		this.disclaimerText = disclaimerText;
	}
	
	/**
	 * @param endDate the endDate to set
	 */
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * @param endTime the endTime to set
	 */
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	/**
	 * @param price the price to set
	 */
	public void setPrice(String price) {
		this.price = price;
	}
	
	/**
	 * @param startDate the startDate to set
	 */
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	
	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/*
	 * Creator Class
	 */
	public static final Parcelable.Creator<EADealsItem> CREATOR = new Parcelable.Creator<EADealsItem>() {

		@Override
		public EADealsItem createFromParcel(Parcel source) {
			return new EADealsItem(source);
		}

		@Override
		public EADealsItem[] newArray(int size) {
			return new EADealsItem[size];
		}
	};

	/**
	 * Override the write to parcel
	 * 
	 * @param out
	 *            The parcel in which you write to
	 */
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeString(disclaimerText);
		out.writeString(startDate);
		out.writeString(startTime);
		out.writeString(endDate);
		out.writeString(endTime);
		out.writeString(price);
	}
	

}
