/*
 * Holds a Volusion store's profile and export-file strings, filled either from a trait's
 * attributes or from a Parcel. The trait constructor copies the widget and trait identifiers, then
 * picks out values by attribute name. Parcelling writes the superclass state first and then eight
 * strings, and the private Parcel constructor reads them back in the same order. Any field added
 * or reordered must change both lists together, or values land in the wrong fields.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAAttribute;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAVolusionStoreAPI extends EAObject
{
    private String mStoreName;
    private String mStoreEmail;
    private String mStorePhone;
    private String mStoreAddress;
    private String mStoreDomain;
    private String mStoreCountryCode;
    private String mStoreCategoryExportCSVFile;
    private String mStoreProductJoinExportCSVFile;

    public String getStoreName()
    {
        return mStoreName;
    }

    public String getStoreEmail()
    {
        return mStoreEmail;
    }

    public String getStorePhone()
    {
        return mStorePhone;
    }

    public String getStoreAddress()
    {
        return mStoreAddress;
    }

    public String getStoreDomain()
    {
        return mStoreDomain;
    }

    public String getStoreCountryCode()
    {
        return mStoreCountryCode;
    }

    public String getStoreCategoryExportCSVFile()
    {
        return mStoreCategoryExportCSVFile;
    }

    public String getStoreProductJoinExportCSVFile()
    {
        return mStoreProductJoinExportCSVFile;
    }

    public EAVolusionStoreAPI() {

    }

    /**
     * Each attribute name is compared case-sensitively against eight fixed keys, so "storename"
     * would not match "storeName". Unknown names are skipped, and a field with no matching
     * attribute stays null. If a name appears twice, the later value overwrites the earlier one.
     */
    public EAVolusionStoreAPI(EATrait trait, String widgetId)
    {
        this.setWidgetID(widgetId);
        this.setTraitID(trait.getTraitID());
        this.setWidgetTraitID(trait.getWidgetTraitID());

        for (EAAttribute attribute : trait.getAttributes())
        {
            if (attribute.getAttributeName().equals("storeName"))
            {
                mStoreName = attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeEmail"))
            {
                mStoreEmail = attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storePhone"))
            {
                mStorePhone = attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeAddress"))
            {
                mStoreAddress= attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeDomain"))
            {
                mStoreDomain= attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeCountryCode"))
            {
                mStoreCountryCode = attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeCategoryExportCSVFile"))
            {
                mStoreCategoryExportCSVFile = attribute.getAttributeValue();
            }
            else if (attribute.getAttributeName().equals("storeProductJoinExportCSVFile"))
            {
                mStoreProductJoinExportCSVFile = attribute.getAttributeValue();
            }
        }
    }

    /**
     * Android calls this to rebuild instances from a Parcel through the private constructor, and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<EAVolusionStoreAPI> CREATOR = new Parcelable.Creator<EAVolusionStoreAPI>() {
        public EAVolusionStoreAPI createFromParcel(Parcel in) {
            return new EAVolusionStoreAPI(in);
        }

        public EAVolusionStoreAPI[] newArray(int size) {
            return new EAVolusionStoreAPI[size];
        }
    };

    /**
     * The superclass must write first, because the Parcel constructor reads its state before these
     * eight strings. writeString accepts null, so fields left unset by the trait constructor still
     * round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mStoreName);
        dest.writeString(mStoreEmail);
        dest.writeString(mStorePhone);
        dest.writeString(mStoreAddress);
        dest.writeString(mStoreDomain);
        dest.writeString(mStoreCountryCode);
        dest.writeString(mStoreCategoryExportCSVFile);
        dest.writeString(mStoreProductJoinExportCSVFile);
    }

    /**
     * The read order mirrors writeToParcel exactly. For example, swapping the email and phone
     * reads would put the phone number into mStoreEmail.
     */
    private EAVolusionStoreAPI(Parcel in) {
        super(in);
        mStoreName = in.readString();
        mStoreEmail = in.readString();
        mStorePhone = in.readString();
        mStoreAddress = in.readString();
        mStoreDomain = in.readString();
        mStoreCountryCode = in.readString();
        mStoreCategoryExportCSVFile = in.readString();
        mStoreProductJoinExportCSVFile = in.readString();

    }
}
