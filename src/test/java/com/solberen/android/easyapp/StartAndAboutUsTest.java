/*
 * Robolectric tests for start-up and the About Us tab: the tab list the launcher builds, the first
 * tab's rows and detail page, a reply that sits on the main queue through a garbage collection,
 * and About Us modules whose answers hold no items, a single item, or data of another shape. The
 * last test also builds an EATeamModule by hand to check that an empty trait list gives no
 * children.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solberen.android.easyapp.modules.fragments.EAAboutUsModuleFragment;
import com.solberen.android.easyapp.modules.fragments.EAAboutUsModuleWebViewFragment;
import com.solberen.android.easyapp.base.models.EATrait;
import com.solberen.android.easyapp.base.utilities.general.EAUtils;
import com.solberen.android.easyapp.modules.models.EATeamModule;

import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class StartAndAboutUsTest extends EAAppTestCase {

	@Test
	public void launcherOpensOneTabPerModuleAndTheFirstModulesRows() throws Exception {
		launch(null);
		List<String> titles = tabTitles();

		// 26 tabs, so index 25 is the last one, checked below to be Settings.
		assertEquals(26, titles.size());
		assertEquals(Arrays.asList("About Us", "Attorneys", "Agenda"), titles.subList(0, 3));
		assertEquals("Settings", titles.get(25));
		// The first tab's module is shown right after launch, without choosing any tab.
		assertTrue(current() instanceof EAAboutUsModuleFragment);
		assertEquals(Arrays.asList("Our firm", "Our values"), rows());
	}

	@Test
	public void aboutUsRowOpensItsDetailPage() throws Exception {
		launch(null);
		tap("Our firm");

		assertTrue(current() instanceof EAAboutUsModuleWebViewFragment);
		String html = html(webView());
		assertTrue(html, html.contains("<h1>Our firm</h1>"));
		assertTrue(html, html.contains("<img src='" + SERVER + "/images/blue.png'/>"));
		assertTrue(html, html.contains("KOAB has served clients since 1990."));
	}

	@Test
	public void rowsArriveWhenAGarbageCollectionRunsBeforeTheReplyIsHandled() throws Exception {
		launch(null);
		// Choosing Attorneys asks the server without running the main queue, where the reply then waits through a GC
		tabHost().setCurrentTab(1);
		// The pause gives the server time to answer, so the reply is already waiting when the
		// collection runs; rows() then requires that it still arrives.
		Thread.sleep(1500);
		System.gc();

		assertEquals(Arrays.asList("Anna Koab", "Ben Ortiz"), rows());
	}

	@Test
	public void aboutUsWithoutItemsSaysSoAndWithOneItemShowsItAtOnce() throws Exception {
		launch(null);
		// This module's answer has no items, which ends in the failure toast.
		mHost.loadFragment(null, EAAboutUsModuleFragment.class.getName(), module(0, "901"));
		waitFor("the failure message", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Failed to retrieve data.".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		mHost.loadFragment(null, EAAboutUsModuleFragment.class.getName(), module(0, "902"));
		idle();
		// With a single item, the list fragment shows it at once in its own web view instead of a
		// one-row list.
		String html = html((WebView) current().getView().findViewById(R.id.fragment_list_webview));
		assertTrue(html, html.contains("<h1>Only item</h1>"));

		// An answer that is not the module's data says so, and is not kept for the next request
		ShadowToast.reset();
		// The toast reset just above matters: this failure shows the same text as the first, so
		// without it the wait would pass on the old toast.
		mHost.loadFragment(null, EAAboutUsModuleFragment.class.getName(), module(0, "907"));
		waitFor("the failure message", () -> "Failed to retrieve data.".equals(ShadowToast.getTextOfLatestToast()));
		// The cache key is derived from the URL this module asks for, so a null entry shows the
		// bad answer was not kept.
		String key = mHost.getNetworkingManager().getJSONKey(EAUtils.createUrl(mHost, "koab", "907"));
		assertNull(mHost.getNetworkingManager().getJSONMemoryCache().get(key));

		// A team without members has no children either
		EATeamModule team = new EATeamModule();
		// An empty trait list, run through updateData, gives an empty child list.
		team.setTraits(new ArrayList<EATrait>());
		team.updateData();
		assertTrue(team.getChildren().isEmpty());
	}
}
