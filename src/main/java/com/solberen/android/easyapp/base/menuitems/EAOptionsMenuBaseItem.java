/*
 * Declares an empty abstract class that cannot be instantiated directly.
 */
package com.solberen.android.easyapp.base.menuitems;

/**
 * It has no members, so subclasses inherit only Object behavior.
 */
public abstract class EAOptionsMenuBaseItem {
	
}
