/*
 * Robolectric tests that launch the app host, switch tabs and tap list rows through the inherited
 * EAAppTestCase helpers, then check the fragment shown, its rows, the HTML in its web view and the
 * intents the activity starts. Navigation is checked both ways: rows push deeper screens, while
 * the home item and the back press pop them again, and upArrowShown tells the top level from the
 * levels below it. Action bar items are read by calling the current fragment's onCreateOptionsMenu
 * on a fresh MenuBuilder. installMaps registers a maps package in the shadow package manager,
 * which the Contact tests need before the Directions item can appear.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.ActionMenuItem;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.base.managers.EAAssetManager;
import com.solberen.android.easyapp.base.models.EAObject;
import com.solberen.android.easyapp.modules.fragments.EAAccidentCenterModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EAAccidentCenterModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAContactModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAPracticeAreasModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EAPracticeAreasModuleWebViewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.EAAnalyticsTracker;

/**
 * Practice Areas' two-level list, Accident Center's rows and Contact's detail page with its action bar.
 */
public class PracticeAreasAccidentCenterContactTest extends EAAppTestCase {

	/**
	 * Expected rows, compared with List.equals, so both order and count matter; FAMILY_LAW is what
	 * the "Family law" category opens to.
	 */
	private static final List<String> CATEGORIES = Arrays.asList("Personal injury", "Family law");
	private static final List<String> FAMILY_LAW = Arrays.asList("Divorce", "Custody");

