package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

public class EATreatmentMenuModule extends EAWidget {

    @Override
    public void updateData() {
        ArrayList<EATreatmentMenuCategory> specials = new ArrayList<>();

        for (EATrait trait : getTraits()) {
            EATreatmentMenuCategory item = new EATreatmentMenuCategory(trait, getWidgetID());
            specials.add(item);
        }

        setChildren(specials);
    }
}
