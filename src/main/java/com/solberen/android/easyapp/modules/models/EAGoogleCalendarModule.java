/*
 * Rebuilds the widget's children from its traits, building one calendar feed per trait.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAGoogleCalendarModule extends EAWidget {
    public EAGoogleCalendarModule()
    {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAGoogleCalandarFeed> calandarFeeds = new ArrayList<EAGoogleCalandarFeed>();
        // Each feed also gets this widget's ID. The list replaces the children in trait order, and
        // no traits gives an empty list.
        for(EATrait calandarFeedTrait : getTraits())
        {
            EAGoogleCalandarFeed calandarFeed = new EAGoogleCalandarFeed(calandarFeedTrait, getWidgetID());
            calandarFeeds.add(calandarFeed);
        }

        setChildren(calandarFeeds);
    }
}
