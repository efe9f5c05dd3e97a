/*
 * Hosts every screen of the virtual app named by EA_VIRTUAL_APP_ID in one fragment container under
 * a tab bar. onCreate reads the app's settings and builds one tab per module bundle. It then shows
 * either the module a push message points to or the first module. A tab change, or a push message
 * arriving later through onNewIntent, goes through showModule, which clears the back stack and
 * puts the module's root screen in the container. Screens push further screens with loadFragment.
 * Back and home presses go through navigateUp, which lets the shown screen act first, and the
 * managers created here reach the screens through the getters of EABaseActivityInterface.
 */
package com.solberen.android.easyapp.base.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TabHost;

import analytics.EAAnalyticsTracker;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.GCMIntentService;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.base.interfaces.EAOnBackOnHomeButtonListener;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;
import com.solberen.android.easyapp.base.overrides.EATabHost;
import com.solberen.android.easyapp.modules.fragments.EASettingsModuleFragment;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;

import java.util.ArrayList;

/**
 * The host activity: one tab per module of the virtual app, each showing the module's root
 * screen; the screens a module opens go on the back stack above it.
 */
public class EABaseActivity extends SherlockFragmentActivity implements EABaseActivityInterface,
		TabHost.OnTabChangeListener {

	/**
	 * Folder under assets/apps from which EAVirtualApp reads settings.json; the web screens also
	 * pass it on to get their base URL.
	 */
	public static final String EA_VIRTUAL_APP_ID = "koab";

	private EAVirtualApp mVirtualApp;
	private EANetworkingManager mNetworkingManager;
	private EANotificationManager mNotificationManager;
	/**
	 * One argument bundle per module in tab order, so a tab index is also an index into this list;
	 * screens read the same list through getModuleBundles.
	 */
	private ArrayList<Bundle> mModuleBundles;
	private EATabHost mTabHost;

	// Tells a shown settings screen that (un)registering for notifications went through
	private BroadcastReceiver mRegistrationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the screen in the container is told; if the settings screen isn't the one
			// shown, the broadcast is dropped.
			Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

			if (current instanceof EASettingsModuleFragment) {
				// The filter admits only the register and unregister actions, so any other action
				// here means unregistering.
				if (GCMIntentService.EA_GCM_BROADCAST_REGISTER.equals(intent.getAction())) {
					((EASettingsModuleFragment) current).didRegister();
				} else {
					((EASettingsModuleFragment) current).didUnregister();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		this.mVirtualApp = new EAVirtualApp(this, EA_VIRTUAL_APP_ID);
		this.mNetworkingManager = new EANetworkingManager(this);
		this.mNotificationManager = new EANotificationManager(this);
		this.mModuleBundles = this.mVirtualApp.getModuleBundles();
		setTitle(this.mVirtualApp.getVirtualAppName());
		getSupportActionBar().setHomeButtonEnabled(true);
		// Null view controller and module identifiers match no module, so this reads the app-wide
		// "EANavigationBarColor"; a missing setting gives a transparent color.
		setActionBarBackgroundColor(EAVirtualApp.getColorFromAppSetting(
				this.mVirtualApp.getModuleAppSetting(null, null, "EANavigationBarColor")));

		this.mTabHost = (EATabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup before tabs are added.
		this.mTabHost.setup();

		// Each tab's tag is the module ID. Its content is an empty View, because the screens live
		// in the fragment container and the tabs only select them.
		for (Bundle module : this.mModuleBundles) {
			this.mTabHost.addTab(this.mTabHost.newTabSpec(module.getString("moduleID"))
					.setIndicator(module.getString("moduleTitle")).setContent(new TabHost.TabContentFactory() {
						@Override
						public View createTabContent(String tag) {
							return new View(EABaseActivity.this);
						}
					}));
		}
		// Set only after all tabs exist, so selecting tabs while building them can't reach
		// showModule.
		this.mTabHost.setOnTabChangedListener(this);

		IntentFilter filter = new IntentFilter(GCMIntentService.EA_GCM_BROADCAST_REGISTER);
		filter.addAction(GCMIntentService.EA_GCM_BROADCAST_UNREGISTER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(this.mRegistrationReceiver, filter);

		// On recreation the fragment manager restores the shown screens, so only a fresh start
		// picks a module, and a push message takes precedence over module 0.
		if (savedInstanceState == null && !handleNotification(getIntent())) {
			showModule(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The splash screen reuses this activity with its single top flag; a push message in the
		// new intent switches module, while any other intent leaves the shown screen alone.
		handleNotification(intent);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(this.mRegistrationReceiver);
		super.onDestroy();
	}

	/**
	 * Opens the module of a push message at the message's item. True when the intent had a message.
	 */
	private boolean handleNotification(Intent intent) {
		Bundle message = intent.getBundleExtra(EANotificationManager.EA_NOTIFICATION_PARCEL_BUNDLE);

		if (message == null) {
			return false;
		}
		String widgetTypeId = message.getString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTYPE_IDENTIFIER);
		// The message's trait ID is stored in the notification manager under its widget type
		// before the module is shown.
		this.mNotificationManager.putMessage(widgetTypeId,
				message.getString(EANotificationManager.EA_NOTIFICATION_MESSAGE_WIDGETTRAITID_IDENTIFIER));

		// The widget type is compared with each module's ID; for example, a message matching the
		// second module's ID shows tab 1. When none matches, the first module is shown and the
		// intent still counts as handled.
		for (int i = 0; i < this.mModuleBundles.size(); ++i) {
			if (this.mModuleBundles.get(i).getString("moduleID").equals(widgetTypeId)) {
				showModule(i);
				return true;
			}
		}
		showModule(0);
		return true;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tabs were added in list order, so the current tab index is the module's index.
		showModule(this.mTabHost.getCurrentTab());
	}

	/**
	 * Shows a module's root screen in place of whatever was shown, with an empty back stack.
	 */
	private void showModule(int index) {
		Bundle module = this.mModuleBundles.get(index);
		FragmentManager manager = getSupportFragmentManager();
		// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the new module starts
		// with no screens to go back to.
		manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

		// Detached while the tab is set, else setCurrentTab would call onTabChanged and run
		// showModule a second time.
		this.mTabHost.setOnTabChangedListener(null);
		this.mTabHost.setCurrentTab(index);
		this.mTabHost.setOnTabChangedListener(this);

		// fragmentClassName is a simple name resolved in the modules.fragments package. The screen
		// gets a copy of the module bundle, not the list entry itself.
		Fragment fragment = Fragment.instantiate(this, "com.solberen.android.easyapp.modules.fragments."
				+ module.getString("fragmentClassName"), new Bundle(module));
		manager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
		// Runs the replace now, so the fragment is attached and has its parent activity before
		// onPageSelected uses it.
		manager.executePendingTransactions();
		// A module's root screen has nothing to go up to.
		homeButtonHideArrow();
		((EAUIFragment) fragment).onPageSelected();
	}

	@Override
	public void loadFragment(EAUIFragment fragment, String fragmentClassName, Bundle args) {
		// Pushed on the back stack so navigateUp can pop back to the screen it replaced; unlike in
		// showModule, the class name here must be fully qualified.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, Fragment.instantiate(this, fragmentClassName, args))
				.addToBackStack(null).commit();
	}

	@Override
	public void loadSettingsFragment(Bundle argBundle) {
		loadFragment(null, EASettingsModuleFragment.class.getName(), argBundle);
	}

	@Override
	public void onBackPressed() {
		// When neither the screen nor the back stack handles back, the default behaviour finishes
		// the activity.
		if (!navigateUp(false)) {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Home is reported handled even when nothing was popped.
			navigateUp(true);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Asks the shown screen to go back (or home) first, then pops the back stack. True when handled.
	 */
	private boolean navigateUp(boolean home) {
		FragmentManager manager = getSupportFragmentManager();
		Fragment current = manager.findFragmentById(R.id.fragment_container);

		// The shown screen gets the first chance, such as a web screen going back in its own page
		// history.
		if (current instanceof EAOnBackOnHomeButtonListener) {
			EAOnBackOnHomeButtonListener listener = (EAOnBackOnHomeButtonListener) current;

			if (home ? listener.onHomeButtonPressed() : listener.onBackButtonPressed()) {
				return true;
			}
		}

		// An empty stack means a module root is shown; returning false lets back fall through to
		// the default.
		if (manager.getBackStackEntryCount() == 0) {
			return false;
		}
		// An immediate pop, so the container already holds the previous screen when it is looked
		// up below.
		manager.popBackStackImmediate();

		// The arrow stays only while more screens can be popped, and the screen now shown is told
		// it is selected, which reports it to the tracker.
		if (manager.getBackStackEntryCount() == 0) {
			homeButtonHideArrow();
		} else {
			homeButtonShowArrow();
		}
		((EAUIFragment) manager.findFragmentById(R.id.fragment_container)).onPageSelected();
		return true;
	}

	@Override
	public void homeButtonShowArrow() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void homeButtonHideArrow() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
	}

	@Override
	public void setActionBarLogo(String absolutePathToIconFile) {
		getSupportActionBar().setLogo(Drawable.createFromPath(absolutePathToIconFile));
	}

	@Override
	public void setActionBarBackgroundColor(int color) {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
	}

	@Override
	public void sendTrackerScreen(String screenName) {
		EAAnalyticsTracker.sendScreen(screenName);
	}

	@Override
	public void sendECommerceTrackingEvent(String transactionAmount, EAStore eaStore) {
		// The currency designator comes from the store; the affiliation is a fixed constant.
		EAAnalyticsTracker.sendTransaction(transactionAmount, eaStore.getCurrency().getDesignator(),
				EAConstants.EA_ECOMMERCE_TRANSACTION_AFFILIATION);
	}

	@Override
	public EAAssetManager getAssetManager() {
		// Works only when the application object is an EABaseApplication, which creates the shared
		// asset manager in its onCreate.
		return ((EABaseApplication) getApplication()).getAssetManager();
	}

	@Override
	public EANotificationManager getNotificationManager() {
		return this.mNotificationManager;
	}

	@Override
	public String getPhysicalAppID() {
		// Null identifiers make this the app-wide "EAAppID" setting.
		return this.mVirtualApp.getModuleAppSetting(null, null, "EAAppID");
	}

	@Override
	public String getRootResourceDirectory() {
		// null: the images and fonts are read from the assets folder
		return null;
	}

	@Override
	public EAVirtualApp getCurrentVirtualApp() {
		return this.mVirtualApp;
	}

	@Override
	public ArrayList<Bundle> getModuleBundles() {
		return this.mModuleBundles;
	}

	@Override
	public EANetworkingManager getNetworkingManager() {
		return this.mNetworkingManager;
	}
}
