package com.solberen.android.easyapp.base.managers;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Puts an EAProgressView in the middle of a screen's layout; it shows until the data has arrived.
 */
public class EAProgressViewController {

	private EAProgressView mProgressView;

	public EAProgressViewController(RelativeLayout root) {
		this.mProgressView = new EAProgressView(root.getContext(), View.generateViewId());
		this.mProgressView.setText("Loading...");
		root.addView(this.mProgressView);
		show();
	}

	public void show() {
		this.mProgressView.show();
	}

	public void hide() {
		this.mProgressView.hide();
	}
}
