/*
 * Builds the HTML for a services-description item within a single-section list fragment. It writes
 * the name heading, then the image at 260px when its URL is not the empty string, then the
 * description.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAServicesDescriptionItem;

public class EAServicesDescriptionModuleFragment extends EASingleSectionListViewFragment {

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
		// The caller must pass an EAServicesDescriptionItem, or the cast throws.
		EAServicesDescriptionItem serviceItem = (EAServicesDescriptionItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();

		htmlBuffer.append("<h1>");
		htmlBuffer.append(serviceItem.getObjectName());
		htmlBuffer.append("</h1><p>");
		// Only the empty string suppresses the image. equals is called on the URL, so getImageURL
		// must not return null here.
		if(!serviceItem.getImageURL().equals("")) {
			htmlBuffer.append("<p><img src='");
			htmlBuffer.append(serviceItem.getImageURL());
			htmlBuffer.append("' width='260px'/></p>");
		}
		// The description follows the image, so the picture sits above the text.
		htmlBuffer.append(serviceItem.getObjectDescription());
		htmlBuffer.append("</p>");
		return htmlBuffer.toString();
	}
}
