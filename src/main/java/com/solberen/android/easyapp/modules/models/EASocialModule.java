package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Social media Module Model object
 *
 * Facebook, Twitter, Youtube and Instagram accounts
 */
public class EASocialModule extends EAWidget {

    private static final String WIDGET_TYPE_CONFIG_YOUTUBE_API_KEY = "EAYouTubeAPIKey";

    /**
     * If there are youtube accounts in the module we need this API Key to be in the settings
     */
    public String getYouTubeApiKey() {
        // If the key is missing and get returns null, String.valueOf gives the text "null", so
        // callers get a non-null string and must check for that text.
        return (String.valueOf(getWidget_type_config().get(WIDGET_TYPE_CONFIG_YOUTUBE_API_KEY)));
    }

    /**
     * Builds one account child per trait, in trait order. With no traits, the module ends up with
     * an empty child list.
     */
    @Override
    public void updateData() {
        ArrayList<EASocialAccounts> accounts = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EASocialAccounts socialAccounts = new EASocialAccounts(trait, getWidgetID());
            accounts.add(socialAccounts);
        }

        setChildren(accounts);
    }
}
