package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents the EA Module named Contact. This class get the data from the attribute objects and map it to the 
 * object of type EAContactItem and fill the children of this object.
 * @see  EAContactItem
 */
public class EAContactModule extends EAWidget {

	/* (non-Javadoc)
	 * @see com.solberen.android.easyapp.base.models.EAWidget#updateData()
	 */
	@Override
	public void updateData() {
		ArrayList<EAContactItem> array = new ArrayList<EAContactItem>();
		
		// Every trait becomes one EAContactItem, in trait order. Unlike Connect, items without
		// coordinates are kept here.
		for(EATrait trait: getTraits()){
			EAContactItem item = new EAContactItem(trait, getWidgetID());
			array.add(item);
		}
		
		this.setChildren(array);
	}

}
