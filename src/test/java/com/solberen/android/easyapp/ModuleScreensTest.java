/*
 * Tests of the list modules against the local server. Each test chooses a tab, checks its rows in
 * order, taps one and checks the detail fragment's type and pieces of its HTML. One test checks
 * how the row adapter builds its views and keeps its styling when refilled. Another checks that
 * Deals fetches its data again even when the module's cache flag is on.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solberen.android.easyapp.base.adapters.EASingleListViewAdapter;
import com.solberen.android.easyapp.base.models.EAObject;

import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.fragments.EAAgendaModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAAttorneyModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EADealsModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EADealsModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAProductCatalogModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAServicesDescriptionModuleWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EAServicesMenuModuleWebViewFragment;

import org.junit.Test;

import java.util.Arrays;

/**
 * The list modules: rows from the server, a tap opens the item's detail page.
 */
public class ModuleScreensTest extends EAAppTestCase {

	/** Chooses the tab, checks its rows, taps one and returns the detail page's HTML. */
	private String detailOf(String tab, String row, String... rows) throws Exception {
		// Each call launches the app afresh; rows must match the expected names exactly and in the
		// same order.
		launch(null);
		chooseTab(tab);
		assertEquals(Arrays.asList(rows), rows());
		tap(row);
		return html(webView());
	}

	private static void assertContains(String html, String... parts) {
		for (String part : parts) {
			// On failure the message carries both the missing piece and the whole HTML.
			assertTrue(part + " in " + html, html.contains(part));
		}
	}

	@Test
	public void attorneyRowOpensTheAttorneysPage() throws Exception {
		String html = detailOf("Attorneys", "Anna Koab", "Anna Koab", "Ben Ortiz");

		assertTrue(current() instanceof EAAttorneyModuleWebViewFragment);
		// The page has the name as its heading, the photo from the server and the biography text.
		assertContains(html, "<h1>Anna Koab</h1>", "<img src='" + SERVER + "/images/red.png'",
				"Founding partner, trial lawyer.");
	}

	@Test
	public void rowsTakeTheirOwnItemsLayoutAndKeepTheModulesLookWhenTheListIsRefilled() throws Exception {
		launch(null);
		chooseTab("Attorneys");
		rows();
		EASingleListViewAdapter adapter = (EASingleListViewAdapter) list().getAdapter();
		EAObject anna = adapter.getItem(0);
		EAObject ben = adapter.getItem(1);
		// Hiding the detail on the item gives its row a layout with no detail view at all, not
		// just a hidden one.
		anna.setHideDetailText(true);
		View annaRow = adapter.getView(0, null, list());
		assertEquals(null, annaRow.findViewById(R.id.detail_text));
		// Another item's row keeps its detail, also in the row recycled from the item that hides it
		assertEquals(View.VISIBLE, adapter.getView(1, null, list()).findViewById(R.id.detail_text).getVisibility());
		// Passing the first item's row as the view to reuse must still give the second item a
		// visible detail, so the adapter does not reuse a layout that lacks the detail view.
		assertEquals(View.VISIBLE, adapter.getView(1, annaRow, list()).findViewById(R.id.detail_text).getVisibility());

		// The list is emptied and refilled with the same two items.
		adapter.clear();
		adapter.add(anna);
		adapter.add(ben);
		TextView benText = (TextView) adapter.getView(1, null, list()).findViewById(R.id.text);
		// After the refill, the row text still has the module's color and its two-line limit.
		assertEquals(0xFF1F3A5F, benText.getCurrentTextColor());
		assertEquals(2, benText.getMaxLines());
	}

	@Test
	public void agendaWalksTypesAndCategoriesToAnItemsPage() throws Exception {
		launch(null);
		chooseTab("Agenda");
		// Agenda has three levels: event types, then categories, then items, and the rows of the
		// items show their time ranges.
		assertEquals(Arrays.asList("Client seminar", "Open house"), rows());
		tap("Client seminar");
		assertEquals(Arrays.asList("Morning", "Afternoon"), rows());
		tap("Morning");
		// Items are listed by their time range
		assertEquals(Arrays.asList("9:00 AM - 9:30 AM", "9:30 AM - 11:00 AM"), rows());
		tap("9:00 AM - 9:30 AM");

		assertTrue(current() instanceof EAAgendaModuleWebViewFragment);
		// The item page puts the time range in the heading, then the item's title, its text and
		// its image.
		assertContains(html(webView()), "<h1>9:00 AM - 9:30 AM</h1><h2>Welcome</h2>",
				"Opening words by the partners.", "<img src='" + SERVER + "/images/gold.png'/>");
	}

