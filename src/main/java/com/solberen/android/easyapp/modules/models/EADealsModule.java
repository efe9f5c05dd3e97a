package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents the EA Module named Deals. This class get the data from the attribute objects and map it to the 
 * object of type EADealsItem and fill the children of this object.
 * @see  EADealsItem
 *
 */
public class EADealsModule extends EAWidget {
	public EADealsModule(){
		
	}

	/* (non-Javadoc)
	 * @see com.solberen.android.easyapp.base.models.EAWidget#updateData()
	 */
	@Override
	public void updateData()
    {
        ArrayList<EADealsItem> array = new ArrayList<EADealsItem>();
        
        // One EADealsItem per trait, in order, with no filtering. The children are replaced on
        // every call, even by an empty list when there are no traits.
        for(EATrait trait : this.getTraits())
        {           
            EADealsItem deal = new EADealsItem(trait, getWidgetID());
            array.add(deal);
        }

        this.setChildren(array);
    }
	

}
