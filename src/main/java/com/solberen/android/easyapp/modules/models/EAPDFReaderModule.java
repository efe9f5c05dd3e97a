package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * Parses a number of PDFs into {@link EAPDFReaderItem}s.
 */

public class EAPDFReaderModule extends EAWidget {

    public EAPDFReaderModule() {
        super();
    }

    @Override
    public void updateData() {
        ArrayList<EAPDFReaderItem> websiteItems = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            final EAPDFReaderItem websiteItem = new EAPDFReaderItem(trait, getWidgetID());
            websiteItems.add(websiteItem);
        }

        setChildren(websiteItems);
    }
}
