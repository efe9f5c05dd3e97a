package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;

import java.util.ArrayList;

/**
 * The fragment for the Photo module. Shows the albums, then the photos of the chosen album;
 * a photo opens the gallery of its album.
 */
public class EAPhotoModuleFragment extends EASingleSectionListViewFragment {

	@Override
	public String toHTML(EAObject dataObject) {
		return null;
	}

	@Override
	protected void pushLeafView(EAObject nextFrame, boolean placeInBackStack) {
		this.mParentActivity.homeButtonShowArrow();

		// The gallery shows every photo of the current album, from the one tapped
		Bundle args = new Bundle(getArguments());
		ArrayList<? extends EAObject> photos = getCurrentTraitTree();
		args.putParcelableArrayList("data", photos);
		args.putInt("position", photos.indexOf(nextFrame));

		if (this.mFragmentPath != null) {
			args.putString("fragmentPath", this.mFragmentPath + "/" + nextFrame.getObjectName());
		}

		this.mParentActivity.loadFragment(this, EAPhotoModuleGalleryFragment.class.getName(), args);
	}
}
