package com.solberen.android.easyapp.base.app;

import android.app.Application;

import com.solberen.android.easyapp.base.managers.EAAssetManager;

/**
 * The application: holds the asset manager that every screen shares.
 */
public class EABaseApplication extends Application {

	private EAAssetManager mAssetManager;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mAssetManager = new EAAssetManager();
	}

	public EAAssetManager getAssetManager() {
		return this.mAssetManager;
	}
}
