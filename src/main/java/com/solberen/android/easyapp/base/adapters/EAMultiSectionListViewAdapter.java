/*
 * Groups a flat list of EAObjects into rows under section headers. Each row's header, main text
 * and detail text come from the owning fragment. add() stores a header only when it differs,
 * ignoring case, from the previously added one, so callers must add objects already ordered by
 * section. clear() resets that tracking. getView fills one shared row layout and shows the header
 * label only on a section's first row.
 */
package com.solberen.android.easyapp.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EABaseAdapter;
import com.solberen.android.easyapp.base.fragments.EAMultiSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;

import java.util.ArrayList;

public class EAMultiSectionListViewAdapter extends BaseAdapter implements EABaseAdapter {

	static class SectionHeader {
		private EAObject mObject;
		private String mHeaderText;

		public SectionHeader(EAObject object, String header) {
			mObject = object;
			mHeaderText = header;
		}
	}

	private EAMultiSectionListViewFragment mListView;
	private Context mContext;
	private ArrayList<SectionHeader> mSectionHeaders;
	private String mLastSectionHeader = ""; // Empty by default
	private int mTextColor;
	private int mHeaderTextColor;
	private int mHeaderColor;

	public EAMultiSectionListViewAdapter(Context context, int textColor, int headerTextColor, int headerColor, EAMultiSectionListViewFragment multiSectionListView) {
		mContext = context;
		mTextColor = textColor;
		mHeaderTextColor = headerTextColor;
		mHeaderColor = headerColor;
		mListView = multiSectionListView;
		mSectionHeaders = new ArrayList<SectionHeader>();
	}

	public void add(EAObject object) {
		String header = mListView.getHeaderText(object);
		// Only a change of header starts a section. For example, adding headers "A", "a", "B"
		// stores "A", null, "B", so the second row joins the first section. The same header
		// reappearing after a different one starts a new section.
		if (header.equalsIgnoreCase(mLastSectionHeader)) {
			mSectionHeaders.add(new SectionHeader(object, null));
		} else {
			mSectionHeaders.add(new SectionHeader(object, header));
			mLastSectionHeader = header;
		}
	}

	@Override
	public void clear() {
		mSectionHeaders.clear();
		// Resetting the last header lets the first object added after clearing always start a
		// section, even if its header matches the one before clearing.
		mLastSectionHeader = "";
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View row = convertView;
		// A recycled row already has its labels, but all colors, texts and header visibility are
		// set again below for the current position.
		if (convertView == null) {
			row = vi.inflate(R.layout.sectioned_list_item, null); // Inflate same
																																													// custom view with a partial header
		}

		TextView textTitle = (TextView) row.findViewById(R.id.list_header_title);
		TextView text = (TextView) row.findViewById(R.id.text);
		TextView detailText = (TextView) row.findViewById(R.id.detail_text);

		SectionHeader currentRow = mSectionHeaders.get(position);

		// Apply desired color scheme to all UI which will display text
		textTitle.setTextColor(mHeaderTextColor);
		textTitle.setBackgroundColor(mHeaderColor);

		text.setTextColor(mTextColor);
		detailText.setTextColor(mTextColor);

		EAObject dataObject = currentRow.mObject;

		// Get text data from a helper class to prevent cluttering or this method
		text.setText(mListView.getRowText(dataObject));
		detailText.setText(mListView.getRowDetailText(dataObject));

		// If section header non-null, assign header; Otherwise eliminate UI
		// entirely for close grouping
		if (currentRow.mHeaderText != null) {
			// The header is fetched again from the fragment; the stored mHeaderText only marks
			// whether this row opens a section.
			textTitle.setText(mListView.getHeaderText(dataObject));
			textTitle.setVisibility(View.VISIBLE);
		} else {
			// GONE takes the header's space away, so rows of one section sit together. A recycled
			// row may still show a header from its earlier position.
			textTitle.setVisibility(View.GONE);
		}

		return row;
	}

	@Override
	public int getCount() {
		return mSectionHeaders.size();
	}

	@Override
	public EAObject getItem(int position) {
		return mSectionHeaders.get(position).mObject;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the id 0.
		return 0;
	}
}
