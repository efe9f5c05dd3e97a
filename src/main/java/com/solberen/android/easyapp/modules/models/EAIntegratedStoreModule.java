/*
 * Builds a store widget whose children are made reflectively from a class given to the
 * constructor, one per trait, and reads its base URL and JavaScript format from the widget type
 * config under the two identifier keys.
 */
package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.EAConstants;
import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public class EAIntegratedStoreModule extends EAWidget {
    private String mBaseUrlIdentifier = null;
    private String mStoreFormatJSIdentifier = null;
    private Class<?> mApi = null;

    public String getBaseUrl() {
        String baseUrl = String.valueOf(getWidget_type_config().get(mBaseUrlIdentifier));

        // The first placeholder becomes the application ID and every later one the widget type ID,
        // so a URL with two placeholders gets the app ID first and the type ID second.
        baseUrl = baseUrl.replaceFirst(EAConstants.IOS_STRING_FORMAT_CARD, String.valueOf(getApplicationID()));
        return baseUrl.replace(EAConstants.IOS_STRING_FORMAT_CARD, getWidgetTypeID());
    }

    public String getJavascriptFormat()
    {
        return String.valueOf(getWidget_type_config().get(mStoreFormatJSIdentifier));
    }

    public EAIntegratedStoreModule(String baseURLIdentifier, String storeFormatJSIdentifier, Class apiModel)
    {
        super();
        mBaseUrlIdentifier = baseURLIdentifier;
        mStoreFormatJSIdentifier = storeFormatJSIdentifier;
        mApi = apiModel;
    }

    @Override
    public void updateData() {
        Constructor ctor = null;
        try {
            // The API class needs a public constructor taking an EATrait and a String, in that
            // order.
            ctor = mApi.getConstructor(new Class[] {EATrait.class, String.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        ArrayList<Object> storeAPIs = new ArrayList<Object>();

        for(EATrait eaTrait : getTraits())
        {
            try {
                // Children keep trait order; an instance that fails to construct is logged and
                // left out.
                storeAPIs.add(ctor.newInstance(eaTrait, getWidgetID()));
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }

        setChildren(storeAPIs);
    }
}
