/*
 * Data model of the Product Catalog widget: updateData turns its traits into EAProductCatalogItem
 * children.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EAProductCatalogModule extends EAWidget {

    public EAProductCatalogModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAProductCatalogItem> theItems = new ArrayList<>();
        // One item per trait, in trait order, each given this widget's ID; no traits gives an
        // empty list.
        for (EATrait theTrait: getTraits()) {
            EAProductCatalogItem newItem = new EAProductCatalogItem(theTrait, getWidgetID());
            theItems.add(newItem);
        }
        setChildren(theItems);
    }
}
