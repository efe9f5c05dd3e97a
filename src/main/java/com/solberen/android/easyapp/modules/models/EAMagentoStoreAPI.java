/*
 * Holds a store's name, email, phone, address, domain and country code, read from a trait's
 * attributes and passed through a Parcel. The trait constructor copies the widget and trait IDs
 * and fills each field whose attribute name matches. writeToParcel and the private Parcel
 * constructor must handle the six strings in the same order, after the base object's data.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

import java.util.ArrayList;

public class EAMagentoStoreAPI extends EAObject{
    public static final Parcelable.Creator<EAMagentoStoreAPI> CREATOR = new Parcelable.Creator<EAMagentoStoreAPI>() {
        public EAMagentoStoreAPI createFromParcel(Parcel in) {
            return new EAMagentoStoreAPI(in);
        }

        public EAMagentoStoreAPI[] newArray(int size) {
            return new EAMagentoStoreAPI[size];
        }
    };

    /**
     * Each store field stays null when its attribute is absent.
     */
    private String mStoreName;
    public String getStoreName()
    {
        return mStoreName;
    }

    private String mStoreEmail;
    public String getStoreEmail()
    {
        return mStoreEmail;
    }

    private String mStorePhone;
    public String getStorePhone()
    {
        return mStorePhone;
    }

    private String mStoreAddress;
    public String getStoreAddress() {
        return mStoreAddress;
    }

    private String mStoreDomain;
    public String getStoreDomain()
    {
        return mStoreDomain;
    }

    private String mStoreCountryCode;
    public String getStoreCountryCode()
    {
        return mStoreCountryCode;
    }

    public EAMagentoStoreAPI()
    {
        super();
    }

    public EAMagentoStoreAPI(EATrait trait, String widgetID)
    {
        super();
        setWidgetID(widgetID);
        setTraitID(trait.getTraitID());
        setWidgetTraitID(trait.getWidgetTraitID());

        //get all attributes
        ArrayList<EAAttribute> attributes = trait.getAttributes();
        for(EAAttribute attribute : attributes)
        {
            // Names are matched exactly and case-sensitively, and attributes with other names are
            // ignored. A repeated name overwrites the earlier value, so the last one wins. Each
            // attribute name must be non-null, because equals is called on it.
            if(attribute.getAttributeName().equals("storeName"))
            {
                mStoreName = attribute.getAttributeValue();
            }
            else if(attribute.getAttributeName().equals("storeEmail"))
            {
                mStoreEmail = attribute.getAttributeValue();
            }
            else if(attribute.getAttributeName().equals("storePhone"))
            {
                mStorePhone = attribute.getAttributeValue();
            }
            else if(attribute.getAttributeName().equals("storeAddress"))
            {
                mStoreAddress = attribute.getAttributeValue();
            }
            else if(attribute.getAttributeName().equals("storeDomain"))
            {
                mStoreDomain = attribute.getAttributeValue();
            }
            else if(attribute.getAttributeName().equals("storeCountryCode"))
            {
                mStoreCountryCode = attribute.getAttributeValue();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags){
        // Base data goes first, because the Parcel constructor calls super(in) before reading
        // these fields.
        super.writeToParcel(out, flags);

        // The order here (name, email, phone, address, domain, country code) is the read order;
        // changing one side alone shifts every later field.
        out.writeString(mStoreName);
        out.writeString(mStoreEmail);
        out.writeString(mStorePhone);
        out.writeString(mStoreAddress);
        out.writeString(mStoreDomain);
        out.writeString(mStoreCountryCode);
    }

    private EAMagentoStoreAPI(Parcel in){
        super(in);

        mStoreName = in.readString();
        mStoreEmail = in.readString();
        mStorePhone = in.readString();
        mStoreAddress = in.readString();
        mStoreDomain = in.readString();
        mStoreCountryCode = in.readString();
    }
}
