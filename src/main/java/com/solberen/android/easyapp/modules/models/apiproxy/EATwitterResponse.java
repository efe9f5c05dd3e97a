/*
 * Wraps one response's list of tweets; the getter returns the very list the setter stored.
 */
package com.solberen.android.easyapp.modules.models.apiproxy;

import java.util.ArrayList;

public class EATwitterResponse {

    ArrayList<EATweet> tweets;

    public ArrayList<EATweet> getTweets() {
        return tweets;
    }

    public void setTweets(ArrayList<EATweet> tweets) {
        this.tweets = tweets;
    }
}
