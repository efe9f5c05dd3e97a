package com.solberen.android.easyapp.base.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;

/**
 * Base class of every EasyApp screen. Reads the module arguments that the host activity
 * and the parent screens hand on, and inflates the screen's layout.
 */
public abstract class EAUIFragment extends SherlockFragment {

	protected EABaseActivityInterface mParentActivity;
	protected String mModuleID;
	protected String mModuleIdentifier;
	protected String mViewControllerIdentifier;
	protected String mModuleClassName;
	protected String mModuleTitle;
	protected String mFragmentPath;
	// A subclass may turn the cache off before calling super.onCreate
	protected boolean mModuleNetworkCacheEnabled = true;

	public abstract int getLayoutId();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mParentActivity = (EABaseActivityInterface) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		Bundle args = getArguments();
		this.mModuleID = args.getString("moduleID");
		this.mModuleIdentifier = args.getString("moduleIdentifier");
		this.mModuleClassName = args.getString("moduleClassName");
		this.mModuleTitle = args.getString("moduleTitle");
		this.mModuleNetworkCacheEnabled &= args.getBoolean("moduleNetworkCacheEnabled", true);
		this.mFragmentPath = savedInstanceState == null ? args.getString("fragmentPath")
				: savedInstanceState.getString("fragmentPath");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		styleFragment(view);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fragmentPath", this.mFragmentPath);
	}

	/**
	 * Called by the host when this screen is shown.
	 */
	public void onPageSelected() {
		if (this.mFragmentPath != null) {
			this.mParentActivity.sendTrackerScreen(this.mFragmentPath);
		}
	}

	public String getFragmentPath() {
		return this.mFragmentPath;
	}

	/**
	 * Applies the virtual app's background color to the inflated layout.
	 */
	public void styleFragment(View inflatedView) {
		inflatedView.setBackgroundColor(EAVirtualApp.getColorFromAppSetting(getAppSetting("EAViewControllerBackgroundColor")));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		addOptionsMenuItems(menu, EAVirtualApp.getColorFromAppSetting(getAppSetting("EANavigationBarColor")));
	}

	/**
	 * Adds the screen's action bar items; color is the action bar's, so icons can contrast with it.
	 */
	public void addOptionsMenuItems(Menu menu, int color) {
		// The base screen has no action bar items of its own
	}

	private String getAppSetting(String key) {
		return this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(this.mViewControllerIdentifier,
				this.mModuleIdentifier, key);
	}
}
