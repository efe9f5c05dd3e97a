/*
 * A ListView that shrinks its own layout height to fit its rendered rows whenever the item count
 * rises above the last recorded count. The new height is the sum of each child's height plus a
 * divider, capped at the current height. setOldCount resets the threshold so that a later draw
 * recomputes the height.
 */
package com.solberen.android.easyapp.base.overrides;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class EAListView extends ListView {
	
	private int old_count = 0;
	
	private ViewGroup.LayoutParams params;

	
	public EAListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setOldCount(int old_count) {
		this.old_count = old_count;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		//When the item count grows, fit the height to the child views, capped at the current height
		if (getCount() > old_count) {
			params = getLayoutParams();
			
			int totalHeight = 0;
			
			if (params != null) {
				// The count is recorded only when layout params exist. Without them, a later draw
				// retries the fit.
				old_count = getCount();
				
				for (int i = 0; i < getChildCount(); i++) {
					if (this.getChildAt(i) != null) {
						totalHeight += this.getChildAt(i).getHeight() + this.getDividerHeight();
					}
				}
				
				// Three 50px rows with 1px dividers give 153. In a 100px view that is capped to
				// 100, so the height never grows.
				if (totalHeight > this.getHeight()) {
					totalHeight = this.getHeight();
				}

				params.height = totalHeight;

				setLayoutParams(params);
			}
		}
		super.onDraw(canvas);
	}	
}
