package com.solberen.android.easyapp.base.fragments;

import com.solberen.android.easyapp.base.models.EAObject;

/**
 * The detail screen of a list item: the item's HTML in the module's stylesheet.
 */
public abstract class EAChildWebViewFragment extends EAWebViewFragment {

	public EAChildWebViewFragment() {
		super(true);
	}

	/**
	 * The item's own HTML.
	 */
	public abstract String toHTML(EAObject dataObject);

	@Override
	public String determineDataToLoadFromObject(EAObject dataObject) {
		// Generic stylesheet, then the module specific css classes around the item
		return "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body>"
				+ "<div class='" + this.mModuleClassName + "'><div class='" + this.mModuleClassName + "_"
				+ this.mModuleID + "'>" + toHTML(dataObject) + "</div></div></body></html>";
	}
}
