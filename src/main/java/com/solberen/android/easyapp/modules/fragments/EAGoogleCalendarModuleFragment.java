package com.solberen.android.easyapp.modules.fragments;

import android.os.Bundle;
import android.widget.Toast;

import com.solberen.android.easyapp.base.fragments.EAMultiSectionListViewFragment;
import com.solberen.android.easyapp.base.interfaces.EANetworkingManagerPostCallback;
import com.solberen.android.easyapp.base.managers.EANetworkingManager;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.base.models.EAWidget;
import com.solberen.android.easyapp.base.utilities.general.CalendarParser;
import com.solberen.android.easyapp.modules.models.EAGoogleCalandarFeed;
import com.solberen.android.easyapp.modules.models.EAGoogleCalandarItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * Reads a feed URL from the widget, requests up to 50 upcoming events from it, parses them and
 * lists them grouped by week.
 */
public class EAGoogleCalendarModuleFragment extends EAMultiSectionListViewFragment implements EANetworkingManagerPostCallback {
	// Private date format for calendar.
    // TODO: Should be localized.
	private static final SimpleDateFormat dateTime = new SimpleDateFormat("EEEE, MMMM dd, yyyy - h:mm a", Locale.getDefault());
	/**
	 * Omits year and time; used when a time falls exactly at midnight.
	 */
	private static final SimpleDateFormat dateOnly = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
	
	/**
	 * Only the first child is used, and its object description holds the feed URL. A null or empty
	 * widget goes to the error handler instead of a request.
	 */
	@Override
	public void dataReceived(EAWidget widget) {
		// Continue when the data is valid.
		if ((widget != null) && (widget.getChildren() != null) && (widget.getChildren().size() > 0)) {
			// Cast the object as a calendar feed.
			EAGoogleCalandarFeed calendarFeed = (EAGoogleCalandarFeed) widget.getChildren().get(0);
			
			// Get the current date/time.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
			// The current local time is formatted with no zone offset, so start-min carries only
			// the device's wall-clock time.
			Date date = new Date();
			String dateString = dateFormat.format(date);
			
			// Build the URL to request using the date.
			String urlParameters = "?max-results=50&orderby=starttime&sortorder=ascending&singleevents=true&start-min=" + dateString;

			// Request the calendar data from the feed URL.
			showProgressIndicator();
			// The response arrives later through receivedPostResponseAsString.
			EANetworkingManager.submitRequest(this, calendarFeed.getObjectDescription() + urlParameters);
		}
		else {
			handleNetworkingException("Failed to retrieve calendar data.");
		}
	}

	/**
	 * The flag is set before super.onCreate so the base class setup already sees deeplinking
	 * disabled.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Deeplinking is disabled for calendars.
		mDisallowDeeplink = true;
		
    	// Ensures onCreate of the base class is called.
    	super.onCreate(savedInstanceState);
	}

	@Override
	public void receivedPostResponseAsString(String response) {
		// If parsing fails, loadData is not called and the user is told to re-enter the screen;
		// there is no automatic retry.
		try {
			// Use the calendar parser to parse the response.
			CalendarParser parser = new CalendarParser();
			// mListData must be assigned before super.loadData, which works from it.
			mListData = parser.parseEvents(response);

			// Send the data to the base class to do the real work!
			super.loadData();
		} catch (Exception e) {
			Toast.makeText(getActivity(), "Error parsing calendar data. Please retry by re-entering this screen.", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		}
	}
	
	/**
	 * dataObject must be an EAGoogleCalandarItem. Times are shown only for a real range that is
	 * not an all-day event, and a midnight time is shown as a date only.
	 */
	@Override
	public String toHTML(EAObject dataObject) {
		// Cast the object as a google calendar item.
		EAGoogleCalandarItem calendarItem = (EAGoogleCalandarItem) dataObject;
		
		// Create a string buffer for the HTML.
		StringBuffer htmlBuffer = new StringBuffer();
		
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
				// Midnight of day 100 to midnight of day 101 gives a difference of 1, an all-day
				// event; a two-day span gives 2 and is not.
				allDay = daysDiff == 1;
			}
			// One on the last day of a year ends at midnight on the first day of the next.
			else if (endTimeCalendar.get(Calendar.YEAR) == startTimeCalendar.get(Calendar.YEAR) + 1) {
				// The last day is 365, or 366 in a leap year; getActualMaximum picks the right one
				// for the start year.
				allDay = (startTimeCalendar.get(Calendar.DAY_OF_YEAR) == startTimeCalendar.getActualMaximum(Calendar.DAY_OF_YEAR))
						&& (endTimeCalendar.get(Calendar.DAY_OF_YEAR) == 1);
			}
		}
		
		// Return the all day flag.
		return allDay;
	}
	
	@Override
	public String getRowDetailText(EAObject dataObject) {
		// Cast the object as a calendar item.
		EAGoogleCalandarItem item = (EAGoogleCalandarItem) dataObject;
		
		// Build and add the properly formatted detail text.
		Calendar calendar = GregorianCalendar.getInstance(Locale.getDefault());
		calendar.setTime(item.getStartTime());
		// A start at exactly midnight shows without a time, the same rule toHTML uses.
		return (calendar.get(Calendar.HOUR_OF_DAY) != 0 || calendar.get(Calendar.MINUTE) != 0) ? dateTime.format(item.getStartTime()) : dateOnly.format(item.getStartTime());
	}

	/**
	 * Names are unescaped for plain list text, so "&amp;" shows as "&".
	 */
	@Override
	public String getRowText(EAObject dataObject) {
		// Return the unescaped name from the item.
		return StringEscapeUtils.unescapeHtml4(dataObject.getObjectName());
	}

	@Override
	public String getHeaderText(EAObject object) {
    	// casted object as a calendar item.
    	EAGoogleCalandarItem item = (EAGoogleCalandarItem) object;

    	// Set the first calendar object to the date/time (specified in the data).
    	Calendar cal = Calendar.getInstance();
    	// Calendar.getInstance uses the default locale, which decides the first day of the week
    	// used below.
    	cal.setTime(item.getStartTime());

    	// Get first day of week for the current calendar (locale aware)
    	Calendar first = (Calendar) cal.clone();
    	// With Sunday first (1), a Wednesday (4) start adds -3 and lands on that week's Sunday.
    	first.add(Calendar.DAY_OF_WEEK, first.getFirstDayOfWeek() - first.get(Calendar.DAY_OF_WEEK));

    	// Get the last day of this week (add 6 - for a total of 7 days).
    	Calendar last = (Calendar) first.clone();
    	// Adding by DAY_OF_YEAR rolls into the next month or year, so a week can span a year end.
    	last.add(Calendar.DAY_OF_YEAR, 6);

    	// Format these dates using a short date format in the default locale, e.g.:
    	// Week of Tue, Dec 30 - Sun, Jan 06
    	// TODO: Should be localized.
    	SimpleDateFormat df = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault());
    	
    	// Create a week range for this section.
		return "Week of " + df.format(first.getTime()) + " - " + df.format(last.getTime());
	}
	
}
