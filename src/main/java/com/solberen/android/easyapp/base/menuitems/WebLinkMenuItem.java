/*
 * Adds a link action to an options menu, with the title, the dark and light icons and the click
 * listener all supplied by the caller.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class WebLinkMenuItem extends EAOptionsMenuBaseItem {
	
	public WebLinkMenuItem(int color, Context c, int icon_dark, int icon_light, String title, MenuItem.OnMenuItemClickListener listener, Menu moreMenu){
		// Unlike the other menu items there is no display check, so the item is always added.
		com.actionbarsherlock.view.MenuItem webLinkItem = moreMenu.add(Menu.NONE, Menu.NONE, Menu.NONE, title);
		EAOptionsMenuItemIcon icon = new EAOptionsMenuItemIcon(c, icon_dark, icon_light);
		webLinkItem.setIcon(icon.getIconAgainstColor(color));
		webLinkItem.setShowAsAction(com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_ALWAYS | com.actionbarsherlock.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		webLinkItem.setOnMenuItemClickListener(listener);
	}

}
