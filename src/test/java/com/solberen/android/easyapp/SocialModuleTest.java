/*
 * Robolectric tests for the Social tab: openAccount launches the app, checks that the tab lists
 * its four accounts and taps one, after which each test checks that account's rows and what a tap
 * on one does, either opening a web view page or starting an activity whose intent is then
 * inspected. The failure cases load a Social fragment directly with edited arguments and poll for
 * the toast it shows.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.solberen.android.easyapp.modules.fragments.EASocialModuleFacebookFragment;
import com.solberen.android.easyapp.modules.fragments.EASocialModuleFacebookWebViewFragment;
import com.solberen.android.easyapp.modules.fragments.EASocialModuleFragment;
import com.solberen.android.easyapp.modules.models.apiproxy.EAFacebookPost;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

public class SocialModuleTest extends EAAppTestCase {

	/**
	 * Post links point into this page, each with its own fragment suffix, so the suffix alone
	 * tells which post a link belongs to.
	 */
	private static final String WEBSITE = SERVER + "/pages/website.html";

	private void openAccount(String network) throws Exception {
		launch(null);
		chooseTab("Social");
		assertEquals(Arrays.asList("Facebook", "Instagram", "Twitter", "YouTube"), rows());
		tap(network);
	}

	@Test
	public void facebookPostsOpenThePostsPage() throws Exception {
		openAccount("Facebook");
		// A post without text shows its type
		assertEquals(Arrays.asList("Our new office is open!", "link"), rows());
		// A copy of the Facebook fragment's arguments with only the account name changed; the copy
		// leaves the shown fragment's own arguments as they were, and it is used later, once the
		// post page is open.
		Bundle unavailable = new Bundle(current().getArguments());
		unavailable.putString(EASocialModuleFacebookFragment.PARCEL_FACEBOOK_ACOUNT_NAME, "unavailable");
		// one with neither has no HTML name
		assertEquals("", new EAFacebookPost().getHTMLObjectName());

		tap("Our new office is open!");
		assertTrue(current() instanceof EASocialModuleFacebookWebViewFragment);
		String html = html(webView());
		assertTrue(html, html.contains("<img src='" + SERVER + "/images/blue.png'/>"));
		// The author link carries the post's own fragment suffix.
		assertTrue(html, html.contains("<a href='" + WEBSITE + "#fb1001'>by KOAB Law Firm</a>"));

		// An answer of the proxy that is no feed says so
		mHost.loadFragment(null, EASocialModuleFacebookFragment.class.getName(), unavailable);
		// Polled, since the toast only appears once the proxy's answer has come back.
		waitFor("the failure message", () -> "Failed to retrieve Facebook data.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void instagramPostOpensItsLink() throws Exception {
		openAccount("Instagram");
		assertEquals(Arrays.asList("Team photo & cake", "Office view"), rows());

		tap("Office view");
		// A tap starts a VIEW intent for the post's link instead of opening a page in the app.
		Intent intent = shadowOf(mHost).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(WEBSITE + "#ig2", intent.getDataString());
	}

	@Test
	public void tweetOpensItsLink() throws Exception {
		openAccount("Twitter");
		assertEquals(Arrays.asList("Free consultations all December.", "Know your rights as a tenant & landlord."), rows());

		tap("Free consultations all December.");
		assertEquals(WEBSITE + "#tw1", shadowOf(mHost).getNextStartedActivity().getDataString());
	}

	@Test
	public void youTubeChannelVideoGivesThePlayersIntentWithTheModulesKey() throws Exception {
		openAccount("YouTube");
		assertEquals(Arrays.asList("Channel trailer", "Welcome to KOAB"), rows());

		tap("Welcome to KOAB");
		Intent intent = shadowOf(mHost).getNextStartedActivity();
		// The player intent carries the module's developer key and the tapped video's id as
		// extras.
		assertEquals("koab-youtube-key", intent.getStringExtra("developer_key"));
		assertEquals("koabVid0001", intent.getStringExtra("video_id"));
	}

	@Test
	public void moduleWithoutAccountsSaysSo() throws Exception {
		launch(null);
		// Arguments for a Social module whose server answer lists no accounts, which ends in the
		// failure toast.
		mHost.loadFragment(null, EASocialModuleFragment.class.getName(), module(13, "903"));
		waitFor("the failure message", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "Failed to retrieve social data.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
