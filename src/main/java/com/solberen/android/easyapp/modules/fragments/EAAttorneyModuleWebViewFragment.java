/*
 * Renders an attorney item as HTML. The name goes in a heading, then an optional image shown 100
 * pixels wide, then the description before the closing paragraph tag.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAAttorneyItem;

public class EAAttorneyModuleWebViewFragment extends EAChildWebViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public String toHTML(EAObject dataObject) {
		// Throws ClassCastException if the object is not an EAAttorneyItem.
		EAAttorneyItem attorneyItem = (EAAttorneyItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		htmlBuffer.append("<h1>");
		htmlBuffer.append(attorneyItem.getObjectName());
		htmlBuffer.append("</h1><p>");
		// Writes no image block when the URL is null or empty; otherwise the image comes before
		// the description.
		if (attorneyItem.getImageURL() != null && attorneyItem.getImageURL().length() != 0) {
		    htmlBuffer.append("<p><img src='");
		    htmlBuffer.append(attorneyItem.getImageURL());
		    htmlBuffer.append("' width='100px'/></p>");
		}
		htmlBuffer.append(attorneyItem.getObjectDescription());
		htmlBuffer.append("</p>");
		return htmlBuffer.toString();
	}
}
