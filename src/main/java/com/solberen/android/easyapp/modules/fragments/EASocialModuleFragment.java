/*
 * Top-level social screen listing the app's configured social accounts, with one row per network.
 * dataReceived turns the EASocialAccounts child into up to four rows, in the fixed order Facebook,
 * Instagram, Twitter, YouTube, and skips any network with an empty name. It also keeps the
 * widget's YouTube API key across recreation. When a row is tapped, getLeafClassName picks the
 * fragment class for the account type and getLeafArgsBundle fills the arguments that fragment
 * reads. The two switches must stay in step with each leaf fragment's keys.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;
import android.widget.ImageView;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.managers.RoundedImageView;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.modules.models.EASocialAccount;
import com.solberen.android.easyapp.modules.models.EASocialAccounts;
import com.solberen.android.easyapp.modules.models.EASocialModule;

import java.util.ArrayList;

public class EASocialModuleFragment extends EASingleSectionListViewFragment {

    public static final String EA_FRAGMENT_IN_FACEBOOK_IDENTIFIER = "inFacebook";
    /**
     * Argument key for the parcelled account, passed to the Instagram, Twitter and YouTube leaves.
     */
    public static final String EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER = "socialAccount";

    /**
     * Saved-state key for the YouTube API key, so it survives recreation.
     */
    private static final String PARCEL_YOUTUBE_API_KEY = "mYouTubeApiKey";

    private String mYouTubeApiKey;

    @Override
    public void dataReceived(EAWidget widget) {
        // A null widget, null children or no children are all treated as a failed fetch.
        if (widget == null || widget.getChildren() == null || widget.getChildren().size() <= 0) {
            this.handleNetworkingException("Failed to retrieve social data.");
        } else {
            // The first child is expected to be an EASocialAccounts.
            EASocialAccounts socialAccounts = (EASocialAccounts) widget.getChildren().get(0);

            ArrayList<EASocialAccount> socialAccountList = new ArrayList<EASocialAccount>();

            if (socialAccounts.getFbAccountName() != null && socialAccounts.getFbAccountName().length() > 0) {
                // Every row carries the widget ID and the account type value read from
                // socialAccounts. A null or empty name skips that network, so zero to four rows
                // result.
                EASocialAccount account = new EASocialAccount(
                        socialAccounts.getFbAccountName(),
                        socialAccounts.getWidgetID(),
                        EASocialAccount.SocialNetworkType.FACEBOOK,
                        socialAccounts.getFbAccoutType()
                );
                socialAccountList.add(account);
            }
            if (socialAccounts.getInstagramUserName() != null && socialAccounts.getInstagramUserName().length() > 0) {
                EASocialAccount account = new EASocialAccount(
                        socialAccounts.getInstagramUserName(),
                        socialAccounts.getWidgetID(),
                        EASocialAccount.SocialNetworkType.INSTAGRAM,
                        socialAccounts.getFbAccoutType()
                );
                socialAccountList.add(account);
            }
            if (socialAccounts.getTwitterAccountName() != null && socialAccounts.getTwitterAccountName().length() > 0) {
                EASocialAccount account = new EASocialAccount(
                        socialAccounts.getTwitterAccountName(),
                        socialAccounts.getWidgetID(),
                        EASocialAccount.SocialNetworkType.TWTTER,
                        socialAccounts.getFbAccoutType()
                );
                socialAccountList.add(account);
            }
            if (socialAccounts.getYouTubeChannelID() != null && socialAccounts.getYouTubeChannelID().length() > 0) {
                EASocialAccount account = new EASocialAccount(
                        socialAccounts.getYouTubeChannelID(),
                        socialAccounts.getWidgetID(),
                        EASocialAccount.SocialNetworkType.YOUTUBE,
                        socialAccounts.getFbAccoutType()
                );
                socialAccountList.add(account);
            }

            this.mListData = socialAccountList;
            // The widget itself must be an EASocialModule, or this cast throws.
            this.mYouTubeApiKey = ((EASocialModule) widget).getYouTubeApiKey();

            super.loadData();
        }
    }

    @Override
    public void getRowImage(EAObject dataObject, ImageView imgView, RoundedImageView.RowPosition rowPos) {
        EASocialAccount account = (EASocialAccount) dataObject;
        // Any runtime failure while loading the thumbnail is swallowed, and the image view is left
        // as it was.
        try {
            imgView.setImageBitmap(
                    this.mParentActivity.getAssetManager().getImageFileAsBitmap(this.getActivity(),
                            this.mParentActivity.getRootResourceDirectory(), account.getImageThumbnailURL(),
                            this.mParentActivity.getCurrentVirtualApp().getVirtualAppID()));
        } catch (RuntimeException ex) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The deep-link flag is set before super.onCreate, as the Facebook fragment does.
        mDisallowDeeplink = true;
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            this.mYouTubeApiKey = savedInstanceState.getString(PARCEL_YOUTUBE_API_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(PARCEL_YOUTUBE_API_KEY, this.mYouTubeApiKey);
    }

    @Override
    public String toHTML(EAObject dataObject) {
        return null;
    }

    @Override
    protected String getLeafClassName(EAObject object) {
        // An unmatched type falls through to the empty string. Facebook, Twitter and YouTube names
        // are built from mModuleClassName: "EASocialModule" gives
        // "com.solberen.android.easyapp.modules.fragments.EASocialModuleFacebookFragment".
        String className = "";

        EASocialAccount account = (EASocialAccount) object;
        EASocialAccount.SocialNetworkType type = account.getAccountType();

        switch (type) {
            case FACEBOOK:
                className = "com.solberen.android.easyapp.modules.fragments." + mModuleClassName + "FacebookFragment";
                break;

            case INSTAGRAM:
                // Instagram uses a fixed class, not one built from mModuleClassName.
                className = EASocialModuleInstagramFragment.class.getName();
                break;

            case TWTTER:
                className = "com.solberen.android.easyapp.modules.fragments." + mModuleClassName + "TwitterFragment";
                break;

            case YOUTUBE:
                className = "com.solberen.android.easyapp.modules.fragments." + mModuleClassName + "YouTubeFragment";
                break;

            default:
                break;
        }

        return className;
    }

    @Override
    protected Bundle getLeafArgsBundle(EAObject object, Bundle args) {
        EASocialAccount account = (EASocialAccount) object;

        // Overwrites "data" with null so the leaf does not receive this list's data.
        args.putParcelable("data", null);

        EASocialAccount.SocialNetworkType type = account.getAccountType();

        switch (type) {
            case FACEBOOK:
                // Facebook receives only the account name, under the same key
                // EASocialModuleFacebookFragment reads in onCreate.
                args.putString(EASocialModuleFacebookFragment.PARCEL_FACEBOOK_ACOUNT_NAME, account.getAccountName());
                break;

            case INSTAGRAM:
                args.putParcelable(EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER, account);
                break;

            case TWTTER:
                args.putParcelable(EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER, account);
                break;

            case YOUTUBE:
                args.putParcelable(EA_FRAGMENT_SOCIAL_ACCOUNT_IDENTIFER, account);
                // YouTube also needs the API key that dataReceived captured or onCreate restored.
                args.putString(EAYouTubeModulePlaylistFragment.PARCEL_YOUTUBE_API_KEY, mYouTubeApiKey);
                break;

            default:
                break;

        }

        // The filled arguments are then handed to the base class's version.
        return super.getLeafArgsBundle(object, args);
    }
}
