/*
 * List screen of one Facebook account's feed posts, fetched through the API proxy. The account
 * name comes from the fragment arguments on first creation and from saved state after recreation.
 * onStart refetches when there is no list data, caching is off or the cache has expired; otherwise
 * it reloads the cached list. getFacebookData builds the feed URL, shows progress and submits the
 * request. Its callback parses the JSON with Jackson into an EAFacebookResponse, stores the posts
 * in mListData and loads them, or reports an error. toHTML renders each post, and tapping a post
 * always opens the Facebook web view fragment.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;
import android.util.Log;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.exceptions.FailedToResolveSolberenUrlException;
import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.apiproxy.EAFacebookPost;
import com.solberen.android.easyapp.modules.models.apiproxy.EAFacebookResponse;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class EASocialModuleFacebookFragment extends EASingleSectionListViewFragment {

    public static final String PARCEL_FACEBOOK_ACOUNT_NAME = "mFacebookAccountName";

    private String mFacebookAccountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These override flags are assigned before super.onCreate is called, so they already hold
        // during the base class's creation step.
        mDataOverride = true;
        mDisallowDeeplink = true;
        mAlwaysShowHomeArrowOverride = true;

        super.onCreate(savedInstanceState);

        Bundle args = this.getArguments();
        // On first creation the arguments must carry the account name under this key.
        // EASocialModuleFragment puts it there when it opens this screen.
        if (savedInstanceState == null) {
            this.mFacebookAccountName = args.getString(PARCEL_FACEBOOK_ACOUNT_NAME);
        } else {
            this.mFacebookAccountName = savedInstanceState.getString(PARCEL_FACEBOOK_ACOUNT_NAME);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_FACEBOOK_ACOUNT_NAME, this.mFacebookAccountName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any one of the three conditions forces a fresh fetch; only a cache-enabled, unexpired,
        // non-null list is reused.
        if (mListData == null || !mModuleNetworkCacheEnabled || cacheExpired()) {
            try {
                this.getFacebookData();
            } catch (FailedToResolveSolberenUrlException ex) {
                // A failure to resolve the proxy URL shows the same message as a failed parse.
                this.handleNetworkingException("Failed to retrieve Facebook data.");
            }
        }
        else{
            Log.d(EAConstants.EA_LOG_TAG, "Used cached data.");
            this.loadData();
        }
    }

    @Override
    public String toHTML(EAObject dataObject) {
        StringBuffer htmlBuffer = new StringBuffer();
        EAFacebookPost post = (EAFacebookPost) dataObject;

        /*
         * Header HTML
         */
        htmlBuffer.append("<h1>");
        // The header is the post's HTML object name inside an h1.
        htmlBuffer.append(post.getHTMLObjectName());
        htmlBuffer.append("</h1>");

        /*
         * Add image first if it is present
         */
        if (post.getImageURL() != null && post.getImageURL().length() != 0) {
            // The image is added only when its URL is non-null and non-empty. It is wrapped in a
            // link to the post's hardlink.
            htmlBuffer.append("<div align='left'><p><a href='" + post.getHardlink() + "'><img src='" + post.getImageURL() + "'/></a></p></div>");
        }

        /*
         * Add text after image
         */
        htmlBuffer.append("<p>" + post.getObjectDescription() + "</p>");

        /*
         * If Hardlink is present, add it after
         */
        if (post.getHardlink() != null && post.getHardlink().length() != 0) {
            // The separate "Link" paragraph is added only when the hardlink is non-null and
            // non-empty.
            htmlBuffer.append("<p><a href='" + post.getHardlink() + "'>Link</a></p>");
        }

        return htmlBuffer.toString();
    }

    @Override
    protected String getLeafClassName(EAObject object) {
        // Every post opens the same leaf fragment, whatever the object is.
        return EASocialModuleFacebookWebViewFragment.class.getName();
    }

    private void getFacebookData() throws FailedToResolveSolberenUrlException {
        // With an account name of "acme", the URL is the proxy base followed by
        // "/1/facebook/acme/feed/".
        String facebookUrl = EAUtils.getBaseAPIProxyUrl(this.getActivity()) + "/1/facebook/" + mFacebookAccountName + "/feed/";
        this.showProgressIndicator();
        EANetworkingManager.submitRequest(new EANetworkingManagerPostCallback() {
            @Override
            public void receivedPostResponseAsString(String response) {
                EAFacebookResponse facebookResponseObject = null;
                ObjectMapper objectMapper = new ObjectMapper();

                // JSON fields with no matching property are ignored instead of failing the whole
                // parse.
                objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                // Any parse or I/O failure only prints a stack trace and leaves the response
                // object null, which routes to the error branch below.
                try {
                    facebookResponseObject = objectMapper.readValue(response, EAFacebookResponse.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                } catch (JsonMappingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (facebookResponseObject != null) {
                    mListData = facebookResponseObject.getPosts();
                    // The qualified super call reaches the fragment's inherited loadData from
                    // inside the anonymous callback.
                    EASocialModuleFacebookFragment.super.loadData();
                } else {
                    handleNetworkingException("Failed to retrieve Facebook data.");
                }
            }
        }, facebookUrl);
    }
}
