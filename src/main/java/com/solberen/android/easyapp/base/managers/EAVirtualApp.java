package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The settings of one virtual app, read from assets/apps/<virtualAppID>/settings.json:
 * its name, the app-wide settings and its modules in tab order.
 */
public class EAVirtualApp {

	private String mVirtualAppID;
	private JSONObject mSettings;

	public EAVirtualApp(Context context, String virtualAppID) {
		this.mVirtualAppID = virtualAppID;

		try {
			this.mSettings = new JSONObject(EAAssetManager.getTextAsString(context, null,
					"apps/" + virtualAppID + "/settings.json"));
		} catch (JSONException e) {
			throw new IllegalStateException("Unreadable settings of virtual app " + virtualAppID, e);
		}
	}

	public static int getColorFromAppSetting(String settingValue) {
		return settingValue == null ? Color.TRANSPARENT : Color.parseColor(settingValue);
	}

	public String getVirtualAppID() {
		return this.mVirtualAppID;
	}

	public String getVirtualAppName() {
		return this.mSettings.optString("name");
	}

	/**
	 * A module's own setting, else the app-wide one; null when neither has it.
	 * The view controller identifier names no settings of its own in this app.
	 */
	public String getModuleAppSetting(String viewControllerIdentifier, String moduleIdentifier, String key) {
		JSONObject module = findModule(moduleIdentifier);
		JSONObject moduleSettings = module == null ? null : module.optJSONObject("settings");
		JSONObject settings = moduleSettings != null && moduleSettings.has(key) ? moduleSettings
				: this.mSettings.optJSONObject("settings");

		return settings.has(key) ? settings.optString(key) : null;
	}

	/**
	 * The arguments of each module's root screen, in tab order; "fragmentClassName" names the screen.
	 */
	public ArrayList<Bundle> getModuleBundles() {
		ArrayList<Bundle> bundles = new ArrayList<Bundle>();
		JSONArray modules = this.mSettings.optJSONArray("modules");

		for (int i = 0; i < modules.length(); ++i) {
			JSONObject module = modules.optJSONObject(i);
			Bundle args = new Bundle();
			args.putString("moduleIdentifier", module.optString("identifier"));
			args.putString("moduleTitle", module.optString("title"));
			args.putString("moduleID", module.optString("moduleID"));
			args.putString("moduleClassName", module.optString("moduleClassName"));
			args.putString("fragmentClassName", module.optString("fragmentClassName"));
			args.putBoolean("moduleNetworkCacheEnabled", module.optBoolean("networkCacheEnabled", true));
			args.putString("fragmentPath", module.optString("title"));
			bundles.add(args);
		}
		return bundles;
	}

	private JSONObject findModule(String moduleIdentifier) {
		JSONArray modules = this.mSettings.optJSONArray("modules");

		for (int i = 0; i < modules.length(); ++i) {
			if (modules.optJSONObject(i).optString("identifier").equals(moduleIdentifier)) {
				return modules.optJSONObject(i);
			}
		}
		return null;
	}
}
