/*
 * Settings screen where the user can register or unregister the device for GCM push notifications,
 * open notification preferences, clear the network memory caches and email the device token. On
 * start it fetches the module's settings data over the network if none was restored. dataReceived
 * keeps the first child as mData and rebuilds the options menu, so the "Email Device ID" item only
 * appears once data exists. enableRegisterButton reads the registration state from the parent
 * activity's notification manager and sets the button label, the preferences button and the token
 * text to match. A register tap disables the button until enableRegisterButton runs again.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.gcm.PreferencesActivity;
import com.solberen.android.easyapp.base.interfaces.EAWdgetDataJsonResponseCallback;
import com.solberen.android.easyapp.base.managers.EANotificationManager;
import com.solberen.android.easyapp.base.managers.EAVirtualApp;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.EASettingsItem;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;

public class EASettingsModuleFragment extends EAUIFragment
        implements View.OnClickListener,
        EAWdgetDataJsonResponseCallback {

    /**
     * The register button's label switches between this text and the unregister text, depending on
     * whether the device is registered.
     */
    private static final String EA_SETTINGS_REGISTER_BUTTON_TEXT = "Register for Notifications";
    private static final String EA_SETTINGS_PREFERENCES_BUTTON_TEXT = "Notification Preferences";
    private static final String EA_SETTINGS_UNREGISTER_BUTTON_TEXT = "Unregister for Notifications";

    /**
     * Settings record taken from the first child of the received widget. It is null until data
     * arrives, and again after a failed fetch; while null the options menu stays empty and onStart
     * fetches again.
     */
    private EASettingsItem mData;

    private Button mRegisterButton;
    private Button mPreferencesButton;
    private Button mClearCacheButton;
    private TextView mStatusText;
    private TextView mDeviceIdText;

    @Override
    public int getLayoutId() {
        return R.layout.settings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Bundle is null on first creation. When mData is restored here, onStart skips the
        // network request.
        if (savedInstanceState != null) {
            this.mData = savedInstanceState.getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        this.mRegisterButton = (Button) view.findViewById(R.id.register_button);
        this.mPreferencesButton = (Button) view.findViewById(R.id.preferences_button);
        this.mClearCacheButton = (Button) view.findViewById(R.id.clearcache_button);
        this.mStatusText = (TextView) view.findViewById(R.id.status_textview);

        this.mDeviceIdText = (TextView) view.findViewById(R.id.deviceid_textview);

        // Lets the device token, which can be long, scroll inside its TextView.
        this.mDeviceIdText.setMovementMethod(new ScrollingMovementMethod());

        this.mClearCacheButton.setOnClickListener(this);
        this.mRegisterButton.setOnClickListener(this);
        this.mPreferencesButton.setOnClickListener(this);

        // The body text colour comes from the module's "EAViewControllerBodyTextColor" app setting
        // and is applied to both the status line and the token line.
        int textColor = EAVirtualApp.getColorFromAppSetting(
                this.mParentActivity.getCurrentVirtualApp().getModuleAppSetting(
                        this.mViewControllerIdentifier, this.mModuleIdentifier, "EAViewControllerBodyTextColor"));
        this.mStatusText.setTextColor(textColor);
        this.mDeviceIdText.setTextColor(textColor);

        this.mPreferencesButton.setText(EA_SETTINGS_PREFERENCES_BUTTON_TEXT);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", this.mData);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when no data was restored. The response is parsed into the class named by
        // the models package prefix plus mModuleClassName, and this fragment is the callback.
        if (this.mData == null) {
            String appID = this.mParentActivity.getCurrentVirtualApp().getVirtualAppID();
            String urlString = EAUtils.createUrl(this.getActivity().getApplicationContext(), appID, this.mModuleID);
            String moduleDataObjectName = "com.solberen.android.easyapp.modules.models." + this.mModuleClassName;
            this.mParentActivity.getNetworkingManager().requestDataAsString(
                    this.getActivity(), urlString, moduleDataObjectName, this, this.mModuleNetworkCacheEnabled, this.getUserVisibleHint());
        }
        // Runs on every start, even with restored data, so the buttons and token text always match
        // the current registration state.
        this.enableRegisterButton();
    }

    @Override
    public void dataReceived(EAWidget widget) {
        // A null widget means the fetch failed. The toast is shown only while the fragment is
        // still attached to an activity.
        if (widget == null) {
            this.mData = null;
            if (this.getSherlockActivity() != null) {
                Toast.makeText(this.getSherlockActivity(), "Failed to retrieve Settings data.", Toast.LENGTH_LONG).show();
            }
        }
        else {
            // Assumes the widget has at least one child and that it is an EASettingsItem.
            // Invalidating the options menu makes onCreateOptionsMenu run again, now with mData
            // set.
            this.mData = (EASettingsItem) widget.getChildren().get(0);
            if (this.getSherlockActivity() != null) {
                this.getSherlockActivity().supportInvalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so that repeated rebuilds do not stack duplicate items.
        menu.clear();

        if (this.mData != null) {
            MenuItem item = menu.add("Email Device ID");
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Sends only when the token text is non-empty, which enableRegisterButton
                    // ensures only for a registered device. Each recipient address is added only
                    // if it is non-null; with both null, the recipient array is empty.
                    if (mData != null && !mDeviceIdText.getText().toString().equals("")) {
                        ArrayList<String> emails = new ArrayList<String>();
                        if (mData.getEmailOne() != null) {
                            emails.add(mData.getEmailOne());
                        }
                        if (mData.getEmailTwo() != null) {
                            emails.add(mData.getEmailTwo());
                        }
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                        emailIntent.setType("plain/text");

                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emails.toArray(new String[0]));

                        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Device ID");
                        // The body is the full TextView text, including the "Device Token: "
                        // prefix.
                        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mDeviceIdText.getText());

                        getActivity().startActivity(Intent.createChooser(emailIntent, "Send e-mail"));
                    }
                    // Returning false leaves the click to the menu's normal handling after the
                    // chooser is started.
                    return false;
                }
            }).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    /**
     * Refreshes the buttons and token from the registration state and clears the "Enabling..."
     * status text.
     */
    public void didRegister() {
        this.enableRegisterButton();
        this.mStatusText.setText("");
    }

    /**
     * Same refresh as didRegister; it clears the "Disabling..." status text.
     */
    public void didUnregister() {
        this.enableRegisterButton();
        this.mStatusText.setText("");
    }

    /**
     * Syncs the whole screen to the registration state, not just the register button. It ends by
     * re-enabling the register button that handleRegisterButtonClicked disabled.
     */
    public void enableRegisterButton() {
        if (this.mParentActivity.getNotificationManager().getRegistered(this.getActivity())) {
            this.mRegisterButton.setText(EA_SETTINGS_UNREGISTER_BUTTON_TEXT);
            this.mPreferencesButton.setEnabled(true);

            // The token shown is the registration id that GCMRegistrar holds for this context.
            this.mDeviceIdText.setText("Device Token: " + GCMRegistrar.getRegistrationId(this.getActivity()));
        } else {
            this.mRegisterButton.setText(EA_SETTINGS_REGISTER_BUTTON_TEXT);
            this.mPreferencesButton.setEnabled(false);

            this.mDeviceIdText.setText("");
        }
        this.mRegisterButton.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // All three buttons share this listener, which branches on the clicked view's id.
        if (view.getId() == R.id.register_button) {
            this.handleRegisterButtonClicked();
        } else if (view.getId() == R.id.preferences_button) {
            Intent settingsIntent = new Intent(getActivity(), PreferencesActivity.class);
            settingsIntent.putExtra("mParentAppID", "mParentAppName");
            startActivity(settingsIntent);
        } else if (view.getId() == R.id.clearcache_button) {
            // Clears the networking manager's memory caches. The button then stays disabled for
            // the life of this view.
            this.mParentActivity.getNetworkingManager().clearMemoryCaches(this.getActivity());
            this.mClearCacheButton.setEnabled(false);
        }
    }

    /**
     * Disables the button first so repeated taps cannot fire a second GCM call before the state
     * refreshes. The choice between unregister and register follows the current registration
     * state. The stored preference is updated at once, not after GCM confirms the change.
     */
    private void handleRegisterButtonClicked() {
        this.mRegisterButton.setEnabled(false);
        if (this.mParentActivity.getNotificationManager().getRegistered(this.getActivity())) {
            GCMRegistrar.unregister(this.getActivity());
            this.mStatusText.setText("Disabling Notifications...");
            this.setNotificationsEnabledPreference(false);
        } else {
            GCMRegistrar.register(this.getActivity(), EANotificationManager.EA_GCM_SENDER_ID);
            this.mStatusText.setText("Enabling Notifications...");
            this.setNotificationsEnabledPreference(true);
        }
    }

    /**
     * Writes "notificationsEnabled" to the default shared preferences. commit writes
     * synchronously; the Boolean is unboxed, so it must not be null.
     */
    private void setNotificationsEnabledPreference(Boolean state) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("notificationsEnabled", state);
        editor.commit();
    }
}
