/*
 * End-to-end tests of the calendar, photo, YouTube, venue map and website modules, run against the
 * local server through the EAAppTestCase helpers. Each test launches the app afresh. Some tests
 * also build items by hand and call toHTML, getRowDetailText or ImageDownloader directly, to cover
 * cases the server data does not reach.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solberen.android.easyapp.base.managers.ImageDownloader;
import com.solberen.android.easyapp.modules.fragments.EAGoogleCalendarModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EAGoogleCalendarModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAPhotoModuleGalleryFragment;
import com.solberen.android.easyapp.modules.fragments.EAShopWebModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAYouTubeModulePlaylistFragment;
import com.solberen.android.easyapp.modules.models.EAGoogleCalandarItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Google Calendar, Photos, YouTube, Venue Map and the web page, through the app.
 */
public class MediaModulesTest extends EAAppTestCase {


	@Test
	public void calendarListsUpcomingEventsByWeekAndATimedEventsDetailHasItsTimesAndPlace() throws Exception {
		launch(null);
		chooseTab("Calendar");

		// past events left out, the rest in start order; one header a week
		assertEquals(Arrays.asList("Open house", "Client seminar", "Lunch talk", "Office holiday", "Free clinic"), rows());
		// headers runs parallel to rows; a null at index 2 means the third row shares the second
		// row's week.
		List<String> headers = headers();
		assertEquals(null, headers.get(2));
		assertTrue(headers.toString(), headers.get(0).matches("Week of \\w{3}, \\w{3} \\d{2} - \\w{3}, \\w{3} \\d{2}"));
		// The fourth row opens a week other than the first row's.
		assertTrue(headers.toString(), headers.get(3).startsWith("Week of ") && !headers.get(3).equals(headers.get(0)));

		tap("Client seminar");
		assertTrue(current() instanceof EAGoogleCalendarModuleWebViewFragment);
		String html = html(webView());
		assertTrue(html, html.contains("<h1>Client seminar</h1>"));
		// The start time is 10:00 AM and the end time 11:00 AM, each after a date.
		assertTrue(html, html.matches("(?s).*<b>Starts:</b> \\w+, \\w+ \\d{2}, \\d{4} - 10:00 AM.*<b>Ends:</b> [^<]+ - 11:00 AM.*"));
		assertTrue(html, html.contains("<b>Where:</b> Main office"));

		// the same screen from its arguments as the system restores them (parcelled)
		Parcel parcel = Parcel.obtain();
		// Writing the arguments to a Parcel and reading them back gives what the system hands a
		// restored fragment. The same HTML afterwards shows that everything toHTML needs survives
		// parcelling.
		current().getArguments().writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Bundle restored = parcel.readBundle(getClass().getClassLoader());
		parcel.recycle();
		mHost.loadFragment(null, EAGoogleCalendarModuleWebViewFragment.class.getName(), restored);
		idle();
		assertEquals(html, html(webView()));

		// Where the locale writes other digits, the feed is asked from now all the same
		Locale locale = Locale.getDefault();
		// The default locale is switched to one whose number formatting can use other digits.
		Locale.setDefault(Locale.forLanguageTag("ar-EG"));
		try {
			// Leaving the tab and coming back makes the calendar load again under that locale.
			chooseTab("About Us");
			chooseTab("Calendar");
			assertEquals(5, rows().size());
		} finally {
			// The default is restored in finally, so later tests in the same JVM do not run under
			// the changed locale.
			Locale.setDefault(locale);
		}
	}

