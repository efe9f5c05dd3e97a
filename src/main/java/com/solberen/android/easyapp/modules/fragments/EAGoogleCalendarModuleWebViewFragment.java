package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;

import com.solberen.android.easyapp.base.fragments.EAChildWebViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.models.EAGoogleCalandarItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Detail view for one calendar item, rendering the same way as
 * EAGoogleCalendarModuleFragment.toHTML, including its all-day check.
 */
public class EAGoogleCalendarModuleWebViewFragment extends EAChildWebViewFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Ensure the base fragment's onCreate method is called.
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Call super.
		super.onSaveInstanceState(outState);
	}

	/**
	 * dataObject must be an EAGoogleCalandarItem. Times show only for a range that is not all-day;
	 * midnight times show as a date only.
	 */
	@Override
	public String toHTML(EAObject dataObject) {
		// Cast the object as a google calendar item.
		EAGoogleCalandarItem calendarItem = (EAGoogleCalandarItem) dataObject;
		
		// Create a string buffer for the HTML.
		StringBuffer htmlBuffer = new StringBuffer();
		
		// Date formats for the calendar.
	    // TODO: This should be localized.
		SimpleDateFormat dateTime = new SimpleDateFormat("EEEE, MMMM dd, yyyy - h:mm a", Locale.getDefault());
		// The formats are built per call in the current default locale; dateOnly omits year and
		// time.
		SimpleDateFormat dateOnly = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
		
		// Add in the calendar data.
		htmlBuffer.append("<h1>");
		htmlBuffer.append(calendarItem.getObjectName());
		htmlBuffer.append("</h1>");
		htmlBuffer.append("<p>");
		htmlBuffer.append(calendarItem.getHTMLObjectDescription());
		htmlBuffer.append("</p>");
		
		// Will we include the start and end date?
		Calendar startTimeCalendar = Calendar.getInstance(Locale.getDefault());
		startTimeCalendar.setTime(calendarItem.getStartTime());
		Calendar endTimeCalendar = Calendar.getInstance(Locale.getDefault());
		endTimeCalendar.setTime(calendarItem.getEndTime());
		
		// Only add this information when we are dealing with a date/time range and not an all day event.
		if ((calendarItem.getStartTime().compareTo(calendarItem.getEndTime()) != 0) &&
			!isAllDayEvent(startTimeCalendar, endTimeCalendar)) {
			if (calendarItem.getStartTime() != null) {
				// If the event starts at midnight, only show the date.
				if (startTimeCalendar.get(Calendar.HOUR_OF_DAY) != 0 || startTimeCalendar.get(Calendar.MINUTE) != 0) {
					htmlBuffer.append("<p><b>Starts:</b> " + dateTime.format(calendarItem.getStartTime()) + "</p>");
				}
				else {
					htmlBuffer.append("<p><b>Starts:</b> " + dateOnly.format(calendarItem.getStartTime()) + "</p>");
				}
			}
			if (calendarItem.getEndTime() != null) {
				// If the event ends at midnight, only show the date.
				if(endTimeCalendar.get(Calendar.HOUR_OF_DAY) != 0 || endTimeCalendar.get(Calendar.MINUTE) != 0) {
					htmlBuffer.append("<p><b>Ends:</b> " + dateTime.format(calendarItem.getEndTime()) + "</p>");
				}
				else {
					htmlBuffer.append("<p><b>Ends:</b> " + dateOnly.format(calendarItem.getEndTime()) + "</p>");
				}
			}
		}
		// A location of only whitespace is left out.
		if ((calendarItem.getLocation() != null) && (calendarItem.getLocation().trim().length() != 0)) {
			htmlBuffer.append("<p><b>Where:</b> " + calendarItem.getLocation() + "</p>");
		}

		// Return the HTML.
		return htmlBuffer.toString();
	}

	// Check for all day event.
	private Boolean isAllDayEvent(Calendar startTimeCalendar,
			Calendar endTimeCalendar) {
		// Start with the assumption this is not an all day event.
		Boolean allDay = false;
		
		// If the event starts at midnight and ends at midnight check day of year below.
		if ((startTimeCalendar.get(Calendar.HOUR_OF_DAY) == 0) && (startTimeCalendar.get(Calendar.MINUTE) == 0)
				&& (endTimeCalendar.get(Calendar.HOUR_OF_DAY) == 0) && (endTimeCalendar.get(Calendar.MINUTE) == 0)) {
			// An all day event must be exactly one day long and hit midnight. Check year.
			if (startTimeCalendar.get(Calendar.YEAR) == endTimeCalendar.get(Calendar.YEAR)) {
				// Check day. No need to add one because we are talking about midnight! It's an all day event if end - start == 1 :)
				int daysDiff = endTimeCalendar.get(Calendar.DAY_OF_YEAR) - startTimeCalendar.get(Calendar.DAY_OF_YEAR);
				// Midnight of day 100 to midnight of day 101 gives 1, an all-day event; any other
				// difference does not.
				allDay = daysDiff == 1;
			}
			// One on the last day of a year ends at midnight on the first day of the next.
			else if (endTimeCalendar.get(Calendar.YEAR) == startTimeCalendar.get(Calendar.YEAR) + 1) {
				// The last day is 365, or 366 in a leap year, taken from getActualMaximum for the
				// start year.
				allDay = (startTimeCalendar.get(Calendar.DAY_OF_YEAR) == startTimeCalendar.getActualMaximum(Calendar.DAY_OF_YEAR))
						&& (endTimeCalendar.get(Calendar.DAY_OF_YEAR) == 1);
			}
		}

		// Return the all day flag.
		return allDay;
	}
}
