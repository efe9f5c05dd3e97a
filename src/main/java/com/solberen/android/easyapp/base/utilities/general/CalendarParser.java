/*
 * Parses a calendar feed held in a string into a list of EAGoogleCalandarItem objects, using
 * Android's XML pull parser. parseEvents sets up the parser and hands it to readEvents, which
 * walks the children of the root "feed" element and passes each "entry" to readEvent. readEvent
 * fills the title, content, link, location and start/end dates through readers specific to each
 * tag, and skip discards any other subtree. Each reader expects the parser on its element's start
 * tag and leaves it on the matching end tag, so the loop's next call moves past that element.
 * Every require call passes a null namespace, so only local names are checked.
 */
package com.solberen.android.easyapp.base.utilities.general;

import android.util.Xml;

import com.solberen.android.easyapp.modules.models.EAGoogleCalandarItem;

import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CalendarParser {

	public ArrayList<EAGoogleCalandarItem> parseEvents(String feedXml)
			throws XmlPullParserException, IOException, ParseException {
		StringReader sReader = new StringReader(feedXml);
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(sReader);
		// nextTag skips the XML declaration and any whitespace, so readEvents finds the root start
		// tag; if the root is not "feed", require throws.
		parser.nextTag(); // moves to the root start tag
		return readEvents(parser);
	}

	private EAGoogleCalandarItem readEvent(XmlPullParser parser)
			throws XmlPullParserException, IOException, ParseException {
		parser.require(XmlPullParser.START_TAG, null, "entry");
		String title = null;
		String content = null;
		String link = null;
		String where = null;
		Date eventStart = null;
		Date eventEnd = null;

		// The loop stops at the first END_TAG that next() returns, which is this entry's own end
		// tag, because each child handler consumes its whole subtree.
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String childName = parser.getName();
				if (childName.equals("title")) {
					title = readTag(parser, "title");
				} else if (childName.equals("content")) {
					content = readTag(parser, "content");
				} else if (childName.equals("link")) {
					link = readLink(parser, "link");
				} else if (childName.equals("where")) {
					where = readLocation(parser);
				} else if (childName.equals("when")) {
					// readTime adds the start date at index 0 and the end date at index 1; the
					// size checks keep a shorter list from throwing.
					ArrayList<Date> eventDates = readTime(parser);
					if (eventDates.size() > 0) {
						eventStart = eventDates.get(0);
					}
					if (eventDates.size() > 1) {
						eventEnd = eventDates.get(1);
					}
				} else {
					skip(parser);
				}
			}
		}

		// Fields whose elements are absent from the entry stay null.
		return new EAGoogleCalandarItem(title, content, link, where,
				eventStart, eventEnd);
	}

	private ArrayList<EAGoogleCalandarItem> readEvents(XmlPullParser parser)
			throws XmlPullParserException, IOException, ParseException {
		ArrayList<EAGoogleCalandarItem> events = new ArrayList<EAGoogleCalandarItem>();

		parser.require(XmlPullParser.START_TAG, null, "feed");
		while (parser.next() != XmlPullParser.END_TAG) {
			// Text and whitespace between entries are ignored.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String tagName = parser.getName();
			if (tagName.equals("entry")) {
				events.add(readEvent(parser));
			} else {
				skip(parser);
			}
		}
		return events;
	}

	private String readLink(XmlPullParser parser, String type)
			throws XmlPullParserException, IOException {
		// The result stays "" unless rel is "alternate", and href gives null if that attribute is
		// missing. readEvent keeps only the last link element, so a later link without that rel
		// replaces an earlier href with "".
		String link = "";
		parser.require(XmlPullParser.START_TAG, null, "link");
		String rel = parser.getAttributeValue(null, "rel");
		if ("alternate".equals(rel))
			link = parser.getAttributeValue(null, "href");
		// The link element must have no content other than whitespace, otherwise nextTag throws.
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, null, "link");
		return link;
	}

	private String readLocation(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, "where");
		// The location comes from the valueString attribute rather than from element text, and is
		// null when that attribute is absent.
		String where = parser.getAttributeValue(null, "valueString");
		parser.nextTag();
		parser.require(XmlPullParser.END_TAG, null, "where");
		return where;
	}

	private String readTag(XmlPullParser parser, String tagName)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, null, tagName);
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, null, tagName);
		return title;
	}

	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		// For an empty element, next() already lands on END_TAG, so the result stays "". With text
		// present, nextTag moves on to the end tag that readTag requires.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

	private ArrayList<Date> readTime(XmlPullParser parser) throws IOException,
			XmlPullParserException, ParseException {
		ArrayList<Date> eventTimes = new ArrayList<Date>();
		parser.require(XmlPullParser.START_TAG, null, "when");
		// Attributes can only be read while the parser is on the start tag, so both are read
		// before nextTag.
		String startTime = parser.getAttributeValue(null, "startTime");
		String endTime = parser.getAttributeValue(null, "endTime");
		parser.nextTag();

		// A ParseException from the date conversion propagates out through parseEvents.
		Date eventStart = EAUtils.getDateFromString(startTime);
		Date eventEnd = EAUtils.getDateFromString(endTime);

		eventTimes.add(eventStart);
		eventTimes.add(eventEnd);

		parser.require(XmlPullParser.END_TAG, null, "when");
		return eventTimes;
	}

	private void skip(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		// depth counts open elements from the current start tag. For <a><b/></a> it goes 1 at a, 2
		// at b, 1 at /b and 0 at /a, leaving the parser on the skipped element's end tag.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}
}
