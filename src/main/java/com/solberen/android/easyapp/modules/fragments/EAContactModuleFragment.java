package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;

/**
 * The list of the Contact module's locations; a tapped location opens EAContactModuleWebViewFragment.
 */
public class EAContactModuleFragment extends EASingleSectionListViewFragment {

	@Override
	public String toHTML(EAObject dataObject) {
		// A single location is shown at once, as its detail page shows it.
		return new EAContactModuleWebViewFragment().toHTML(dataObject);
	}
}
