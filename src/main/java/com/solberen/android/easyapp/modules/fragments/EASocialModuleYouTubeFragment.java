package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.modules.models.EASocialAccount;

/**
 * The videos of a social account's YouTube channel; the API key comes in as "mYoutubeApiKey".
 */
public class EASocialModuleYouTubeFragment extends EAYouTubeModulePlaylistFragment {

    @Override
    protected String getYouTubeFeedPath() {
        EASocialAccount account = getArguments().getParcelable(EASocialModuleFragment.EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER);
        return "/1/youtube/channel/" + account.getAccountName() + "/";
    }
}
