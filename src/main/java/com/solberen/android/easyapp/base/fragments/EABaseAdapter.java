package com.solberen.android.easyapp.base.fragments;

import android.widget.ListAdapter;

import com.solberen.android.easyapp.base.models.EAObject;

/**
 * The adapter a list fragment fills with its data objects.
 */
public interface EABaseAdapter extends ListAdapter {

	public void add(EAObject object);

	public void clear();

	public EAObject getItem(int position);
}
