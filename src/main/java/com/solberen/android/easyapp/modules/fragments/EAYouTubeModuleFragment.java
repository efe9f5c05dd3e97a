/*
 * Lists a module's YouTube playlists and, when a row is picked, opens a playlist fragment for that
 * row. The API key comes from the module widget in dataReceived and is kept across recreation
 * through the saved-state bundle. Each leaf's arguments bundle gets that key plus the playlist ID,
 * which is read from the row object's description. Rows render no HTML.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.modules.models.EAYouTubeModule;

/**
 * The fragment for the YouTube module. Shows the YouTube playlists.
 */
public class EAYouTubeModuleFragment extends EASingleSectionListViewFragment {
    private static final String PARCEL_YOUTUBE_API_KEY    = "mYouTubeApiKey";

    private String mYouTubeApiKey;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before the superclass's onCreate runs, so any check it makes there
        // already sees true.
        mDisallowDeeplink = true;
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            //If we are currently loading data and another screen rotation occurs, this will be null
            //because the dataReceived method has not been called yet.
            mYouTubeApiKey = savedInstanceState.getString(PARCEL_YOUTUBE_API_KEY);
        }
	}

    //Preserve state across device rotations
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_YOUTUBE_API_KEY, mYouTubeApiKey);
    }


    @Override
    public void dataReceived(EAWidget widget) {
        if(widget != null) {
            EAYouTubeModule youTubeModule = (EAYouTubeModule)widget;

            // The key is stored before the superclass handles the data, so leaf bundles built from
            // the resulting rows can carry it.
            mYouTubeApiKey = youTubeModule.getApiKey();
            super.dataReceived(widget);
        }
        else {
            // A null widget means the module data could not be fetched, so the error path replaces
            // the normal load.
            handleNetworkingException("Failed to retrieve YouTube data.");
        }
    }


    @Override
    protected String getLeafClassName(final EAObject object) {
        return EAYouTubeModulePlaylistFragment.class.getName();
    }

    @Override
    protected Bundle getLeafArgsBundle(final EAObject object, final Bundle args) {
        // The row object's description holds the playlist ID the leaf fragment will request.
        args.putString(EAYouTubeModulePlaylistFragment.PARCEL_YOUTUBE_PLAYLIST_ID, object.getObjectDescription());

        args.putString(EAYouTubeModulePlaylistFragment.PARCEL_YOUTUBE_API_KEY, mYouTubeApiKey);

        return super.getLeafArgsBundle(object, args);
    }

    @Override
    public String toHTML(EAObject dataObject) {
        return null;
    }

}