	/**
	 * Masks the action bar's display options with DISPLAY_HOME_AS_UP, so the result is true only
	 * while that bit is set, whatever other options are on.
	 */
	private boolean upArrowShown() {
		return (mHost.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	private void home() {
		// A bare ActionMenuItem carrying android.R.id.home goes straight to onOptionsItemSelected,
		// so no real menu is needed; idle() then runs the posted work so the screen below is in
		// place before any assertion.
		mHost.onOptionsItemSelected(new ActionMenuItem(mHost, 0, android.R.id.home, 0, 0, "Home"));
		idle();
	}

	@Test
	public void practiceAreasCategoryOpensItsItemsAndAnItemItsPage() throws Exception {
		launch(null);
		// Clearing the tracker after launch means the contains check below can only pass if
		// choosing the tab itself recorded the screen.
		EAAnalyticsTracker.clear();
		chooseTab("Practice Areas");
		assertTrue(EAAnalyticsTracker.getScreens().contains("Practice Areas"));
		assertEquals(CATEGORIES, rows());
		tap("Family law");
		assertEquals(FAMILY_LAW, rows());
		// a module's single item, shown at once, is titled as on its page
		assertTrue(((EAPracticeAreasModuleFragment) current()).toHTML((EAObject) list().getAdapter().getItem(0))
				.startsWith("<h1>Divorce - $500</h1>"));
		// Tapping a second-level row replaces the item list with a web view page built from that
		// item.
		tap("Divorce");

		assertTrue(current() instanceof EAPracticeAreasModuleWebViewFragment);
		String html = html(webView());
		assertTrue(html, html.contains("<h1>Divorce - $500</h1><p>Fair settlements.</p>"));
		// The image source is absolute, built from the test server's base URL.
		assertTrue(html, html.contains("<img src='" + SERVER + "/images/blue.png'"));
	}

	@Test
	public void practiceAreasBackAndHomeWalkBackUpTheList() throws Exception {
		launch(null);
		chooseTab("Practice Areas");
		tap("Family law");
		tap("Divorce");

		// Home: from the page to the items, from the items to the categories
		home();
		// The first home press only pops the page: the item list is below the top, so the up arrow
		// stays on.
		assertTrue(current() instanceof EAPracticeAreasModuleFragment);
		assertEquals(FAMILY_LAW, rows());
		assertTrue(upArrowShown());
		home();
		assertEquals(CATEGORIES, rows());
		assertFalse(upArrowShown());

		// Back: from the items to the categories, and from there out of the app
		tap("Personal injury");
		assertEquals(Arrays.asList("Car accidents", "Slip and fall"), rows());
		// With a back stack entry left, the press pops it and the activity keeps running; the
		// second press at the top level finishes it.
		mHost.onBackPressed();
		idle();
		assertEquals(CATEGORIES, rows());
		assertFalse(upArrowShown());
		assertFalse(mHost.isFinishing());
		mHost.onBackPressed();
		assertTrue(mHost.isFinishing());
	}

	@Test
	public void practiceAreasSingleCategoryStaysOnItsItemsWhenTheServerIsAskedAgain() throws Exception {
		launch(null);
		// Arguments for the Practice Areas tab's module, but with a different server id, whose
		// answer holds a single category.
		Bundle args = module(tabTitles().indexOf("Practice Areas"), "905");
		// With the cache off, leaving the page must ask the server again, and the test checks that
		// the reload lands on the items again instead of a one-row category list.
		args.putBoolean("moduleNetworkCacheEnabled", false);
		mHost.loadFragment(null, EAPracticeAreasModuleFragment.class.getName(), args);
		idle();
		// The single category opens at once; back from a page, the cache being off, its data comes again
		assertEquals(Arrays.asList("Wills", "Trusts"), rows());
		tap("Wills");
		assertTrue(current() instanceof EAPracticeAreasModuleWebViewFragment);
		mHost.onBackPressed();
		idle();
		assertEquals(Arrays.asList("Wills", "Trusts"), rows());
	}

	/**
	 * Returns the activity the tap started, or null when it started none; getNextStartedActivity
	 * removes the intent it returns, so each call only sees intents started since the previous
	 * one.
	 */
	private Intent tapAccidentCenter(String row) throws Exception {
		tap(row);
		return shadowOf(mHost).getNextStartedActivity();
	}

	@Test
	public void accidentCenterCall911AsksFirstThenDials() throws Exception {
		launch(null);
		chooseTab("Accident Center");
		// Nothing is started by the tap itself; the confirmation dialog has to be answered first.
		assertNull(tapAccidentCenter("Call 911"));

		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Call 911?", shadowOf(confirm).getMessage().toString());
		// Clicking the positive button, then idling, lets the dialog's handler start the dial
		// intent.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent dial = shadowOf(mHost).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:911", dial.getDataString());
	}

	@Test
	public void accidentCenterRowsShowTheirIconsAndEachDoesItsOwnThing() throws Exception {
		launch(null);
		chooseTab("Accident Center");
		List<String> rows = rows();
		assertEquals(Arrays.asList("Call 911", "Call A Taxi Cab", "Locate Nearest Hospital", "Disclaimer",
				"Case Evaluation"), rows);
		String[] icons = { "call911.png", "taxicab.png", "hospital.png", "disclaimer.png", "caseeval.png" };
		for (int i = 0; i < icons.length; ++i) {
			// getView with a null convertView builds a fresh row for position i, so each icon is
			// read from a newly bound view.
			ImageView icon = (ImageView) list().getAdapter().getView(i, null, list()).findViewById(R.id.icon);
			// assertSame, not equals: the row must show the very Bitmap object the asset manager
			// returns for that file, so the list and the manager share one cached instance.
			assertSame(icons[i], mHost.getAssetManager().getImageFileAsBitmap(mHost, null, icons[i], "koab"),
					((BitmapDrawable) icon.getDrawable()).getBitmap());
		}
		// The icons' cache counts bytes; a file missing from a resource folder is neither image nor text
		LruCache<String, Bitmap> cache = ReflectionHelpers.getField(mHost.getAssetManager(), "mImageMemoryCache");
		// Summing getByteCount over the cached bitmaps and comparing with cache.size() proves the
		// cache measures bytes, not entries; two 4x4 ARGB_8888 bitmaps would give 4*4*4*2 = 128,
		// not 2.
		int bytes = 0;
		for (Bitmap bitmap : cache.snapshot().values()) {
			bytes += bitmap.getByteCount();
		}
		assertEquals(bytes, cache.size());
		// A folder with no such file yields null for an image and, on the next line, for text too.
		assertNull(mHost.getAssetManager().getImageFileAsBitmap(mHost, "/missing/", "missing.png", "koab"));
		assertNull(EAAssetManager.getTextAsString(mHost, "/missing/", "apps/koab/style.css"));

		// Unlike Call 911, this row dials at once with no confirmation.
		Intent taxi = tapAccidentCenter("Call A Taxi Cab");
		assertEquals(Intent.ACTION_DIAL, taxi.getAction());
		assertEquals("tel:555-0142", taxi.getDataString());
		Intent maps = tapAccidentCenter("Locate Nearest Hospital");
		assertEquals(Intent.ACTION_VIEW, maps.getAction());
		assertEquals("https://maps.google.com/?q=hospital", maps.getDataString());
		// Case Evaluation starts no activity and leaves the list on screen.
		assertNull(tapAccidentCenter("Case Evaluation"));
		assertTrue(current() instanceof EAAccidentCenterModuleFragment);

		// Disclaimer opens a web view page instead of an activity.
		assertNull(tapAccidentCenter("Disclaimer"));
		assertTrue(current() instanceof EAAccidentCenterModuleWebViewFragment);
		assertTrue(html(webView()).contains("<h1>Disclaimer</h1><p>This information is not legal advice.</p>"));
	}

	/**
	 * A PackageInfo needs its applicationInfo filled with the same package name before the shadow
	 * package manager is given it.
	 */
	private void installMaps() {
		PackageInfo maps = new PackageInfo();
		maps.packageName = "com.google.android.apps.maps";
		maps.applicationInfo = new ApplicationInfo();
		maps.applicationInfo.packageName = maps.packageName;
		shadowOf(mHost.getPackageManager()).installPackage(maps);
	}

	/** The action bar items the shown screen puts up. */
	private List<MenuItemImpl> menu() {
		// A fresh MenuBuilder collects only what the shown fragment adds; the inflater passed is
		// null, so this works only for fragments that add their items in code.
		MenuBuilder menu = new MenuBuilder(mHost);
		((EAUIFragment) current()).onCreateOptionsMenu(menu, null);
		List<MenuItemImpl> items = new ArrayList<MenuItemImpl>();
		// Items are copied in menu order, so index 0 and 1 match the order checked with titles().
		for (int i = 0; i < menu.size(); ++i) {
			items.add((MenuItemImpl) menu.getItem(i));
		}
		return items;
	}

	/**
	 * Turns items into plain title strings so a whole menu can be compared with one assertEquals.
	 */
	private static List<String> titles(List<MenuItemImpl> items) {
		List<String> titles = new ArrayList<String>();
		for (MenuItemImpl item : items) {
			titles.add(item.getTitle().toString());
		}
		return titles;
	}

	@Test
	public void contactRowOpensItsPageWithShareAndDirections() throws Exception {
		launch(null);
		// Maps has to be installed before the page opens for the Directions item to be among its
		// items.
		installMaps();
		chooseTab("Contact");
		assertEquals(Arrays.asList("KOAB Main Office", "KOAB Branch"), rows());
		tap("KOAB Main Office");

		assertTrue(current() instanceof EAContactModuleWebViewFragment);
		String html = html(webView());
		for (String part : new String[] { "<h1>KOAB Main Office</h1>", "1 Main St<br>Springfield, IL 62701<br>USA",
				"<a href='tel:555-0100'>555-0100</a>", "<b>Hours:</b> Mon-Fri 9-5",
				"<a href='mailto:office@koab.example'>office@koab.example</a>",
				"<a href='mailto:cases@koab.example'>cases@koab.example</a>",
				"<a href='" + SERVER + "/pages/website.html'>View Website</a>" }) {
			// Each part is checked on its own, so a failure names the missing part along with the
			// full HTML.
			assertTrue(part + " in " + html, html.contains(part));
		}
		// Without a dialer, a phone link says so
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(webView()).getWebViewClient().shouldOverrideUrlLoading(webView(), "tel:555-0100"));
		assertEquals("No app on this device can open tel:555-0100", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		List<MenuItemImpl> menu = menu();
		assertEquals(Arrays.asList("Share", "Directions"), titles(menu));
		// The started intent wraps the share intent in EXTRA_INTENT, so the subject and text are
		// read from the inner one; the text is the office name, address lines and phone, one per
		// line.
		menu.get(0).invoke();
		Intent share = shadowOf(mHost).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("KOAB Main Office", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("KOAB Main Office\n1 Main St\nSpringfield, IL 62701\nUSA\nPhone: 555-0100\n",
				share.getStringExtra(Intent.EXTRA_TEXT));
		menu.get(1).invoke();
		// Directions asks for a geo URI that places the office's coordinates in the q parameter.
		assertEquals("geo:0,0?q=39.7817,-89.6501", shadowOf(mHost).getNextStartedActivity().getDataString());
	}

	@Test
	public void contactOffersDirectionsOnlyWithAMapsAppAndCoordinates() throws Exception {
		launch(null);
		chooseTab("Contact");
		tap("KOAB Main Office");
		// No maps app is installed yet, so only Share is offered.
		assertEquals(Arrays.asList("Share"), titles(menu()));

		// Even with maps installed, the branch offers only Share, since the test name ties
		// Directions to a maps app and coordinates both.
		installMaps();
		mHost.onBackPressed();
		idle();
		tap("KOAB Branch");
		assertEquals(Arrays.asList("Share"), titles(menu()));
	}
}
