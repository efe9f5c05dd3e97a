/*
 * A TabHost that, on API 8 and lower, drops window-focus changes while no tab content view is
 * current. On later versions it passes them straight to TabHost.
 */
package com.solberen.android.easyapp.base.overrides;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TabHost;

public class EATabHost extends TabHost {
	  public EATabHost(Context context) {
          super(context);
  }

  /**
   * Android's layout inflation calls this constructor, so a layout file can declare this class.
   */
  public EATabHost(Context context, AttributeSet attrs) {
          super(context, attrs);
  }

  @Override
  public void dispatchWindowFocusChanged(boolean hasFocus) {
          //On API 8 and lower, skip dispatching while there is no current tab view
          if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                  // Returning here means the base class never sees this focus change, so nothing
                  // is dispatched until a tab view exists.
                  if (getCurrentView() == null) return;
                  super.dispatchWindowFocusChanged(hasFocus);
          } else {
                  super.dispatchWindowFocusChanged(hasFocus);
          }
  }
}
