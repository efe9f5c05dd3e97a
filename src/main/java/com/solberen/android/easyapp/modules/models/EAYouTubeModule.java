/*
 * Turns each trait into an EAYouTubeItem playlist child, and reads an API key from the widget's
 * type configuration.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAYouTubeModule extends EAWidget {

    // Constants for referencing widget type configs in the EAWidget data
    private static final String WIDGET_TYPE_CONFIG_YOUTUBE_API_KEY = "EAYouTubeAPIKey";

    @Override
    public void updateData()
    {
        ArrayList<EAYouTubeItem> youTubePlayLists = new ArrayList<>();
        for (EATrait trait: this.getTraits())
        {
            EAYouTubeItem ytPlayList = new EAYouTubeItem(trait, this.getWidgetID());
            youTubePlayLists.add(ytPlayList);
        }
        this.setChildren(youTubePlayLists);
    }

    /**
     * The config value goes through String.valueOf. So a non-string value comes back as its text
     * form, and a null lookup result comes back as the text "null" rather than null.
     */
    public String getApiKey()
    {
        return String.valueOf(this.getWidget_type_config().get(WIDGET_TYPE_CONFIG_YOUTUBE_API_KEY));
    }
}
