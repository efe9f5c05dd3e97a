/*
 * Abstract base for a widget response. It holds the application and widget ids, a child list with
 * no fixed element type, a tree of EATrait objects and a free-form type config map. Subclasses
 * must supply updateData, and when it runs is left to callers.
 */
package com.solberen.android.easyapp.base.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Top-level class that defines the JSON returned from a widget call in the API
 */
public abstract class EAWidget {
	private int application_id;
	/**
	 * The element type is left open, so callers must cast each entry they read.
	 */
	private ArrayList<? extends Object> children;
	private int count;
	private ArrayList<EATrait> traits;
	private String widget_id;
	
	/**
	 * Maps string keys to untyped values, and LinkedHashMap keeps insertion order, so iteration
	 * follows the order the entries were put in.
	 */
	private LinkedHashMap<String, Object> widget_type_config;
	public LinkedHashMap<String, Object> getWidget_type_config() {
		return widget_type_config;
	}

	public void setWidget_type_config(
			LinkedHashMap<String, Object> widget_type_config) {
		this.widget_type_config = widget_type_config;
	}

	private String widget_type_id;
	
	/**
	 * Has no body here, so each concrete widget decides what refreshing its data means.
	 */
	public abstract void updateData();

	public int getApplicationID() {
		return application_id;
	}
	
	public ArrayList<? extends Object> getChildren() {
		return children;
	}
	
	public int getCount() {
		return count;
	}
	
	public ArrayList<EATrait> getTraits() {
		return traits;
	}
	
	public String getWidgetID() {
		return widget_id;
	}
	
	public String getWidgetTypeID() {
		return widget_type_id;
	}

	public void setApplication_id(int application_id) {
		this.application_id = application_id;
	}
	
	public void setChildren(ArrayList<? extends Object> children) {
		this.children = children;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setTraits(ArrayList<EATrait> traits) {
		this.traits = traits;
	}
	
	public void setWidget_id(String widget_id) {
		this.widget_id = widget_id;
	}
	
	/**
	 * Without this annotation, Jackson would derive the property name "widgetTypeID" from the
	 * setter's name, and the "widget_type_id" key in the JSON would not reach this setter.
	 */
	@JsonProperty("widget_type_id")
	public void setWidgetTypeID(String widget_type_id) {
		this.widget_type_id = widget_type_id;
	}
}
