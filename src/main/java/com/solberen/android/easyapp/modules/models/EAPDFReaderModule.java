/*
 * Maps every trait of the widget, in order, to an EAPDFReaderItem carrying the widget's ID, and
 * passes that list to setChildren.
 */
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
        ArrayList<EAPDFReaderItem> pdfReaderItems = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            final EAPDFReaderItem pdfReaderItem = new EAPDFReaderItem(trait, getWidgetID());
            pdfReaderItems.add(pdfReaderItem);
        }

        // With no traits, an empty list is passed here, not null.
        setChildren(pdfReaderItems);
    }
}
