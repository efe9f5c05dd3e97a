/*
 * Fetches the Instagram posts of one social account from the API proxy and lists them; tapping a
 * post opens its web address through a view intent. onCreate sets the base-class flags and reads
 * the account from the fragment arguments. onStart then either requests the feed or reloads the
 * list data already held. The request callback parses the answer into mListData, records when it
 * arrived and calls loadData. getFeedPath, parseFeed and getPostLink are the protected hooks of
 * this flow; a subclass can override them to point the same request and list at another feed.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;
import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.EASocialAccount;
import com.solberen.android.easyapp.modules.models.apiproxy.EAInstagramPost;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

/**
 * The posts of a social account's Instagram feed, from the API proxy. Tapping a post opens its link.
 */
public class EASocialModuleInstagramFragment extends EASingleSectionListViewFragment {

    /**
     * Read from the arguments in onCreate. getFeedPath dereferences it, so the argument must be
     * present before onStart runs.
     */
    protected EASocialAccount mSocialAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These flags are set before super.onCreate, so they are already in place while the base
        // class's onCreate runs.
        mDataOverride = true;
        mDisallowDeeplink = true;
        mAlwaysShowHomeArrowOverride = true;

        super.onCreate(savedInstanceState);

        this.mSocialAccount = getArguments().getParcelable(EASocialModuleFragment.EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request is made when no list data is held yet, when the module's network cache is off,
        // or when cacheExpired reports true. Held data is reused only if all three checks pass.
        if (mListData == null || !mModuleNetworkCacheEnabled || cacheExpired()) {
            try {
                this.getFeedData();
            } catch (FailedToResolveSolberenUrlException ex) {
                // A failure to build the proxy URL ends up as the same error report as a failed or
                // unparsable answer.
                this.handleNetworkingException("Failed to retrieve social data.");
            }
        } else {
            Log.d(EAConstants.EA_LOG_TAG, "Used cached data.");
            this.loadData();
        }
    }

    /**
     * The API proxy path of the account's feed.
     */
    protected String getFeedPath() {
        // For an account named "firm" this gives "/1/instagram/firm/feed/". getFeedData appends it
        // to the proxy base URL.
        return "/1/instagram/" + mSocialAccount.getAccountName() + "/feed/";
    }

    /**
     * The posts of the proxy's answer.
     */
    protected ArrayList<? extends EAObject> parseFeed(ObjectMapper objectMapper, String response) throws IOException {
        // Reads the body as a JSON tree and converts only its "posts" field into EAInstagramPost
        // objects. A malformed body throws IOException and a field that cannot be converted throws
        // IllegalArgumentException; the callback catches both.
        return objectMapper.convertValue(objectMapper.readTree(response).get("posts"),
                new TypeReference<ArrayList<EAInstagramPost>>() {});
    }

    /**
     * The web address of a post.
     */
    protected String getPostLink(EAObject post) {
        // The cast holds only for items built by parseFeed above, so a subclass that overrides
        // parseFeed with another post type has to override this too.
        return ((EAInstagramPost) post).getHard_link();
    }

    @Override
    protected void pushLeafView(EAObject nextFrame, boolean placeInBackStack) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPostLink(nextFrame))));
    }

    @Override
    public String toHTML(EAObject dataObject) {
        return null;
    }

    private void getFeedData() throws FailedToResolveSolberenUrlException {
        String feedUrl = EAUtils.getBaseAPIProxyUrl(this.getActivity()) + getFeedPath();
        this.showProgressIndicator();
        EANetworkingManager.submitRequest(new EANetworkingManagerPostCallback() {
            @Override
            public void receivedPostResponseAsString(String response) {
                ObjectMapper objectMapper = new ObjectMapper();
                // With this feature off, fields the post model lacks are skipped rather than
                // failing the whole parse.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                try {
                    mListData = parseFeed(objectMapper, response);
                    // Stored together with the new list data, so both describe the same answer.
                    mDataReceivedTimestamp = new Date().getTime();
                    loadData();
                } catch (IOException | IllegalArgumentException e) {
                    handleNetworkingException("Failed to retrieve social data.");
                }
            }
        }, feedUrl);
    }
}
