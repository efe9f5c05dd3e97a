package com.solberen.android.easyapp.base.overrides;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for the photo gallery. PhotoView's pinch zoom can hand the pager a pointer
 * index it no longer knows, so that touch is ignored instead of crashing.
 */
public class EAPhotoGalleryViewPager extends ViewPager {

	public EAPhotoGalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only IllegalArgumentException is swallowed. Returning false leaves the touch to the
		// page's own view.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
