package com.solberen.android.easyapp.base.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EABaseAdapter;
import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.managers.RoundedImageView;
import com.solberen.android.easyapp.base.models.EAObject;

import java.util.ArrayList;

/**
 * 
 * Default adapter for a list fragment.  Uses some optimizations to speed up list performance
 * such as using ViewHolders.  Implements EABaseAdapter but no need for an inflated view, instead
 * describe attributes that are to be displayed.
 * 
 */
public class EASingleListViewAdapter extends ArrayAdapter<EAObject> implements EABaseAdapter {

	/**
	 * Holds the views of one inflated row and the layout it came from. A recycled row is reused
	 * only when that layout matches.
	 */
	static class ListHolder {
		TextView mTextView;
		TextView mDetailView;
		ImageView mImageView;
		View mCellLayout;
		TextView mArrowView;
		Boolean mNeedsToCheckDisplayValues = false;
		int mViewInflated;
	}

	private Context mContext;
	private ArrayList<ListHolder> mHolders;
	private int mNumberOfTextLines = 0;
	private boolean mShowDetail = false;
	private boolean mShowThumbnail = false;
	private int mTextColor = 0;
	private Typeface mTextFont = null;
	private int mViewToInflate = 0;
	private EASingleSectionListViewFragment mListView;
	/**
	 * The row most recently returned by getView; cleared by resetViewState.
	 */
	public View v;

	/**
	 * Constructs the custom adapter with all the appearance parameters that define the list.
	 * @param context - Context of the view
	 * @param listView - List fragment that is calling this
	 * @param showDetail - Whether or not to show the detail text label for each row
	 * @param showThumbnail - Whether or not to show a thumbnail image for each row
	 * @param textColor - Color of the primary text label for each row
	 * @param font - Typeface that defines the font to use for any text
	 * @param lineSize - Maximum number of lines allowed for the text label of each row
	 */
	public EASingleListViewAdapter(Context context, EASingleSectionListViewFragment listView, boolean showDetail, boolean showThumbnail, int textColor, Typeface font, int lineSize) {
		super(context, R.layout.list_row, R.id.text);
		mContext = context;
		mHolders = new ArrayList<ListHolder>();
		mShowDetail = showDetail;
		mShowThumbnail = showThumbnail;
		mTextColor = textColor;
		mTextFont = font;
		mNumberOfTextLines = lineSize;
		mListView = listView;

	}

