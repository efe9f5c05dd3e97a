/*
 * Holds two lists of order-tracking processor objects, one for the cart and one for orders, and
 * builds them either from JSON through Jackson or from an Android Parcel. The JSON path creates an
 * instance with the public constructor and fills the lists through the setters bound to the
 * "cart_processors" and "order_processors" keys. The Parcel path is symmetric: writeToParcel
 * writes the order list and then the cart list, and the private constructor reads them back in
 * that same order, so the two must change together.
 */
package com.solberen.android.easyapp.base.fragments.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

public class EAOrderTrackingProcessors implements Parcelable {
	private static final String CART_PROCESSORS = "cart_processors";
	private static final String ORDER_PROCESSORS = "order_processors";
	
	/**
	 * Both lists start empty, so an instance made by the default constructor returns non-null
	 * lists; the setters replace them with whatever is passed.
	 */
	private ArrayList<EAOrderTrackingProcessor> mCart_processors = new ArrayList<EAOrderTrackingProcessor>();
    private ArrayList<EAOrderTrackingProcessor> mOrder_processors = new ArrayList<EAOrderTrackingProcessor>();
	private String mJSON;

	public EAOrderTrackingProcessors() {
    }

    private EAOrderTrackingProcessors(Parcel in) {
        // Order processors are written first, then cart processors.
        ArrayList<EAOrderTrackingProcessor> oProcessors = new ArrayList<EAOrderTrackingProcessor>();
        // readTypedList fills the given list from the parcel; reading the cart list first would
        // swap the contents of the two lists.
        in.readTypedList(oProcessors, EAOrderTrackingProcessor.CREATOR);
        mOrder_processors = oProcessors;
        ArrayList<EAOrderTrackingProcessor> cProcessors = new ArrayList<EAOrderTrackingProcessor>();
        in.readTypedList(cProcessors, EAOrderTrackingProcessor.CREATOR);
        mCart_processors = cProcessors;
    }

	public ArrayList<EAOrderTrackingProcessor> getCart_processors() {
		return mCart_processors;
	}

	@JsonProperty(CART_PROCESSORS)
	public void setCart_processors(ArrayList<EAOrderTrackingProcessor> cart_processors) {
		mCart_processors = cart_processors;
	}

	public ArrayList<EAOrderTrackingProcessor> getOrder_processors() {
		return mOrder_processors;
	}

	@JsonProperty(ORDER_PROCESSORS)
	public void setOrder_processors(ArrayList<EAOrderTrackingProcessor> order_processors) {
		mOrder_processors = order_processors;
	}

	public static EAOrderTrackingProcessors buildOrderTrackingProcessorsFromJson(String json) {
		EAOrderTrackingProcessors outTrackerProcessors = null;
		ObjectMapper mapper = null;
		if (json != null) {
			mapper = new ObjectMapper();
			// Keys other than the two bound ones are skipped instead of aborting the mapping.
			mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			try {
				// Any parse, mapping or I/O failure is only printed, and the method then returns
				// null, as it also does for null input.
				outTrackerProcessors = mapper.readValue(json, EAOrderTrackingProcessors.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return outTrackerProcessors;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeTypedList(mOrder_processors);
        out.writeTypedList(mCart_processors);
    }

    public static final Parcelable.Creator<EAOrderTrackingProcessors> CREATOR
            = new Parcelable.Creator<EAOrderTrackingProcessors>() {
        @Override
        public EAOrderTrackingProcessors createFromParcel(Parcel source) {
            return new EAOrderTrackingProcessors(source);
        }

        @Override
        public EAOrderTrackingProcessors[] newArray(int size) {
            return new EAOrderTrackingProcessors[size];
        }
    };
}
