/*
 * Renders one practice-area item as an HTML fragment for a single-section list fragment. toHTML
 * casts the given object, then appends a heading, a description paragraph and an optional image
 * paragraph, in that order. The lifecycle overrides only pass through to the superclass.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAPracticeAreasItem;

public class EAPracticeAreasModuleFragment extends EASingleSectionListViewFragment {
	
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
		// This cast throws ClassCastException for any object that is not an EAPracticeAreasItem.
		EAPracticeAreasItem practiceArea = (EAPracticeAreasItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		// A null or empty price leaves the heading as the name alone; name Tax with price 100
		// gives <h1>Tax - 100</h1>.
		if(practiceArea.getPrice() != null && practiceArea.getPrice().length() != 0) {
			htmlBuffer.append("<h1>");
			htmlBuffer.append(practiceArea.getObjectName());
			htmlBuffer.append(" - " + practiceArea.getPrice());
			htmlBuffer.append("</h1><p>");
		}
		else {
			htmlBuffer.append("<h1>");
			htmlBuffer.append(practiceArea.getObjectName());
			htmlBuffer.append("</h1><p>");
		}
		htmlBuffer.append(practiceArea.getObjectDescription() + "</p>");
		// The image paragraph is added only for a non-empty URL, and the image is set to 260
		// pixels wide.
		if(practiceArea.getImageURL() != null && practiceArea.getImageURL().length() != 0) {
			htmlBuffer.append("<p><img src='");
			htmlBuffer.append(practiceArea.getImageURL());
			htmlBuffer.append("' width='260px'/></p>");
		}
		return htmlBuffer.toString();
	}  
}