	/**
	 * Item flags can only turn off the detail and thumbnail the adapter enables, never turn them
	 * on.
	 */
	public View getView(int pos, View inView, ViewGroup parent) {

		v = inView;
		Log.v(EAConstants.EA_LOG_TAG, "EAListFragment: GetView called for "+pos);
		final EAObject dataObject = this.getItem(pos);
		final ListHolder holder;
		boolean showDetail = mShowDetail;
		boolean showThumbnail = mShowThumbnail;
		
		if (dataObject.getHideDetailText()) {
			showDetail = false;
		}
		
		if (dataObject.getHideThumbnail()) {
			showThumbnail = false;
		}

		// One layout for each detail/thumbnail combination.
		if (!showDetail && !showThumbnail) {
			mViewToInflate = R.layout.list_row_noimage_nodetail;
		} else if (showDetail && !showThumbnail) {
			mViewToInflate = R.layout.list_row_noimage_detail;
		} else if (!showDetail && showThumbnail) {
			mViewToInflate = R.layout.list_row_image_nodetail;
		} else {
			mViewToInflate = R.layout.list_row;
		}

		// A recycled row is only reused when it has the layout this item needs
		if (v == null || ((ListHolder) v.getTag()).mViewInflated != mViewToInflate) {
			final LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Detail and image views stay null when hidden; later steps check for null instead of
			// the flags.
			holder = new ListHolder();
			v = vi.inflate(mViewToInflate, null);
			holder.mCellLayout = v;
			holder.mViewInflated = mViewToInflate;
			if (showDetail) {
				holder.mDetailView = (TextView) v.findViewById(R.id.detail_text);
			}
			if (showThumbnail) {
				holder.mImageView = (ImageView) v.findViewById(R.id.icon);
			}
			holder.mTextView = (TextView) v.findViewById(R.id.text);
			holder.mArrowView = (TextView) v.findViewById(R.id.row_arrow);
			
			// Only values above 1 are applied; 0 or 1 keeps the layout's own line setting.
			if (mNumberOfTextLines > 1) {
				holder.mTextView.setMaxLines(mNumberOfTextLines); // Should only be
																													// used if
																													// necessary
			}
			holder.mTextView.setTextColor(mTextColor);
			holder.mArrowView.setTextColor(mTextColor);
			holder.mTextView.setTypeface(mTextFont);
				
			if (showDetail) {
				holder.mDetailView.setTypeface(mTextFont);
				holder.mDetailView.setTextColor(mTextColor);
			}

			// The tag is what the recycle check above reads, so every row returned must carry a
			// ListHolder.
			v.setTag(holder);
			// mHolders only collects holders and is replaced on clear.
			mHolders.add(holder);

		} else {
			holder = (ListHolder) v.getTag();
		}
		
		// Row content is filled only when a fragment was supplied.
		if (dataObject != null && mListView != null) {
			holder.mTextView.setText(mListView.getRowText(dataObject));
			// A null detail view means this row's layout has no detail label.
			if (holder.mDetailView != null) {
				String detailText = mListView.getRowDetailText(dataObject);
				if (detailText == null || detailText.length() == 0) { // If has
																									// detail but
																									// nil/empty
																									// text
					holder.mDetailView.setVisibility(View.GONE);
				} else {
					holder.mDetailView.setText(detailText);
					// A recycled row may have hidden the detail label
					holder.mDetailView.setVisibility(View.VISIBLE);
				}
			}

			if (holder.mImageView != null) {

				RoundedImageView.RowPosition rowPos = RoundedImageView.RowPosition.MIDDLE;

				// Padding is set on every call because a recycled row keeps the padding of its
				// previous position. A lone item gets ONLY and 2 at top and bottom. The first of
				// several gets TOP and 2 at top. The last gets BOTTOM and 2 at bottom. All others
				// get MIDDLE and 2, 0, 1, 0.
				holder.mImageView.setPadding(2, 0, 1, 0); // sets distance from
																									// left edge

				if (pos == 0 && this.getCount() == 1)
				{
					rowPos = RoundedImageView.RowPosition.ONLY;
					holder.mImageView.setPadding(2, 2, 1, 2);
				}
				else if (pos == 0) {
					rowPos = RoundedImageView.RowPosition.TOP;
					holder.mImageView.setPadding(2, 2, 1, 0); // sets distance from
																										// left edge

				} else if (pos == this.getCount() - 1) { // If last index
					rowPos = RoundedImageView.RowPosition.BOTTOM;
					holder.mImageView.setPadding(2, 0, 1, 2);
				}
				
				// The fragment loads the image and receives the row position for corner shaping.
				mListView.getRowImage(dataObject, holder.mImageView, rowPos);

			} else {
				if (holder.mImageView != null) {
					holder.mImageView.setVisibility(View.INVISIBLE);
				}
			}
		}

		return v;
	}

	private void resetViewState() { // Resets the view state so
																						// rows are rebuilt after a
																						// state change; the appearance
																						// given to the constructor stays.
																						// Array will be reassigned.
		v = null;
		mHolders = new ArrayList<EASingleListViewAdapter.ListHolder>();
		mViewToInflate = 0;
	}

	/**
	 * Clears the items and resets the stored view holders.
	 */
	@Override
	public void clear() {
		super.clear();
		// Holder state is reset after the items are gone, so rows built after clear() are inflated
		// fresh.
		resetViewState();
	}

}
