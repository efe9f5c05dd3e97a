package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

/**
 * Represents a PDF of an {@link EAPDFReaderModule}.
 */

public class EAPDFReaderItem extends EAObject {


    public static final Parcelable.Creator<EAPDFReaderItem> CREATOR = new Parcelable.Creator<EAPDFReaderItem>() {
        @Override
        public EAPDFReaderItem createFromParcel(Parcel source) {
            return new EAPDFReaderItem(source);
        }

        @Override
        public EAPDFReaderItem[] newArray(int size) {
            return new EAPDFReaderItem[size];
        }
    };

    /**
     * Default constructor.
     */
    public EAPDFReaderItem() {
        super();
    }

    /**
     * Constructor for getting a PDF item from a set of traits.
     *
     * @param trait A trait to parse.
     */
    public EAPDFReaderItem(EATrait trait, String widgetID) {
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        // Store the URL as description
        for (EAAttribute attribute : trait.getAttributes()) {
            if (attribute.getAttributeName().equals("URL")) {
                setObjectDescription(attribute.getAttributeValue());
            }
        }
    }

    /**
     * Constructor for getting a {@link EAPDFReaderItem} from a {@link Parcel}
     *
     * @param in The Parcel
     */
    private EAPDFReaderItem(Parcel in) {
        super(in);
    }

}
