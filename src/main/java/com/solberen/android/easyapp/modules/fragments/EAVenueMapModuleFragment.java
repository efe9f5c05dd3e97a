/*
 * Shows a venue map in a web view by building a small HTML page around the map item's image URL,
 * scaled to the full view width. The base web view fragment calls determineDataToLoadFromObject
 * with the data object and loads the returned markup.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAVenueMapItem;

public class EAVenueMapModuleFragment extends EAWebViewFragment {

 	public EAVenueMapModuleFragment() {
		super(true); //empty constructor needed for system
	}

 	@Override
 	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
	}

	//Preserve state across device rotations
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



	@Override
	public String determineDataToLoadFromObject(EAObject dataObject) {
		// The cast fails with a ClassCastException if the fragment is given any data object other
		// than a venue map item.
		EAVenueMapItem venueMapItem = (EAVenueMapItem)dataObject;
		
		StringBuffer htmlBuffer = new StringBuffer();
		// A black background with zero margin and padding makes the image sit flush against the
		// view edges.
		htmlBuffer.append("<html><head></head><body bgcolor='black' style='margin: 0px; padding: 0px'>");

		// The URL is inserted into the src attribute exactly as the item returns it, and width
		// 100% scales the image to the page width.
		htmlBuffer.append("<img width='100%' src='" + venueMapItem.getImageURL() + "'></div>");

		htmlBuffer.append("</div>");
		htmlBuffer.append("</body></html>");
            
		return htmlBuffer.toString();

	}


}
