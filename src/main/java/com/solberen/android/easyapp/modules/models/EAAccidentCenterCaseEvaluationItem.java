/*
 * Parcelable Accident Center entry for a Case Evaluation trait. It holds only the trait's IDs, the
 * trait name and a fixed thumbnail file name. It reads no attributes and adds no fields, so the
 * inherited writeToParcel and the private Parcel constructor cover all its state.
 */
package com.solberen.android.easyapp.modules.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EATrait;

public class EAAccidentCenterCaseEvaluationItem extends EAObject {

    public EAAccidentCenterCaseEvaluationItem() {
        super();
    }

    public EAAccidentCenterCaseEvaluationItem(EATrait theTrait, String theWidgetID) {
        super();
        setWidgetID(theWidgetID);
        setTraitID(theTrait.getTraitID());
        setWidgetTraitID(theTrait.getWidgetTraitID());
        setObjectName(theTrait.getTraitName());
        // A fixed file name, not a URL from the trait; the full image URL stays unset.
        setImageThumbnailURL("caseeval.png");
    }

    //Parcelable methods

    public static final Parcelable.Creator<EAAccidentCenterCaseEvaluationItem> CREATOR = new Parcelable.Creator<EAAccidentCenterCaseEvaluationItem>() {
        @Override
        public EAAccidentCenterCaseEvaluationItem createFromParcel(Parcel source) {
            return new EAAccidentCenterCaseEvaluationItem(source);
        }

        @Override
        public EAAccidentCenterCaseEvaluationItem[] newArray(int size) {
            return new EAAccidentCenterCaseEvaluationItem[size];
        }
    };

    /**
     * Reads only base state because nothing extra is written.
     */
    private EAAccidentCenterCaseEvaluationItem(Parcel in) {
        super(in);
    }
}
