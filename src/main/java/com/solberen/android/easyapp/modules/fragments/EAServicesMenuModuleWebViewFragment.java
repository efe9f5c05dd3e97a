/*
 * Renders one services-menu item as HTML for a child web-view fragment. toHTML casts the item and
 * appends a name heading, a description paragraph and, when a URL is present, an image.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAServicesMenuItem;

public class EAServicesMenuModuleWebViewFragment extends EAChildWebViewFragment {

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
		// Passing anything but an EAServicesMenuItem throws ClassCastException here.
		EAServicesMenuItem serviceItem = (EAServicesMenuItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();

		htmlBuffer.append("<h1>");
		htmlBuffer.append(serviceItem.getObjectName());
		htmlBuffer.append("</h1>");
		htmlBuffer.append("<p>");
		htmlBuffer.append(serviceItem.getObjectDescription());
		htmlBuffer.append("</p>");
		// With a null or empty URL the output ends at the description paragraph; when an image is
		// added, its tag is not wrapped in its own paragraph.
		if(serviceItem.getImageURL() != null && serviceItem.getImageURL().length() != 0) {
			htmlBuffer.append("<img src='");
			htmlBuffer.append(serviceItem.getImageURL());
			htmlBuffer.append("'/>");
		}
		return htmlBuffer.toString();
	} 
}
