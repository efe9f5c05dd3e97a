/*
 * Contract a hosting activity fulfils for fragments and managers: it hands out the shared
 * managers, app ids and resource paths, loads fragments, styles the action bar and forwards screen
 * and purchase tracking events.
 */
package com.solberen.android.easyapp.base.interfaces;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;
import com.solberen.android.easyapp.modules.models.apiproxy.EAStore;

import java.util.ArrayList;

public interface EABaseActivityInterface {

    EAAssetManager getAssetManager();
    EANotificationManager getNotificationManager();
    String getPhysicalAppID();
    String getRootResourceDirectory();
    /**
     * EANotificationManager's constructor reads the virtual app name from this result, so it must
     * be non-null before that manager is built.
     */
    EAVirtualApp getCurrentVirtualApp();
    ArrayList<Bundle> getModuleBundles();

    EANetworkingManager getNetworkingManager();

    void loadFragment(EAUIFragment fragment, String fragmentClassName, Bundle args);
    void loadSettingsFragment(Bundle argBundle);

    void setActionBarLogo(String absolutePathToIconFile);

    void sendTrackerScreen(String screenName);
    void sendECommerceTrackingEvent(String transactionAmount, EAStore eaStore);

    void setActionBarBackgroundColor(int color);
    void homeButtonShowArrow();
    void homeButtonHideArrow();

}
