/*
 * Models a web store page built from a trait: the "URL" attribute becomes the object description,
 * and the custom-JavaScript attribute is kept in its own field. Parcelling writes the superclass
 * state and then customJavascript. The private constructor reads them back in that order.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAWebStoreModuleItem extends EAObject {

    private String customJavascript;

    public EAWebStoreModuleItem()
    {

    }

    public EAWebStoreModuleItem(EATrait trait, String widgetId)
    {

        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());

        for (EAAttribute attribute: trait.getAttributes())
        {
            // "URL" is matched case-sensitively, while the JavaScript key ignores case. So "custom
            // javascript" and "CUSTOM JAVASCRIPT" both match, but "url" does not.
            if (attribute.getAttributeName().equals("URL"))
            {
                this.setObjectDescription(attribute.getAttributeValue());
            }
            else if (attribute.getAttributeName().equalsIgnoreCase("Custom Javascript"))
            {
                this.customJavascript = attribute.getAttributeValue();
            }

        }
    }

    public String getCustomJavascript() {
        return customJavascript;
    }

    public void setCustomJavascript(String customJavascript) {
        this.customJavascript = customJavascript;
    }

    public static final Parcelable.Creator<EAWebStoreModuleItem> CREATOR = new Parcelable.Creator<EAWebStoreModuleItem>() {
        public EAWebStoreModuleItem createFromParcel(Parcel in) {
            return new EAWebStoreModuleItem(in);
        }

        public EAWebStoreModuleItem[] newArray(int size) {
            return new EAWebStoreModuleItem[size];
        }
    };

    /**
     * customJavascript is read after the superclass state, mirroring the write order in
     * writeToParcel.
     */
    private EAWebStoreModuleItem(Parcel in)
    {
        super(in);
        this.customJavascript = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The superclass state goes first, so the extra string sits at the end of the Parcel where
        // the private constructor expects it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.customJavascript);
    }
}
