/*
 * Renders an about-us item as an HTML fragment. The fragment is the item name in a heading, an
 * optional image paragraph, then the description in its own paragraph.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAAboutUsItem;

public class EAAboutUsModuleFragment extends EASingleSectionListViewFragment {

	/**
	 * Delegates to the superclass without adding state of its own.
	 */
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
		// Throws ClassCastException if the object passed in is not an EAAboutUsItem.
		EAAboutUsItem aboutItem = (EAAboutUsItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		htmlBuffer.append("<h1>");
		htmlBuffer.append(aboutItem.getObjectName());
		htmlBuffer.append("</h1>");
		// Skips the image paragraph when the URL is null or empty, so no img tag with an empty
		// source is written.
		if (aboutItem.getImageURL() != null
				&& aboutItem.getImageURL().length() != 0) {
			htmlBuffer.append("<p><img src='");
			htmlBuffer.append(aboutItem.getImageURL());
			htmlBuffer.append("'/></p>");
		}
		htmlBuffer.append("<p>");
		htmlBuffer.append(aboutItem.getObjectDescription());
		htmlBuffer.append("</p>");
		return htmlBuffer.toString();

	}
}
