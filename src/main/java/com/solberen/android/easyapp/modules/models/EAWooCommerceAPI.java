/*
 * Carries only the widget and trait identifiers for a WooCommerce integration, with no attributes
 * read from the trait. Its Parcel format is the superclass format alone.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAWooCommerceAPI extends EAObject
{
    public EAWooCommerceAPI() {

    }

    /**
     * Unlike the Volusion model, this constructor never looks at the trait's attributes.
     */
    public EAWooCommerceAPI(EATrait trait, String widgetId)
    {
        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());
    }

    public static final Parcelable.Creator<EAWooCommerceAPI> CREATOR = new Parcelable.Creator<EAWooCommerceAPI>() {
        public EAWooCommerceAPI createFromParcel(Parcel in) {
            return new EAWooCommerceAPI(in);
        }

        public EAWooCommerceAPI[] newArray(int size) {
            return new EAWooCommerceAPI[size];
        }
    };

    /**
     * This adds nothing to the superclass write, which keeps it symmetric with the private
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        
    }

    private EAWooCommerceAPI(Parcel in) {
        super(in);
    }
}
