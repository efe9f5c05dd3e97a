/*
 * Holds one trait from a widget response as a plain bean. Each trait can hold child traits of the
 * same type, so traits form a tree of any depth, and each node has its own attribute list and
 * count.
 */
package com.solberen.android.easyapp.base.models;

import java.util.ArrayList;

/**
 * Defines the JSON for the 'traits' field in the EAAPI Response for a call to widget
 */
public class EATrait {
	private ArrayList<EAAttribute> attributes;
	private int count;
	private String id;
	private String name;
	private ArrayList<EATrait> traits;
	private String widget_trait_id;
	
	
	public ArrayList<EAAttribute> getAttributes() {
		return attributes;
	}
	
	public int getCount() {
		return count;
	}
	
	/**
	 * Returns the value stored by setId, because the getter's name does not match the setter's.
	 */
	public String getTraitID() {
		return id;
	}
	
	public String getTraitName() {
		return name;
	}
	
	public ArrayList<EATrait> getTraits() {
		return traits;
	}
 	
	public String getWidgetTraitID() {
		return widget_trait_id;
	}
	
	public void setAttributes(ArrayList<EAAttribute> attributes) {
		this.attributes = attributes;
	}
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setTraits(ArrayList<EATrait> traits) {
		this.traits = traits;
	}
	
	/**
	 * This setter keeps the field's snake_case spelling, unlike its getter getWidgetTraitID.
	 */
	public void setWidget_trait_id(String widget_trait_id) {
		this.widget_trait_id = widget_trait_id;
	}
}
