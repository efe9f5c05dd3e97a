/*
 * Builds the list adapter for a one-level list by reading per-module table cell settings from the
 * parent activity's current virtual app and passing them, with the regular typeface from the root
 * resource directory, to a new EASingleListViewAdapter.
 */
package com.solberen.android.easyapp.base.fragments;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.widget.AdapterView;

import com.solberen.android.easyapp.base.adapters.EASingleListViewAdapter;
import com.solberen.android.easyapp.base.interfaces.EAOnBackOnHomeButtonListener;
import com.solberen.android.easyapp.base.interfaces.EAWdgetDataJsonResponseCallback;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;

/**
 * List fragment used for EasyApp modules that use the default adapter
 * for a single-level list of data.
 */
@SuppressLint({ "InlinedApi", "SetJavaScriptEnabled" })
public abstract class EASingleSectionListViewFragment extends EAListViewFragment
		implements AdapterView.OnItemClickListener, EAWdgetDataJsonResponseCallback,
		EAOnBackOnHomeButtonListener {
	/**
	 * Returns a single-section adapter built from the module's table cell settings.
	 * @return Adapter for the list, or null if the fragment has no activity.
	 */
	@Override
	public EABaseAdapter getAdapter() {
		// Stays null when no activity is attached, so callers must handle a null adapter.
		EASingleListViewAdapter adapter = null;

		if (this.getActivity() != null) {
			// Only a value equal to "true", ignoring case, turns this on; any other text, such as
			// "yes" or "1", leaves it off.
			boolean showDetailText = this.mParentActivity
					.getCurrentVirtualApp()
					.getModuleAppSetting(this.mViewControllerIdentifier,
							this.mModuleIdentifier,
							"EATableCellSubtitleVisible")
					.equalsIgnoreCase("true");
			boolean showThumbnail = this.mParentActivity
					.getCurrentVirtualApp()
					.getModuleAppSetting(this.mViewControllerIdentifier,
							this.mModuleIdentifier,
							"EATableCellImageVisible").equalsIgnoreCase("true");
			int lvTextColor = EAVirtualApp.getColorFromAppSetting(this.mParentActivity
					.getCurrentVirtualApp().getModuleAppSetting(
							this.mViewControllerIdentifier,
							this.mModuleIdentifier,
							"EATableCellTextColor"));
			Typeface rootTypeface = EAAssetManager
					.getRegularTypeface(this.mParentActivity
							.getRootResourceDirectory());
			// A setting of "2" gives 2; non-numeric text makes Integer.valueOf throw
			// NumberFormatException.
			int numberOfLines = Integer.valueOf(mParentActivity.getCurrentVirtualApp().getModuleAppSetting(mViewControllerIdentifier, mModuleIdentifier, "EATableCellNumberLines"));
			// Settings are read on each call, so every adapter reflects the current values.
			adapter = new EASingleListViewAdapter(getActivity(), this, showDetailText, showThumbnail, lvTextColor, rootTypeface, numberOfLines);
		}

		return adapter;
	}
}
