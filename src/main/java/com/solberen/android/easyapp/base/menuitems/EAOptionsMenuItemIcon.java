/*
 * Holds a dark and a light variant of a menu icon and picks one by the luminance of the background
 * color it will sit on.
 */
package com.solberen.android.easyapp.base.menuitems;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solberen.android.easyapp.base.utilities.general.EAUtils;

public class EAOptionsMenuItemIcon {
	
	protected Drawable mDarkIconDrawable;
	protected Drawable mLightIconDrawable;
	
	/*
	 * General constructor: Provide Drawables for dark icon and light icon
	 */
	public EAOptionsMenuItemIcon(Drawable darkIconDrawable, Drawable lightIconDrawable){
		mDarkIconDrawable = darkIconDrawable;
		mLightIconDrawable = lightIconDrawable;
	}
	/*
	 * Another constructor that relieves the need to set drawables
	 */
	public EAOptionsMenuItemIcon(Context c, int darkIcon, int lightIcon){
		// Both resources are loaded as soon as the icon is built.
		mDarkIconDrawable = c.getResources().getDrawable(darkIcon);
		mLightIconDrawable = c.getResources().getDrawable(lightIcon);
	}
	
	public Drawable getIconAgainstColor(int color){
		double calculatedLum; 
	
		calculatedLum = EAUtils.calculateLuminanceOfAColor(color);
		
		Drawable icon = null;
		
		// Above 130 the light drawable is returned, otherwise the dark one, so a color computing
		// to exactly 130 gets the dark icon.
		if (calculatedLum > 130) {
			icon = mLightIconDrawable;
		} else {
			icon = mDarkIconDrawable;
		}
		
		return icon;
	}

}
