package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents the EA Module named Attorney. This class constructs 
 * array of data objects and assign it to the children this object.
 * @see  EAAttorneyItem
 *
 */
public class EAAttorneyModule extends EAWidget {

	/* (non-Javadoc)
	 * @see com.solberen.android.easyapp.base.models.EAWidget#updateData()
	 */
	@Override
	public void updateData() {
		// Builds one EAAttorneyItem per trait, in trait order. With no traits, the children are
		// still replaced, by an empty list.
		ArrayList<EAAttorneyItem> array = new ArrayList<EAAttorneyItem>();
		
		for(EATrait trait: getTraits()){
			EAAttorneyItem item= new EAAttorneyItem(trait,getWidgetID());
			array.add(item);
		}
		this.setChildren(array);
	}

}
