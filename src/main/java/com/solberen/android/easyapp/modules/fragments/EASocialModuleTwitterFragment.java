/*
 * Reuses the Instagram feed screen for a Twitter account by overriding three of its hooks: the
 * feed path, how the response JSON becomes list objects, and the link a tapped post opens.
 */
package com.solberen.android.easyapp.modules.fragments;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.apiproxy.EATweet;
import com.solberen.android.easyapp.modules.models.apiproxy.EATwitterResponse;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The tweets of a social account, from the API proxy. Tapping a tweet opens its link.
 */
public class EASocialModuleTwitterFragment extends EASocialModuleInstagramFragment {

    @Override
    protected String getFeedPath() {
        // For an account named acme this gives "/1/twitter/acme/feed/".
        return "/1/twitter/" + mSocialAccount.getAccountName() + "/feed/";
    }

    @Override
    protected ArrayList<? extends EAObject> parseFeed(ObjectMapper objectMapper, String response) throws IOException {
        return objectMapper.readValue(response, EATwitterResponse.class).getTweets();
    }

    @Override
    protected String getPostLink(EAObject post) {
        // Posts come from parseFeed, so each one is an EATweet.
        return ((EATweet) post).getHard_link();
    }
}
