/*
 * Model object that carries only the identifiers of a widget trait: its widget id, trait id and
 * widget-trait id. It reads none of the trait's attributes and is parcelled entirely through
 * EAObject.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAShopifyStoreAPI extends EAObject
{
    public EAShopifyStoreAPI() {
    }

    /**
     * Copies the three ids from the trait. Nothing else of the trait is kept.
     */
    public EAShopifyStoreAPI(EATrait trait, String widgetId)
    {
        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());
    }

    public static final Parcelable.Creator<EAShopifyStoreAPI> CREATOR = new Parcelable.Creator<EAShopifyStoreAPI>() {
        public EAShopifyStoreAPI createFromParcel(Parcel in) {
            return new EAShopifyStoreAPI(in);
        }

        public EAShopifyStoreAPI[] newArray(int size) {
            return new EAShopifyStoreAPI[size];
        }
    };

    /**
     * Delegates the whole read to EAObject, so only what the base class writes survives a parcel
     * round trip.
     */
    private EAShopifyStoreAPI(Parcel in) {
        super(in);
    }
}
