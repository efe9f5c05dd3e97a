/*
 * Shows a list of photo items as swipeable pages, one PhotoView per item, opening at the page
 * given by the "position" argument. onCreate reads the Parcelable list under "data" from the
 * arguments on first creation, or from saved state on recreation. onSaveInstanceState writes the
 * list back under the same key. The inner adapter builds each page by handing a new PhotoView and
 * the item's image URL to the networking manager. It tracks live pages in a map keyed by item.
 * When a page leaves the pager, and for every tracked page on onDestroy, its bitmap is recycled or
 * its pending download is cancelled.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.R;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.managers.ImageDownloader;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.overrides.EAPhotoGalleryViewPager;
import com.solberen.android.easyapp.modules.models.EAPhotoItem;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import uk.co.senab.photoview.PhotoView;

public class EAPhotoModuleGalleryFragment extends EAUIFragment {

    private EAPhotoGalleryViewPager mViewPager;
    /**
     * Photo items behind every page. When null, the adapter reports zero pages.
     */
    private ArrayList<EAPhotoItem> mDataPhotos;
    private SamplePagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.photogallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read the photo list from the arguments or the saved state
        if (savedInstanceState == null) {
            // On first creation the list comes from the caller's arguments. On recreation it comes
            // from the copy stored by onSaveInstanceState, under the same "data" key.
            mDataPhotos = this.getArguments().getParcelableArrayList("data");
        } else {
            mDataPhotos = savedInstanceState.getParcelableArrayList("data");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = super.onCreateView(inflater, container, savedInstanceState);    	
        mAdapter = new SamplePagerAdapter();
        mViewPager = (EAPhotoGalleryViewPager) view.findViewById(R.id.pager);
        mViewPager.setAdapter(mAdapter);
        // The start page is read from the arguments every time the view is built. Bundle.getInt
        // gives 0 when the key is absent.
        mViewPager.setCurrentItem(getArguments().getInt("position"));

        PagerTitleStrip strip = (PagerTitleStrip) view.findViewById(R.id.photogallery_pagertitlestrip);
        strip.setTextColor(getResources().getColor(android.R.color.white));
    	
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees image memory for any pages still tracked. This relies on onCreateView having
        // created mAdapter.
        mAdapter.cleanUp();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("data", mDataPhotos);
    }

    class SamplePagerAdapter extends PagerAdapter {
        /**
         * Maps each item to the page view now showing it. Weak keys let an entry vanish once its
         * item is no longer referenced elsewhere. Every read and write happens inside a
         * synchronized block on the adapter.
         */
        private WeakHashMap<EAObject, PhotoView> mPhotoRefs = new WeakHashMap<EAObject, PhotoView>();

        public SamplePagerAdapter () {
        }

        /**
         * Go through each cached photo view and recycle its bitmap.
         */
        public void cleanUp() {
            synchronized (this) {
                for (Map.Entry<EAObject, PhotoView> entry : mPhotoRefs.entrySet()) {
                    recyclePhotoView(entry.getValue());
                }
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PhotoView photoView = (PhotoView) object;
            // The bitmap is freed or the download cancelled before the view leaves the container
            // and the map.
            recyclePhotoView(photoView);

            container.removeView(photoView);

            synchronized (this) {
                mPhotoRefs.remove(mDataPhotos.get(position));
            }
        }

        @Override
        public int getCount() {
            return mDataPhotos != null ? mDataPhotos.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
        	String currentTitle = mDataPhotos.get(position).getObjectName();
        	// A name that only repeats the 1-based page number is swapped for a counter. For
        	// example, position 2 with name "3" in a list of 10 gives "Photo 3 of 10".
        	if(currentTitle.equalsIgnoreCase(String.valueOf(position + 1))) {
        		currentTitle = "Photo " + (position + 1) + " of " + mDataPhotos.size();
        	}
        	return currentTitle;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            String url = mDataPhotos.get(position).getImageURL();
            // Loading is delegated to the networking manager, which gets the target view.
            // recyclePhotoView later handles either a plain bitmap or an
            // ImageDownloader.DownloadedDrawable in that view.
            mParentActivity.getNetworkingManager().requestDataAsImage(getActivity(), url, photoView, true);
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            container.addView(photoView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            synchronized (this) {
                mPhotoRefs.put(mDataPhotos.get(position), photoView);
            }
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity comparison
            // is enough.
            return view == object;
        }

        private void recyclePhotoView(PhotoView photoView) {
            Drawable d = photoView.getDrawable();
            // Any IllegalStateException raised while recycling or cancelling is swallowed, so
            // teardown continues.
            try {
                if (d instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                    // Null or already-recycled bitmaps are skipped, so repeated calls on one view
                    // do nothing further.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Log.d(EAConstants.EA_LOG_TAG, "Destroyed bitmap!");
                        bitmap.recycle();
                    }
                }
                else if (d instanceof ImageDownloader.DownloadedDrawable) {
                    ImageDownloader.DownloadedDrawable dd = (ImageDownloader.DownloadedDrawable) d;

                    Log.d(EAConstants.EA_LOG_TAG, "Canceled bitmap task");
                    ImageDownloader.BitmapDownloaderTask bdTask = dd.getBitmapDownloaderTask();
                    if (bdTask != null) {
                        // cancel(true) permits interrupting the task if it is already running.
                        bdTask.cancel(true);
                    }
                }
            } catch (IllegalStateException e) {
            }
        }
    }
}
