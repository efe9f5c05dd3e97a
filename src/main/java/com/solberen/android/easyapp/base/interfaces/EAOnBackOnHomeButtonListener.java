package com.solberen.android.easyapp.base.interfaces;

/**
 * An interface for determining whether or not we should intervene and take some custom action on
 *  tap of "back" or "home" buttons on the top navigation bar.
 *
 * See the method explanations for details about return values.
 *
 */

public interface EAOnBackOnHomeButtonListener {

    // Return true if you handled it, false if the system should take care of the back button.
    public boolean onBackButtonPressed();

    // Return true if you handled it, false if the system should take care of the home button.
    public boolean onHomeButtonPressed();

}
