/*
 * Adds a Share action to an options menu when the handler supplies a non-empty subject and text,
 * and on tap sends them through the system chooser as an ACTION_SEND intent. The same handler
 * getters are read in the constructor's check and again at click time.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;

public class ShareMenuItem extends EAOptionsMenuBaseItem {
	
	private EAOptionsMenuItemIcon sIcon;
	private static final String SHARE = "Share";
	
	public ShareMenuItem(int color, Context c, ShareMenuClickListener listener, Menu moreMenu){
		
		sIcon = new EAOptionsMenuItemIcon(c, R.drawable.icon_social_share_dark, R.drawable.icon_social_share_light);
		
		if(isValidForDisplay(listener)){
			com.actionbarsherlock.view.MenuItem shareItem = moreMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, SHARE);
			shareItem.setIcon(sIcon.getIconAgainstColor(color));
			shareItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			shareItem.setOnMenuItemClickListener(listener);
		}
	}
	
	private static boolean isValidForDisplay(ShareMenuClickListener listener){
		// Both strings must be non-null and longer than zero characters; either one missing or
		// empty leaves the menu without the item.
		return (listener.mHandler.getSubjectEmail() != null && listener.mHandler.getSubjectEmail().length() > 0)
				&& (listener.mHandler.getSubjectText() != null && listener.mHandler.getSubjectText().length() > 0);
	}
	
	public static class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
		
		private ShareMenuItemOnMenuItemClickHandler mHandler;
		private EAUIFragment mParent;
		
		public ShareMenuClickListener(ShareMenuItemOnMenuItemClickHandler handler, EAUIFragment parent) {
			mHandler = handler;
			mParent = parent;
		}
		
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
    		// The MIME type narrows the chooser to apps that accept text/html content; the subject
    		// goes in EXTRA_SUBJECT and the body in EXTRA_TEXT.
    		shareIntent.setType("text/html");
    		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mHandler.getSubjectEmail());
    		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mHandler.getSubjectText());

    		// Wrapping in a chooser titled "Share" makes the user pick a target each time instead
    		// of using a default app.
    		mParent.getSherlockActivity().startActivity(Intent.createChooser(shareIntent, SHARE));
			
			return true;
		}
		
		public interface ShareMenuItemOnMenuItemClickHandler {
			public String getSubjectEmail();
			public String getSubjectText();
		}
	}

}
