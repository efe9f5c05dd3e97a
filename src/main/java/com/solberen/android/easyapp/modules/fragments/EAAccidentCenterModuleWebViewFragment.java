/*
 * Renders an accident-center disclaimer item as HTML. The item name goes in a heading, followed by
 * its disclaimer text in a single paragraph.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAAccidentCenterDisclaimerItem;

public class EAAccidentCenterModuleWebViewFragment extends
		EAChildWebViewFragment {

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
		// Throws ClassCastException for any EAObject that is not a disclaimer item.
		EAAccidentCenterDisclaimerItem accidentObject = (EAAccidentCenterDisclaimerItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		htmlBuffer.append("<h1>");
		htmlBuffer.append(accidentObject.getObjectName());
		// Closes the heading and opens the paragraph in one string, so the disclaimer text that
		// follows lands inside that paragraph.
		htmlBuffer.append("</h1><p>");
		htmlBuffer.append(accidentObject.getDisclaimerText());
		htmlBuffer.append("</p>");
		return htmlBuffer.toString();

	}
}
