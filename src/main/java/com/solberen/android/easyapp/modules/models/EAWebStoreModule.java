package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAWebStoreModule extends EAWidget {

    /**
     * Return the Javascript format for a given key from the widget type config if it exists, otherwise null
     * @param key The widget type config key
     * @return The Javascript
     */
    public String getJavaScriptFormat(String key)
    {
        if (this.getWidget_type_config() != null)
        {
            if (this.getWidget_type_config().containsKey(key))
            {
                // A present key mapped to null yields the string "null", not null; other values
                // are converted with toString.
                return String.valueOf(this.getWidget_type_config().get(key));
            }
            return null;
        }
        return null;
    }

    @Override
    public void updateData()
    {
        // Children are rebuilt from the current traits on every call, replacing any earlier list.
        ArrayList<EAWebStoreModuleItem> moduleItems = new ArrayList<>();
        for (EATrait trait: this.getTraits())
        {
            EAWebStoreModuleItem moduleItem = new EAWebStoreModuleItem(trait, this.getWidgetID());
            moduleItems.add(moduleItem);
        }
        this.setChildren(moduleItems);
    }
}
