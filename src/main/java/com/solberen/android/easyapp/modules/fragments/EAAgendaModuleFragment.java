/*
 * List fragment for agenda entries. Each row shows the time range as its main text and the entry
 * name as its detail text. toHTML builds the detail page with the time range as a heading, the
 * name as a subheading, and then the description and image when present.
 */
package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EASingleSectionListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAAgendaItem;

public class EAAgendaModuleFragment extends EASingleSectionListViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public String toHTML(EAObject dataObject) {
		EAAgendaItem agendaItem = (EAAgendaItem) dataObject;
		StringBuffer htmlBuffer = new StringBuffer();
		htmlBuffer.append("<h1>");
		htmlBuffer.append(agendaItem.getTimeRange());
		htmlBuffer.append("</h1>");
		htmlBuffer.append("<h2>");
		htmlBuffer.append(agendaItem.getObjectName());
		htmlBuffer.append("</h2>");
		// The description and image paragraphs are each skipped when their value is null or empty.
		if (agendaItem.getObjectDescription() != null
				&& agendaItem.getObjectDescription().length() != 0) {
			htmlBuffer.append("<p>");
			htmlBuffer.append(agendaItem.getObjectDescription());
			htmlBuffer.append("</p>");
		}
		if (agendaItem.getImageURL() != null
				&& agendaItem.getImageURL().length() != 0) {
			htmlBuffer.append("<p><img src='");
			htmlBuffer.append(agendaItem.getImageURL());
			htmlBuffer.append("'/></p>");
		}
		return htmlBuffer.toString();

	}
	
	@Override
	public String getRowDetailText(EAObject dataObject) {
		String text = "";
		// Agenda rows are recognized by checking whether the fully qualified class name contains
		// "AgendaItem". Any other object gets an empty detail line.
		String classname = dataObject.getClass().getName();
		if (classname.contains("AgendaItem")) {
			text = dataObject.getObjectName();
		}
		return text;
	}
	
	@Override
	public String getRowText(EAObject dataObject) {
		String text = "";
		String classname = dataObject.getClass().getName();
		// Uses the same class-name test as getRowDetailText; rows that fail it take the base
		// class's text.
		if (classname.contains("AgendaItem")) {
			EAAgendaItem rowItem = (EAAgendaItem) dataObject;
			text = rowItem.getTimeRange();
		} else {
			text = super.getRowText(dataObject);
		}
		return text;
	}
}
