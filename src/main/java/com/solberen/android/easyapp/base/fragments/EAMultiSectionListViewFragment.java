package com.solberen.android.easyapp.base.fragments;

import com.solberen.android.easyapp.base.adapters.EAMultiSectionListViewAdapter;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;
import com.solberen.android.easyapp.base.models.EAObject;

/**
 * Fragment that allows adapters to use multiple sectioning of data trees.
 */
public abstract class EAMultiSectionListViewFragment extends EAListViewFragment {
	/**
	 * Returns a multi-section adapter using the module's table cell colors.
	 * @return Adapter for the multi-section list.
	 */
	@Override
	public EABaseAdapter getAdapter() {
		// Header colours are the row colours swapped. Header text takes the cell background
		// colour, and the header background takes the cell text colour.
		int lvTextColor = EAVirtualApp.getColorFromAppSetting(this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(this.mViewControllerIdentifier, this.mModuleIdentifier, "EATableCellTextColor"));
		int lvHeaderTextColor = EAVirtualApp.getColorFromAppSetting(this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(this.mViewControllerIdentifier, this.mModuleIdentifier, "EATableCellBackgroundColor"));
		int lvHeaderColor = EAVirtualApp.getColorFromAppSetting(this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(this.mViewControllerIdentifier, this.mModuleIdentifier, "EATableCellTextColor"));
		return new EAMultiSectionListViewAdapter(this.getActivity(), lvTextColor, lvHeaderTextColor, lvHeaderColor, this);
	}
	
	/**
	 * Returns no HTML. It is reached only when a single leaf is rendered in the WebView, and a
	 * subclass that needs content there overrides it.
	 */
	@Override
	public String toHTML(EAObject dataObject) {
		return null;
	}
	
	/**
	 * Returns the header text for the given data object.
	 */
	public abstract String getHeaderText(EAObject dataObject);
}
