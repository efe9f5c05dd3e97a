/*
 * List fragment for the accident-center menu that acts on row taps according to the item's name.
 * The taxi row opens the dialer, the hospital row opens a map search, and the 911 row asks for
 * confirmation before dialing. A "Case Evaluation" row does nothing, and any other row falls back
 * to the base list behavior. toHTML renders the disclaimer item, and getRowImage loads row
 * thumbnails through the parent activity's asset manager.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.managers.RoundedImageView;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAAccidentCenterCall911Item;
import com.solberen.android.easyapp.modules.models.EAAccidentCenterCallTaxiItem;
import com.solberen.android.easyapp.modules.models.EAAccidentCenterDisclaimerItem;
import com.solberen.android.easyapp.modules.models.EAAccidentCenterLocateHospitalItem;

public class EAAccidentCenterModuleFragment extends
		EASingleSectionListViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// mListData belongs to the base class and is indexed by the tapped row position.
		EAObject object = mListData.get(position);
		// Names are matched exactly and are case-sensitive. Each branch casts to the type expected
		// for that name, so an item whose name and class disagree throws ClassCastException.
		if (object.getObjectName().equals("Case Evaluation")) {
			return;
		}
		if (object.getObjectName().equals("Call A Taxi Cab")) {
			EAAccidentCenterCallTaxiItem callTaxiItem = (EAAccidentCenterCallTaxiItem) object;
			// ACTION_DIAL only opens the dialer with the number filled in and never places the
			// call itself.
			Intent callIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + callTaxiItem.getTaxiPhoneNumber()));
			getActivity().startActivity(callIntent);
		} else if (object.getObjectName().equals("Locate Nearest Hospital")) {
			EAAccidentCenterLocateHospitalItem locateHospitalItem = (EAAccidentCenterLocateHospitalItem) object;
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://maps.google.com/?q="
							+ locateHospitalItem.getHospitalSearchQuery()));
			startActivity(browserIntent);
		} else if (object.getObjectName().equals("Call 911")) {
			// The item is declared final so that the anonymous listener can read it.
			final EAAccidentCenterCall911Item call911Item = (EAAccidentCenterCall911Item) object;
			// A single listener serves both dialog buttons and tells them apart with the which
			// argument.
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Dialing happens only on "Yes"; "No" just closes the dialog.
						Intent callIntent = new Intent(Intent.ACTION_DIAL,
								Uri.parse("tel:" + call911Item.getPhoneString()));
						getActivity().startActivity(callIntent);
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						// No button was clicked
						break;
					}
				}
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage("Call " + call911Item.getPhoneString() + "?")
					.setPositiveButton("Yes", dialogClickListener)
					.setNegativeButton("No", dialogClickListener).show();

		} else {
			// Rows not matched above get the base class's tap handling.
			super.onItemClick(parent, view, position, id);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public String toHTML(EAObject dataObject) {
		// toHTML assumes the item is an EAAccidentCenterDisclaimerItem; the cast throws for any
		// other type.
		EAAccidentCenterDisclaimerItem accidentObject = (EAAccidentCenterDisclaimerItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		htmlBuffer.append("<h1>");
		htmlBuffer.append(accidentObject.getObjectName());
		htmlBuffer.append("</h1><p>");
		htmlBuffer.append(accidentObject.getDisclaimerText());
		htmlBuffer.append("</p>");
		return htmlBuffer.toString();

	}
	
	@Override
	public void getRowImage(EAObject dataObject, ImageView imgView,
			RoundedImageView.RowPosition rowPos) {
		// Any RuntimeException thrown while loading or setting the image is swallowed, so the row
		// keeps whatever image it already had.
		try {
			imgView.setImageBitmap(mParentActivity.getAssetManager()
					.getImageFileAsBitmap(getActivity(),
							mParentActivity.getRootResourceDirectory(),
							dataObject.getImageThumbnailURL(),
							mParentActivity.getCurrentVirtualApp()
									.getVirtualAppID()));
		} catch (RuntimeException e) {
			//ignore
		}
	}
}
