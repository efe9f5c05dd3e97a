/*
 * Renders one product-catalog item as HTML for a single-section list fragment. toHTML casts the
 * item and appends a heading, a description paragraph and an optional image paragraph. The
 * lifecycle overrides just defer to the superclass.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAProductCatalogItem;

public class EAProductCatalogModuleFragment extends EASingleSectionListViewFragment {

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
		EAProductCatalogItem productCatalogItem = (EAProductCatalogItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();

		htmlBuffer.append("<h1>");
		htmlBuffer.append(productCatalogItem.getObjectName());
		// The price goes inside the heading only when it is non-null and non-empty, so name Lamp
		// with price 20 yields <h1>Lamp - 20</h1>, and an empty price yields <h1>Lamp</h1>.
		if(productCatalogItem.getPrice() != null && productCatalogItem.getPrice().length() != 0) {
			htmlBuffer.append(" - " + productCatalogItem.getPrice());
		}
		htmlBuffer.append("</h1>");
		htmlBuffer.append("<p>" + productCatalogItem.getObjectDescription());
		htmlBuffer.append("</p>");
		// The image tag has no width attribute, so the image keeps its own size.
		if(productCatalogItem.getImageURL() != null && productCatalogItem.getImageURL().length() != 0) {
			htmlBuffer.append("<p><img src='");
			htmlBuffer.append(productCatalogItem.getImageURL());
			htmlBuffer.append("'/></p>");
		}
		return htmlBuffer.toString();
	}
}
