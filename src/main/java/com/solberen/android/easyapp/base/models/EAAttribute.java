package com.solberen.android.easyapp.base.models;

/**
 * Defines the JSON for the 'attributes' field of a trait in the EAAPI Response for a call to widget
 */
public class EAAttribute {
	private String name = "";
	private String value = "";
	private String thumbnail = "";
	
	
	public String getAttributeName() {
		return name;
	}
	
	public String getAttributeValue() {
		return value;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}
	
	public void setName(String name) {
		this.name = name == null ? "" : name;
	}
	
	public void setValue(String value) {
		this.value = value == null ? "" : value;
	}
	
	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail == null ? "" : thumbnail;
	}
}
