/*
 * Robolectric tests for the web store and integrated store modules. They follow the store WebView
 * through its shadow: the last URL it loaded, and the URLs the screen's WebViewClient loads when
 * onPageFinished is called by hand. pressCart finds and presses the Cart item in the shown
 * screen's action bar, and scriptsAfter records the loads a client makes on a separate WebView, so
 * the shown page's own last URL stays unchanged. The integrated store test also feeds console
 * messages to the cart's WebChromeClient to drive an order through to the analytics tracker.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;
import com.solberen.android.easyapp.base.fragments.EAUIFragment;
import com.solberen.android.easyapp.modules.fragments.EAWebStoreModuleFragment;
import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreCartModuleFragment;
import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreDetailModuleFragment;
import com.solberen.android.easyapp.modules.fragments.superfragments.EAIntegratedStoreModuleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.EAAnalyticsTracker;

public class StoreModulesTest extends EAAppTestCase {

	private static final String WEB_STORE = SERVER + "/pages/store.html";

	@Test
	public void webStoreLoadsRunsItsScriptOpensTheCartAndHomeReloadsIt() throws Exception {
		launch(null);
		chooseTab("Web Store");
		final WebView page = webView();
		// Polled, since the store page is loaded only once the module's data is in.
		waitFor("the store page", () -> WEB_STORE.equals(loaded(page)));
		WebViewClient client = shadowOf(page).getWebViewClient();

		client.onPageFinished(page, WEB_STORE);
		// The client answers the finished page by loading a javascript: URL, which becomes the
		// view's last loaded URL.
		assertEquals("javascript:document.body.className='koab-web';", loaded(page));

		final String cart = SERVER + "/pages/cart.html?store=web";
		// pressCart is retried until the Cart item exists and has been pressed; the && means the
		// URL is only checked after a successful press.
		waitFor("the cart", () -> pressCart() && cart.equals(loaded(page)));

		// A MenuBuilder item with android.R.id.home acts as the home tap; it reloads the store
		// page, and the finish of that reload clears the web view's history.
		mHost.onOptionsItemSelected(new MenuBuilder(mHost).add(0, android.R.id.home, 0, "Home"));
		assertEquals(WEB_STORE, loaded(page));
		client.onPageFinished(page, WEB_STORE);
		assertTrue(shadowOf(page).wasClearHistoryCalled());
	}

	@Test
	public void webStoreRunsTheItemsCustomScriptElseItsKindsOwn() throws Exception {
		launch(null);
		// Each pair is a tab title and the script its kind runs after its page.
		for (String[] kind : new String[][] { { "3dcart Web", "javascript:document.body.className='koab-3dcart-web';" },
				{ "Volusion Web", "javascript:document.body.className='koab-volusion-web';" } }) {
			chooseTab(kind[0]);
			assertEquals(kind[1], scriptAfterPage());
		}
		// This module's data carries its own script, which replaces the one its kind would run.
		mHost.loadFragment(null, EAWebStoreModuleFragment.class.getName(), module(tabTitles().indexOf("Web Store"), "904"));
		idle();
		assertEquals("javascript:document.title='custom';", scriptAfterPage());
	}

	@Test
	public void integratedStoresLoadTheirPagesAndShopifyCartReportsTheOrder() throws Exception {
		// Cleared before launch, so the transaction count below starts at zero for this test.
		EAAnalyticsTracker.clear();
		launch(null);
		// Each triple is a tab title, the id in its store page path and the name in its cart URL's
		// store parameter; {title, "120", name} expects SERVER/pages/store/1/120/ and a cart URL
		// ending in ?store=name.
		for (String[] store : new String[][] { { "Bigcommerce", "120", "bigcommerce" }, { "3dcart", "121", "3dcart" },
				{ "Ecwid", "122", "ecwid" }, { "Volusion", "124", "volusion" }, { "WooCommerce", "125", "woocommerce" },
				{ "Shopify", "123", "shopify" } }) {
			chooseTab(store[0]);
			final EAIntegratedStoreModuleFragment root = (EAIntegratedStoreModuleFragment) current();
			final WebView page = webView();
			waitFor(store[0] + "'s page", () -> (SERVER + "/pages/store/1/" + store[1] + "/").equals(loaded(page)));
			// The cart URL is tested by length, not against null, so it is an empty string until
			// the store info has arrived.
			waitFor(store[0] + "'s store info", () -> root.getCartUrl().length() > 0);
			assertEquals(SERVER + "/pages/cart.html?store=" + store[2], root.getCartUrl());
		}
		// After the loop the last store in the list is still shown.
		WebView page = webView();
		WebViewClient client = shadowOf(page).getWebViewClient();
		// A URL under the store's own path stays in the web view (false); one outside it is taken
		// over (true) and, once idle, opens the detail screen.
		assertFalse(client.shouldOverrideUrlLoading(page, SERVER + "/pages/store/1/123/product.html"));
		assertTrue(client.shouldOverrideUrlLoading(page, SERVER + "/pages/product.html"));
		idle();

		assertTrue(current() instanceof EAIntegratedStoreDetailModuleFragment);
		final WebView detail = webView();
		waitFor("the detail page", () -> (SERVER + "/pages/product.html").equals(loaded(detail)));
		String storeScript = "javascript:document.body.className='koab-shopify';";
		// The detail page runs only the store's script.
		assertEquals(Arrays.asList(storeScript), scriptsAfter(detail, SERVER + "/pages/product.html"));

		String detailPath = current().getArguments().getString("fragmentPath");
		EAUIFragment detailScreen = (EAUIFragment) current();
		assertTrue(pressCart());
		assertTrue(current() instanceof EAIntegratedStoreCartModuleFragment);
		// The cart's path extends the detail's, whose own arguments stay as they were
		assertEquals(detailPath + "/Cart", current().getArguments().getString("fragmentPath"));
		assertEquals(detailPath, detailScreen.getArguments().getString("fragmentPath"));
		final WebView cart = webView();
		waitFor("the cart page", () -> (SERVER + "/pages/cart.html?store=shopify").equals(loaded(cart)));
		// On the cart page the client first logs the total under a marker prefix, then runs the
		// store's script.
		assertEquals(Arrays.asList("javascript:console.log('SOLBEREN_CART:'+document.getElementById('total').textContent)",
				storeScript), scriptsAfter(cart, loaded(cart)));
		WebChromeClient chrome = shadowOf(cart).getWebChromeClient();
		chrome.onConsoleMessage(new ConsoleMessage("SOLBEREN_CART:12.50", "", 1, ConsoleMessage.MessageLevel.LOG));
		// Reporting the total alone records no transaction.
		assertTrue(EAAnalyticsTracker.getTransactions().isEmpty());
		// The order confirmation page makes the client log the order marker.
		assertEquals(Arrays.asList("javascript:console.log('SOLBEREN_ORDER:YES')", storeScript),
				scriptsAfter(cart, SERVER + "/pages/finishorder.html"));
		chrome.onConsoleMessage(new ConsoleMessage("SOLBEREN_ORDER:YES", "", 1, ConsoleMessage.MessageLevel.LOG));

		// The order marker reports one transaction, using the total logged earlier, 12.50, with
		// its currency and the constant affiliation.
		assertEquals(1, EAAnalyticsTracker.getTransactions().size());
		assertArrayEquals(new String[] { "12.50", "USD", EAConstants.EA_ECOMMERCE_TRANSACTION_AFFILIATION },
				EAAnalyticsTracker.getTransactions().get(0));
	}

	@Test
	public void cartBeforeTheStoreInfoHasArrivedSaysSo() throws Exception {
		launch(null);
		chooseTab("Web Store");
		WebView page = webView();
		assertTrue(pressCart());
		// Pressing Cart before the store info is in shows this toast and loads nothing.
		assertEquals("Error: Data has not finished loading", ShadowToast.getTextOfLatestToast());
		// Cart loaded nothing; the store's own page comes once its data is in
		waitFor("the store page", () -> loaded(page) != null);
		assertEquals(WEB_STORE, loaded(page));

		chooseTab("Bigcommerce");
		EAUIFragment store = (EAUIFragment) current();
		assertTrue(pressCart());
		// This store's info is in, yet its cart URL cannot be resolved; the same screen stays
		// shown, as the reference check below proves.
		assertEquals("Error: Cart URL could not be resolved.", ShadowToast.getTextOfLatestToast());
		assertTrue(current() == store);
	}

	private static String loaded(WebView webView) {
		// Null until the view has loaded anything.
		return shadowOf(webView).getLastLoadedUrl();
	}

	/** Presses the shown screen's Cart in its action bar; false when it has none. */
	private boolean pressCart() {
		MenuBuilder menu = new MenuBuilder(mHost);
		((EAUIFragment) current()).onCreateOptionsMenu(menu, mHost.getSupportMenuInflater());
		for (int i = 0; i < menu.size(); ++i) {
			MenuItem item = menu.getItem(i);
			if ("Cart".equals(item.getTitle())) {
				// Runs the item's action as a tap would, then idles so the screen or page change
				// it starts is in place before returning.
				menu.performItemAction(item, 0);
				idle();
				return true;
			}
		}
		return false;
	}

	/** The script the shown web store runs once its page has loaded. */
	private String scriptAfterPage() throws Exception {
		final WebView page = webView();
		waitFor("the store page", () -> WEB_STORE.equals(loaded(page)));
		// Run on the shown page itself, so the script the client loads becomes that page's last
		// URL.
		shadowOf(page).getWebViewClient().onPageFinished(page, WEB_STORE);
		return loaded(page);
	}

	/** The URLs a screen's client loads when the page at url has finished (read off a stand-in page). */
	private List<String> scriptsAfter(WebView webView, String url) {
		final List<String> scripts = new ArrayList<String>();
		// The anonymous WebView records every loadUrl in order, not only the last, and the shown
		// view's own history is left alone.
		shadowOf(webView).getWebViewClient().onPageFinished(new WebView(mHost) {
			@Override
			public void loadUrl(String script) {
				scripts.add(script);
			}
		}, url);
		return scripts;
	}
}