	@Test
	public void calendarAllDayEventShowsNoTimes() throws Exception {
		launch(null);
		chooseTab("Calendar");
		tap("Office holiday");

		String html = html(webView());
		assertTrue(html, html.contains("<h1>Office holiday</h1>"));
		assertTrue(html, html.contains("The office is closed all day."));
		// An all-day event shows neither the start line nor the end line.
		assertFalse(html, html.contains("Starts:"));
		assertFalse(html, html.contains("Ends:"));

		// All day on the last day of a year too; an event from half past midnight shows its times
		Calendar start = new GregorianCalendar(2026, Calendar.DECEMBER, 31);
		// An event from midnight on a year's last day to midnight of the next day has to be taken
		// as all day. Both the detail fragment and the list fragment are checked, because each
		// renders the item through its own toHTML.
		Calendar end = new GregorianCalendar(2027, Calendar.JANUARY, 1);
		EAGoogleCalandarItem yearEnd = new EAGoogleCalandarItem("Year end", "", "", "", start.getTime(), end.getTime());
		assertFalse(new EAGoogleCalendarModuleWebViewFragment().toHTML(yearEnd).contains("Starts:"));
		assertFalse(new EAGoogleCalendarModuleFragment().toHTML(yearEnd).contains("Starts:"));
		// set reuses the same Calendar objects; their seconds and milliseconds stay zero from
		// construction.
		start.set(2026, Calendar.DECEMBER, 1, 0, 30);
		end.set(2026, Calendar.DECEMBER, 1, 1, 30);
		EAGoogleCalandarItem night = new EAGoogleCalandarItem("Night", "", "", "", start.getTime(), end.getTime());
		html = new EAGoogleCalendarModuleWebViewFragment().toHTML(night);
		// A time after midnight is written in 12-hour form, so 00:30 appears as 12:30 AM.
		assertTrue(html, html.matches("(?s).*<b>Starts:</b> [^<]+ - 12:30 AM.*<b>Ends:</b> [^<]+ - 1:30 AM.*"));
		// The row detail text ends with the start time.
		assertTrue(new EAGoogleCalendarModuleFragment().getRowDetailText(night).endsWith(" - 12:30 AM"));
	}

	@Test
	public void calendarFeedArrivingAfterTheTabIsLeftIsListed() throws Exception {
		launch(null);
		chooseTab("Calendar");
		rows();
		chooseTab("About Us");
		// Shown again, Calendar takes its module data from the cache: hold it back until another tab has replaced it
		final List<Runnable> held = new ArrayList<Runnable>();
		// While the executor only collects tasks, the calendar's AsyncTask work is queued in held
		// instead of running.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		chooseTab("Calendar");
		// The list of the calendar screen that is about to be left is captured here; the rows must
		// still reach it afterwards.
		final ListView left = list();
		chooseTab("About Us");
		// Inline execution is restored before the held tasks run, so any tasks they start also run
		// at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		held.forEach(Runnable::run);
		waitFor("the calendar's rows", () -> left.getAdapter() != null && left.getAdapter().getCount() > 0);
	}

