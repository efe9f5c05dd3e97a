package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents the EA Module named Connect. This class get the data from the attribute objects and map it to the 
 * object of type EAConnectItem and fill the children of this object.
 *@see EAConnectItem
 *
 */
public class EAConnectModule extends EAWidget {
	private static final String CONNECT_LOCATION = "Connect Location";
	
	/* (non-Javadoc)
	 * @see com.solberen.android.easyapp.base.models.EAWidget#updateData()
	 */
	@Override
	public void updateData(){
		ArrayList<EAConnectItem> array = new ArrayList<EAConnectItem>();
		
		// Each top-level trait holds the location traits as nested traits
		for(EATrait connectDataTrait : getTraits()){
			// Only nested traits become items. A top-level trait with no nested traits adds
			// nothing.
			for(EATrait inTrait : connectDataTrait.getTraits()){
				EAConnectItem connect = new EAConnectItem(inTrait, getWidgetID());
				// Items failing hasValidLocation are dropped, so there can be fewer children than
				// nested traits.
				if (connect.hasValidLocation()) {
					array.add(connect);
				}
			}
		}
		
		this.setChildren(array);
	}


}
