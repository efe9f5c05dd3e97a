package com.solberen.android.easyapp.base.managers;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solberen.android.easyapp.R;

/** Custom view for displaying messages when modules are busy-ish. */
public class EAProgressView extends RelativeLayout {

	static final int BACKGROUND_ID = R.drawable.loading_shape;
	static final int PADDING = 20;

	private ProgressBar mProgressBar;
	private TextView mTextView;

    /**
     * Constructor, takes in a context as well as an id to use for the Layout's progress bar.
     * @param context
     * @param viewId
     */
	public EAProgressView(Context context, int viewId) {
		super(context);
		LayoutParams rootParams;
		
		// style the background and padding for the rootView
		this.setBackgroundDrawable(context.getResources().getDrawable(BACKGROUND_ID));
		this.setPadding(PADDING, PADDING, PADDING, PADDING);
		
		// layout the rootView properly
		rootParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.setLayoutParams(rootParams);
		
		// create the progressBar
		mProgressBar = setupProgressBar(context);
		mProgressBar.setId(viewId);
		addView(mProgressBar);
		
		// create the progressText
		mTextView = setupTextView(context);
		
		// layout the progressText
		LayoutParams textParams;
		textParams = (LayoutParams) mTextView.getLayoutParams();
		textParams.addRule(RelativeLayout.BELOW, mProgressBar.getId());
		mTextView.setLayoutParams(textParams);
		addView(mTextView);
	}

    /**
     * Hide the progress bar and attached views.
     */
	public void hide() {
		mProgressBar.setVisibility(View.GONE);
		mTextView.setVisibility(View.GONE);
		this.setVisibility(View.GONE);
	}

    /**
     * Show the progress bar and attached views.
     */
	public void show() {
		mProgressBar.setVisibility(View.VISIBLE);
		mTextView.setVisibility(View.VISIBLE);
		this.setVisibility(View.VISIBLE);
	}

    /**
     * Set the TextView's text with String.
     * @param text
     */
	public void setText(String text) {
		mTextView.setText(text);
	}

    /**
     * Set the TextView's Text color.
     * @param color
     */
	public void setTextColor(int color) {
		mTextView.setTextColor(color);
	}

    /**
     * Although other views will use this method, we do not want to allow this one to be changed so we override it and return without any action.
     * @param color
     */
	@Override
	public void setBackgroundColor(int color) {
		// making it settable in any way defeats the purpose!
	}

    // Private setups

    private ProgressBar setupProgressBar(Context context) {
        LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        ProgressBar progressBar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleInverse);
        progressBar.setLayoutParams(params);
        return progressBar;
    }

    private TextView setupTextView(Context context) {
        LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        TextView textView = new TextView(context, null,
                android.R.attr.textAppearanceMedium);
        textView.setLayoutParams(params);
        return textView;
    }
}