	@Test
	public void dealRowOpensItsPageWithDatesAndPrice() throws Exception {
		String html = detailOf("Deals", "Free consultation", "Free consultation", "Will package");

		assertTrue(current() instanceof EADealsModuleWebViewFragment);
		// The price is shown with a dollar sign and two decimals, and both the start and the end
		// read as month/day/year followed by "at" and the time.
		assertContains(html, "<h2>Free consultation</h2><p>First 30 minutes free.</p>", "New clients only.",
				"<div class='dealPrice'><span>$0.00</span></div>", "12/01/2026 at 9:00 AM",
				"12/31/2027 at 5:00 PM", "<img src='" + SERVER + "/images/gold.png'/>");
		// The page ends with every wrapper it opened closed.
		assertTrue(html, html.endsWith("</p></div></div></div></div></body></html>"));

		// A deal without a description shows none
		mHost.loadFragment(null, EADealsModuleFragment.class.getName(), module(3, "906"));
		idle();
		html = html((WebView) current().getView().findViewById(R.id.fragment_list_webview));
		assertContains(html, "<h2>Walk-in advice</h2><p></p>");
	}

	@Test
	public void dealsAskTheServerAgainEvenWhenTheModuleSaysCacheOn() throws Exception {
		launch(null);
		chooseTab("Deals");
		assertEquals(Arrays.asList("Free consultation", "Will package"), rows());
		// The answer is in the networking manager's JSON memory cache: make it stale
		String key = mHost.getNetworkingManager().getJSONKey(EAUtils.createUrl(mHost, "koab", "104"));
		assertNotNull(mHost.getNetworkingManager().getJSONMemoryCache().get(key));
		// The cached answer is replaced with one stale deal under the same key.
		mHost.getNetworkingManager().getJSONMemoryCache().put(key, "{\"widget_id\":\"5104\",\"traits\":[{\"id\":\"1\",\"name\":\"Deal\","
				+ "\"attributes\":[{\"name\":\"Deal Title\",\"value\":\"Stale deal\"}],\"traits\":[]}]}");

		Bundle args = module(3, "104");
		// The cache flag is turned on; the server's two deals shown below prove that the fragment
		// asked the server again rather than using the stale entry.
		args.putBoolean("moduleNetworkCacheEnabled", true);
		mHost.loadFragment(null, EADealsModuleFragment.class.getName(), args);
		idle();

		assertEquals(Arrays.asList("Free consultation", "Will package"), rows());
	}

	@Test
	public void servicesMenuRowOpensTheServicesPage() throws Exception {
		// The services page shows its name as heading, its description and its image.
		String html = detailOf("Services Menu", "Consultation", "Consultation", "Document review");

		assertTrue(current() instanceof EAServicesMenuModuleWebViewFragment);
		assertContains(html, "<h1>Consultation</h1><p>One hour with an attorney.</p>",
				"<img src='" + SERVER + "/images/blue.png'/>");
	}

	@Test
	public void servicesDescriptionRowOpensTheServicesPage() throws Exception {
		// The description page shows the name as heading, the image from the server and the text
		// as a paragraph.
		String html = detailOf("Services", "Litigation", "Litigation", "Mediation");

		assertTrue(current() instanceof EAServicesDescriptionModuleWebViewFragment);
		assertContains(html, "<h1>Litigation</h1>", "<img src='" + SERVER + "/images/red.png'",
				"<p>We take your case to court.</p>");
	}

	@Test
	public void productRowOpensItsPageWithPrice() throws Exception {
		// The product heading joins the name and the dollar price with " - ".
		String html = detailOf("Product Catalog", "Legal guide", "Legal guide", "Will kit");

		assertTrue(current() instanceof EAProductCatalogModuleWebViewFragment);
		assertContains(html, "<h1>Legal guide - $12.50</h1><p>Our handbook for tenants.</p>",
				"<img src='" + SERVER + "/images/green.png'/>");
	}
}
