package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAOpenTableModule extends EAWidget {
    public EAOpenTableModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAOpenTableItem> websiteItems = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            final EAOpenTableItem websiteItem = new EAOpenTableItem(trait, getWidgetID());
            websiteItems.add(websiteItem);
        }

        setChildren(websiteItems);
    }
}