	@Test
	public void photoOfAnAlbumOpensTheGalleryOfThatAlbum() throws Exception {
		launch(null);
		chooseTab("Photos");
		// The albums come first; tapping one lists its photos, where "2" is a photo titled only
		// with its number.
		assertEquals(Arrays.asList("Office", "Team events"), rows());
		tap("Office");
		assertEquals(Arrays.asList("Front desk", "2"), rows());
		tap("2");

		assertTrue(current() instanceof EAPhotoModuleGalleryFragment);
		final ViewPager pager = (ViewPager) current().getView().findViewById(R.id.pager);
		PagerAdapter photos = pager.getAdapter();
		// The gallery holds the album's two photos and opens at index 1, the one tapped, because
		// pushLeafView passes the photo's index in the album as the position.
		assertEquals(2, photos.getCount());
		// it opens on the photo tapped
		assertEquals(1, pager.getCurrentItem());
		// its own title, else "Photo n of m" for a photo titled with its number
		assertEquals("Front desk", photos.getPageTitle(0));
		assertEquals("Photo 2 of 2", photos.getPageTitle(1));
		// The wait ends once any pager child ImageView has a drawable, meaning a photo has come
		// from the server.
		waitFor("a photo from the server", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				for (int i = 0; i < pager.getChildCount(); ++i) {
					View child = pager.getChildAt(i);
					if (child instanceof ImageView && ((ImageView) child).getDrawable() != null) {
						return true;
					}
				}
				return false;
			}
		});

		// An image downloaded into a view is kept in the networking manager's cache, counted in kilobytes
		final ImageView view = new ImageView(mHost);
		// The image is downloaded under the key "gold" into a fresh view that belongs to no
		// screen.
		new ImageDownloader().download("gold", SERVER + "/images/gold.png", view, mHost.getNetworkingManager());
		waitFor("the downloaded image", () -> view.getDrawable() instanceof BitmapDrawable);
		LruCache<String, Bitmap> cache = mHost.getNetworkingManager().getImageMemoryCache();
		assertTrue(cache.get("gold") != null);
		int kilobytes = 0;
		// Each bitmap's bytes are divided by 1024 with integer division, so a 4096-byte bitmap
		// counts 4. The total must equal cache.size().
		for (Bitmap bitmap : cache.snapshot().values()) {
			kilobytes += bitmap.getByteCount() / 1024;
		}
		assertEquals(kilobytes, cache.size());
	}

	@Test
	public void youTubeVideoOfAPlaylistStartsThePlayerWithTheModulesKey() throws Exception {
		launch(null);
		chooseTab("YouTube");
		assertEquals(Arrays.asList("Firm introduction", "Client stories"), rows());
		tap("Firm introduction");
		assertTrue(current() instanceof EAYouTubeModulePlaylistFragment);
		assertEquals(Arrays.asList("Welcome to KOAB", "Our office"), rows());
		// This copy is taken before the tap and pointed at a playlist id that the proxy does not
		// answer as a playlist; it is used below for the failure path.
		Bundle unavailable = new Bundle(current().getArguments());
		unavailable.putString(EAYouTubeModulePlaylistFragment.PARCEL_YOUTUBE_PLAYLIST_ID, "PLunavailable");
		tap("Our office");

		// The player intent names the YouTube app's package and carries the module's key and the
		// video id as extras.
		Intent player = shadowOf(mHost).getNextStartedActivity();
		assertEquals("com.google.android.youtube", player.getPackage());
		assertEquals("koab-youtube-key", player.getStringExtra("developer_key"));
		assertEquals("koabVid0002", player.getStringExtra("video_id"));

		// An answer of the proxy that is no playlist says so
		mHost.loadFragment(null, EAYouTubeModulePlaylistFragment.class.getName(), unavailable);
		// Loading a playlist that is not available ends in this toast.
		waitFor("the failure message", () -> "Failed to retrieve YouTube data.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void youTubeVideoWithoutThePlayerAppOffersTheBrowser() throws Exception {
		launch(null);
		chooseTab("YouTube");
		tap("Client stories");
		rows();
		// While activity checking is on, an intent that no installed activity can handle is not
		// started, so the app offers the browser instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		tap("Settled in a week");

		// No activity is recorded for the player.
		assertEquals(null, shadowOf(mHost).getNextStartedActivity());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(offer.isShowing());
		// Checking is turned off again so that the browser intent started by the button is
		// recorded.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent browser = shadowOf(mHost).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		// The browser URL is the watch page of the tapped video's id.
		assertEquals("http://www.youtube.com/watch?v=koabVid0004", browser.getDataString());
	}

	@Test
	public void venueMapShowsTheMapImage() throws Exception {
		launch(null);
		chooseTab("Venue Map");

		String html = html(webView());
		// The map is shown as a full-width image taken from the server.
		assertTrue(html, html.contains("<img width='100%' src='" + SERVER + "/images/gray.png'>"));
	}

	@Test
	public void websiteLoadsTheModulesUrlAndFollowsLinksInPlace() throws Exception {
		launch(null);
		chooseTab("Website");
		assertTrue(current() instanceof EAShopWebModuleWebViewFragment);
		final WebView webView = webView();
		waitFor("the website", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The website is loaded by URL rather than as data, so the wait polls
				// getLastLoadedUrl.
				return (SERVER + "/pages/website.html").equals(shadowOf(webView).getLastLoadedUrl());
			}
		});

		// Returning true means the WebView client handled the link itself: it loads the link in
		// the same view, with no new activity and no change of fragment.
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, SERVER + "/pages/store.html"));
		assertEquals(SERVER + "/pages/store.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(current() instanceof EAShopWebModuleWebViewFragment);
		assertEquals(null, shadowOf(mHost).getNextStartedActivity());

		// Left for another app and come back to, the page stays where the user went
		mHostController.pause().stop().restart().start().resume();
		idle();
		assertEquals(SERVER + "/pages/store.html", shadowOf(webView).getLastLoadedUrl());
	}

	/** The section header each row shows (null where the row continues the section above). */
	private List<String> headers() {
		List<String> headers = new ArrayList<String>();
		for (int i = 0; i < list().getAdapter().getCount(); ++i) {
			// A row view is built fresh for each position; the header text is taken only when the
			// header is visible.
			TextView header = (TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.list_header_title);
			headers.add(header.getVisibility() == View.VISIBLE ? header.getText().toString() : null);
		}
		return headers;
	}
}
