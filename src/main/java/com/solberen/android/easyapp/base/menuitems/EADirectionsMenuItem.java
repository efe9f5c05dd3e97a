/*
 * Adds a Directions action to an options menu when Google Maps is installed and the handler
 * reports a coordinate pair other than "0.0", and opens a map for those coordinates when tapped.
 * The constructor builds the icon and asks isValidForDisplay; only then does it add the item wired
 * to the DirectionsMenuClickListener. That listener's handler supplies latitude and longitude as
 * strings, both for the check and again for the click.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;

public class EADirectionsMenuItem extends EAOptionsMenuBaseItem {
	
	private EAOptionsMenuItemIcon mIcon;
	/**
	 * Compared case-insensitively as text, so "0.0" hides the item but "0" or "0.00" does not.
	 */
	private static final String INVALID_LAT_LNG = "0.0";
	private static final String TITLE = "Directions";
	
	public EADirectionsMenuItem(int color, Context c, DirectionsMenuClickListener listener, Menu moreMenu){
		
		mIcon = new EAOptionsMenuItemIcon(c, R.drawable.icon_location_directions_dark, R.drawable.icon_location_directions_light);
		
		if(isValidForDisplay(listener)){
			com.actionbarsherlock.view.MenuItem directionItem = moreMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, TITLE);
			directionItem.setIcon(mIcon.getIconAgainstColor(color));
			directionItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			directionItem.setOnMenuItemClickListener(listener);
		}
	}
	
	/**
	 * Reads the listener's private fields directly, which the nesting allows; the handler's
	 * getters must not return null here.
	 */
	private boolean isValidForDisplay(DirectionsMenuClickListener listener){
		return EAUtils.isGoogleMapsInstalled(listener.mParent.getSherlockActivity()) 
				&& !listener.mHandler.getLatitude().equalsIgnoreCase(INVALID_LAT_LNG) 
				&& !listener.mHandler.getLongitude().equalsIgnoreCase(INVALID_LAT_LNG);
	}
	
	public static class DirectionsMenuClickListener implements MenuItem.OnMenuItemClickListener {

		private DirectionsMenuItemOnMenuItemClickHandler mHandler;
		private EAUIFragment mParent;

		public DirectionsMenuClickListener(DirectionsMenuItemOnMenuItemClickHandler handler, EAUIFragment parent) {
			mHandler = handler;
			mParent = parent;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			// Coordinates were already checked in isValidForDisplay
			Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + mHandler.getLatitude() + "," + mHandler.getLongitude());
			Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
			mParent.getSherlockActivity().startActivity(mapIntent);

			return true;
		}
		
		public interface DirectionsMenuItemOnMenuItemClickHandler {
			public String getLatitude();
			public String getLongitude();
		}

	}

}
