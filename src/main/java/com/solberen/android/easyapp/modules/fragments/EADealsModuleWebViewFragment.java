package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EADealsItem;

/**
 * Duplicates the markup and class names of EADealsModuleFragment.toHTML; edits to one are not
 * carried to the other.
 */
public class EADealsModuleWebViewFragment extends EAChildWebViewFragment {

	/**
	 * Unlike EADealsModuleFragment, network caching is left at the base class default here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Ensure the base fragment's onCreate method is called.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Call super.
		super.onSaveInstanceState(outState);
	}

	/**
	 * dataObject must be an EADealsItem. Null and empty strings are treated alike, and at most one
	 * image/price block is written.
	 */
	@Override
	public String toHTML(EAObject dataObject) {
		// Cast the object a deal.
		EADealsItem dealItem = (EADealsItem) dataObject;
		
		// Create a string buffer for the HTML.
		StringBuffer htmlBuffer = new StringBuffer();
		
		// We want to start a div for the detail.
		htmlBuffer.append("<div class='dealWrapper'>");
		
		// First is the image if there is one.
		if ((dealItem.getImageURL() != null) && (dealItem.getImageURL().length() > 0) && 
			((dealItem.getPrice() == null) || ( (dealItem.getPrice().length() == 0)))) {
			// Add the image with paddings.
			htmlBuffer.append("<div class='dealImagePriceWrapper'>");
			// Image-only uses separate classes from the image-with-price layout below.
			htmlBuffer.append("<div class='dealImageOnlyWrapper'><div class='dealImageOnly'><img src='");
			htmlBuffer.append(dealItem.getImageURL());
			htmlBuffer.append("'/></div></div>");
			htmlBuffer.append("</div>");
		}
		
		// How about the price alone.
		else if (((dealItem.getImageURL() == null) || (dealItem.getImageURL().length() == 0)) &&
				((dealItem.getPrice() != null) && (dealItem.getPrice().length() > 0))) {
			// Add the price.
			htmlBuffer.append("<div class='dealImagePriceWrapper'>");
			htmlBuffer.append("<div class='dealPriceOnly'><span>" + dealItem.getPrice() + "</span></div>");
			htmlBuffer.append("</div>");
		}
		
		// How about the price with the image.
		else if ((dealItem.getImageURL() != null) && (dealItem.getImageURL().length() > 0) && (dealItem.getPrice() != null) && (dealItem.getPrice().length() > 0)) {
			// Send this to the HTML.
			htmlBuffer.append("<div class='dealImagePriceWrapper'>");
			// Image and price share one dealImagePriceWrapper so they render side by side.
			htmlBuffer.append("<div class='dealImage'><img src='");
			htmlBuffer.append(dealItem.getImageURL());
			htmlBuffer.append("'/></div>");
			
			// And add the price.
			htmlBuffer.append("<div class='dealPrice'><span>" + dealItem.getPrice() + "</span></div>");
			htmlBuffer.append("</div>");
		}

		// Now we have the rest of the data.
		htmlBuffer.append("<div class='dealInfoWrapper'>");
		
		// Add the name and description.
		htmlBuffer.append("<h2>" + dealItem.getObjectName() + "</h2><p>" + (dealItem.getObjectDescription() != null ? dealItem.getObjectDescription() : "") + "</p>");
		
		// Add disclaimer.
		if ((dealItem.getDisclaimerText() != null) && (dealItem.getDisclaimerText().length() > 0)) {
			htmlBuffer.append("<p class='small'>" + dealItem.getDisclaimerText() + "</p>");
		}
		
		// Add the start date / time.
		if (((dealItem.getStartDate() != null) && (dealItem.getStartDate().length() > 0)) || 
			((dealItem.getStartTime() != null) && (dealItem.getStartTime().length() > 0))) {
			// No space follows the colon: date "D" and time "T" give "This deal starts on:D at T".
			htmlBuffer.append("<p class='small'>This deal starts on:");
			if ((dealItem.getStartDate() != null) && (dealItem.getStartDate().length() > 0)) htmlBuffer.append(dealItem.getStartDate());	
			if ((dealItem.getStartTime() != null) && (dealItem.getStartTime().length() > 0)) htmlBuffer.append(" at " + dealItem.getStartTime());	
			htmlBuffer.append("</p>");
		}
		
		// Add the end date / time.
		if (((dealItem.getEndDate() != null) && (dealItem.getEndDate().length() > 0)) || 
			((dealItem.getEndTime() != null) && (dealItem.getEndTime().length() > 0))) {
			// Same layout as the start line, using the end date and time.
			htmlBuffer.append("<p class='small'>This deal ends on:");
			if ((dealItem.getEndDate() != null) && (dealItem.getEndDate().length() > 0)) htmlBuffer.append(dealItem.getEndDate());	
			if ((dealItem.getEndTime() != null) && (dealItem.getEndTime().length() > 0)) htmlBuffer.append(" at " + dealItem.getEndTime());	
			htmlBuffer.append("</p>");
		}
		
		// Close the info and deal wrappers.
		htmlBuffer.append("</div></div>");
		
		// Return the HTML.
		return htmlBuffer.toString();
	}

}
