/*
 * Shows the videos of one YouTube playlist and plays the one that is picked. The playlist ID and
 * API key come from the arguments bundle on first creation and from saved state after recreation.
 * onStart either reuses cached list data or fetches the feed from the API proxy. The fetched JSON
 * is parsed into a response object whose playlist items become mListData before the list loads. A
 * row click starts the standalone YouTube player, with a browser fallback, and rows show a
 * thumbnail or a bundled placeholder.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.app.EABaseApplication;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;
import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.managers.RoundedImageView;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.EAYouTubeResponse;
import com.solberen.android.easyapp.modules.models.EAYouTubeVideo;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.io.IOException;

/**
 * EAYouTubeModulePlaylistFragment
 *
 * The fragment for the YouTube module. Shows the videos of a YouTube playlist.
 */
public class EAYouTubeModulePlaylistFragment extends EASingleSectionListViewFragment  {
    /**
     * These keys are public so the module fragment can use them when it fills this fragment's
     * arguments bundle.
     */
    public static final String PARCEL_YOUTUBE_API_KEY    = "mYoutubeApiKey";
    public static final String PARCEL_YOUTUBE_PLAYLIST_ID = "mYoutubePlayListId";

	private String mYouTubeApiKey;
	private String mYoutubePlayListId;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All three flags are set before the superclass's onCreate, so its setup sees them.
        mDataOverride = true;
        mDisallowDeeplink = true;
        mAlwaysShowHomeArrowOverride = true;
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();

        // A null saved state means first creation, so the values come from the arguments; on
        // recreation the saved bundle is used instead.
        if(savedInstanceState == null) {
            mYoutubePlayListId  = args.getString(PARCEL_YOUTUBE_PLAYLIST_ID);
            mYouTubeApiKey      = args.getString(PARCEL_YOUTUBE_API_KEY);
        }
        else {
            mYoutubePlayListId  = savedInstanceState.getString(PARCEL_YOUTUBE_PLAYLIST_ID);
            mYouTubeApiKey      = savedInstanceState.getString(PARCEL_YOUTUBE_API_KEY);
        }


    }

    //Preserve state across device rotations
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_YOUTUBE_PLAYLIST_ID, mYoutubePlayListId);
        outState.putString(PARCEL_YOUTUBE_API_KEY, mYouTubeApiKey);
    }

    @Override
    public void onStart() {
    	super.onStart();

        // Cached rows are reused only when they exist, caching is on and the cache has not
        // expired; otherwise the feed is fetched again.
        if(mListData != null && mModuleNetworkCacheEnabled && !cacheExpired()) {
            Log.d(EAConstants.EA_LOG_TAG, "Used cached data.");
            loadData();
        }
        else {
            try {
                getYoutubePlayListVideos();
            } catch (FailedToResolveSolberenUrlException e) {
                handleNetworkingException(e.getMessage());
            }
        }
    }

    /**
     * The API proxy path of the videos to list: the playlist's.
     */
    protected String getYouTubeFeedPath() {
        // Subclasses can override this to list another feed; for a playlist ID of PL1 it returns
        // /1/youtube/playlist/PL1.
        return "/1/youtube/playlist/" + mYoutubePlayListId;
    }

    /**
     * Getting the YouTube video feeds
     * @throws FailedToResolveSolberenUrlException if URL cannot be resolved
     */
    private void getYoutubePlayListVideos() throws FailedToResolveSolberenUrlException {
        // URL resolution can throw here, before the progress indicator is shown, so that failure
        // never leaves an indicator up.
        String youtubeUrl = EAUtils.getBaseAPIProxyUrl(getActivity()) + getYouTubeFeedPath();

        // Fetch the playlist videos and load them into the list.
        showProgressIndicator();
        EANetworkingManager.submitRequest(new EANetworkingManagerPostCallback() {
			@Override
			public void receivedPostResponseAsString(String response) {
				EAYouTubeResponse youtubeResponseObject = null;
				//create json parse object
				ObjectMapper objectMapper = new ObjectMapper();
				// Unknown JSON fields are skipped instead of failing the whole parse.
				objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				// Any parse or mapping failure only prints a trace and leaves the response null,
				// which sends control to the error branch below.
				try {
					//parse out the response
					youtubeResponseObject = objectMapper.readValue(response, EAYouTubeResponse.class);
				} catch (JsonParseException e1) {
					e1.printStackTrace();
				} catch (JsonMappingException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				if(youtubeResponseObject != null) {
					mListData = youtubeResponseObject.getPlaylistItems();
                    // The qualified super call reaches the superclass's loadData from inside the
                    // anonymous callback, skipping any override of it.
                    EAYouTubeModulePlaylistFragment.super.loadData();
				} else {
					handleNetworkingException("Failed to retrieve YouTube data.");
				}
			}
		}, youtubeUrl);
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes mListData directly, and each entry is cast to EAYouTubeVideo as the
        // parsed response supplies.
        final EAYouTubeVideo video = (EAYouTubeVideo)mListData.get(position);
        final String videoId = video.getVideoId();
        // The intent targets the YouTube app's standalone player and needs both the API key and
        // the video ID.
        final Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(), mYouTubeApiKey, videoId);
        try {
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setMessage("YouTube app not found on device or out of date. Do you want to launch in the browser?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            final Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The watch page URL is built from the same video ID, so any app that
                            // can view a URL opens it.
                            intent.setData(Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                            getActivity().startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        // Choosing No only closes the dialog, because it cannot be cancelled any
                        // other way.
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // Do nothing.
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public String toHTML(EAObject dataObject) {
        // Video rows render no HTML.
        return null;
    }

	 @Override
	    public void getRowImage(EAObject dataObject, ImageView imgView, RoundedImageView.RowPosition rowPos)
	    {
	        //use the thumbnail if there is one, otherwise fall back to the bundled placeholder image
	        if(dataObject.getImageThumbnailURL() != null && !dataObject.getImageThumbnailURL().equals(""))
	        {
	        	// The networking manager fetches the thumbnail into imgView and gets the row
	        	// position as well.
	        	mParentActivity.getNetworkingManager().requestDataAsImage(getActivity(), dataObject.getImageThumbnailURL(), imgView, true, rowPos);
	        }
	        else
	        {
	        	EAAssetManager assetManager = ((EABaseApplication)getActivity().getApplication()).getAssetManager();
	            Bitmap        indicatorBM;
				try {
					// The placeholder is read from the app's root resource directory for the
					// current virtual app.
					indicatorBM = assetManager.getImageFileAsBitmap(getActivity(), mParentActivity.getRootResourceDirectory(), "icons/noImage@2x.png", mParentActivity.getCurrentVirtualApp().getVirtualAppID());

					// The view changes only if the bitmap loads, because a RuntimeException skips
					// this line.
					imgView.setImageBitmap(indicatorBM);
				} catch (RuntimeException e) {
					//leave the image view unchanged
				}
	        }

	}
 }
