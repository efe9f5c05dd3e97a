/*
 * Adds a Map action to an options menu when the handler has at least one marker object and Google
 * Play services is installed. On tap it asks the hosting activity to load the supplied map
 * fragment class with those markers. The handler is queried again at click time, so the markers
 * passed are those current when tapped, not when the menu was built.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.interfaces.EABaseActivityInterface;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;

import java.util.ArrayList;

public class MapMenuItem extends EAOptionsMenuBaseItem {
	
	private EAOptionsMenuItemIcon mIcon;
	private static final String TITLE = "Map";
	
	public MapMenuItem(int color, Context c, MapMenuClickListener listener, Menu moreMenu){
		
		mIcon = new EAOptionsMenuItemIcon(c, R.drawable.icon_location_map_dark, R.drawable.icon_location_map_light);
		
		if(isValidForDisplay(listener)){
			com.actionbarsherlock.view.MenuItem mapItem = moreMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, TITLE);
			mapItem.setIcon(mIcon.getIconAgainstColor(color));
			mapItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			mapItem.setOnMenuItemClickListener(listener);
		}
	}
	
	private static boolean isValidForDisplay(MapMenuClickListener listener){
		// Null and empty lists both hide the item; the handler's getter is called twice here.
		return listener.mHandler.getMapMarkerObjects()!= null 
				&& listener.mHandler.getMapMarkerObjects().size() > 0 
				&& EAUtils.isGooglePlayServicesInstalled(listener.mParent.getSherlockActivity());
	}
	
	public static class MapMenuClickListener implements MenuItem.OnMenuItemClickListener {

		private MapMenuItemOnMenuItemClickHandler mHandler;
		/**
		 * Only its name is used, passed to loadFragment as the fragment class to create.
		 */
		private Class mMap;
		private EAUIFragment mParent;

		public MapMenuClickListener(MapMenuItemOnMenuItemClickHandler handler, Class map, EAUIFragment parent) {
			mHandler = handler;
			mMap = map;
			mParent = parent;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			Bundle args = new Bundle();

			args.putParcelableArrayList("data", mHandler.getMapMarkerObjects());
			// The new fragment's path extends the parent's, for example "/Home" becomes
			// "/Home/MapView".
			args.putString("fragmentPath", mParent.getFragmentPath() + "/MapView");
			try{
				// If the activity does not implement EABaseActivityInterface the cast throws, and
				// this is caught and logged rather than ending the click with an exception.
				EABaseActivityInterface baseActivityInterface = (EABaseActivityInterface) mParent.getSherlockActivity();
				baseActivityInterface.loadFragment(mParent, mMap.getName(), args);
			} catch(Exception e){
				Log.e(EAConstants.EA_LOG_TAG, "Could not create MapView Fragment with class path" + args.getString("fragmentPath") + "/MapView");
			}

			// Returning true marks the click as handled even when loading failed.
			return true;
		}
		
		public interface MapMenuItemOnMenuItemClickHandler {
			public ArrayList<? extends EAObject> getMapMarkerObjects();
		}

	}

}
