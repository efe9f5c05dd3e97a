package com.solberen.android.easyapp.modules.models;

import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.models.EAWidget;

import java.util.ArrayList;

/**
 * This class represents the EA Module named Blog RSS.
 * @see  EABlogRSSFeed
 *
 */
public class EABlogRSSModule extends EAWidget {

	/**
	 * Constructor
	 */
	public EABlogRSSModule()
	{
	}

	/* (non-Javadoc)
	 * @see com.solberen.android.easyapp.base.models.EAWidget#updateData()
	 */
	@Override
	public void updateData()
	{
		ArrayList<EABlogRSSFeed> array = new ArrayList<EABlogRSSFeed>();
		EABlogRSSFeed item;
		
		// Every trait becomes one EABlogRSSFeed, in trait order. Nothing is filtered, so the
		// children count equals the trait count, and is zero when there are no traits.
		for(EATrait trait: getTraits())
		{
			item = new EABlogRSSFeed(trait, getWidgetID());
			array.add(item);
		}

		this.setChildren(array);
	}
}
