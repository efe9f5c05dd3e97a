/*
 * Holds one store page pattern and the javascript url to run on pages that match it. Jackson fills
 * it through the setters bound to the JSON keys "page" and "javascript", and it travels between
 * Android components as a Parcelable; callers should check isValid before using it.
 */
package com.solberen.android.easyapp.base.fragments.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A page of a store (matched as a substring of the loaded url) and the javascript url to run on it
 */
public class EAOrderTrackingProcessor implements Parcelable {
	private static final String PAGE = "page";
	private static final String JAVASCRIPT = "javascript";
	
	private String mPage;
	private String mJavascript;

	public EAOrderTrackingProcessor() {
	}

	/**
	 * Reads the two strings in the order writeToParcel writes them, page first; changing either
	 * order swaps the fields.
	 */
	private EAOrderTrackingProcessor(Parcel in) {
		mPage = in.readString();
		mJavascript = in.readString();
	}

	/**
	 * False if either string is null or empty, as with a processor whose JSON lacked one of the
	 * two keys.
	 */
	public boolean isValid() {
		return mPage != null && mPage.length() > 0 && mJavascript != null && mJavascript.length() > 0;
	}

	public String getPage() {
		return mPage;
	}

	@JsonProperty(PAGE)
	public void setPage(String page) {
		mPage = page;
	}

	public String getJavascript() {
		return mJavascript;
	}

	@JsonProperty(JAVASCRIPT)
	public void setJavascript(String javascript) {
		mJavascript = javascript;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(mPage);
		out.writeString(mJavascript);
	}

	public static final Parcelable.Creator<EAOrderTrackingProcessor> CREATOR
			= new Parcelable.Creator<EAOrderTrackingProcessor>() {
		@Override
		public EAOrderTrackingProcessor createFromParcel(Parcel source) {
			return new EAOrderTrackingProcessor(source);
		}

		@Override
		public EAOrderTrackingProcessor[] newArray(int size) {
			return new EAOrderTrackingProcessor[size];
		}
	};
}
