/*
 * Base class for Robolectric tests that drive the app through its screens the way a user would. It
 * starts a local HTTP server once per JVM and launches the splash activity, then the host activity
 * that the splash hands on to. After that it finds tabs by their title, waits for list rows, taps
 * rows and reads the HTML given to web views. The helpers build on one another: chooseTab uses
 * tabTitles, tap uses rows, and both rows and html poll through waitFor, which idles the main
 * looper between checks. launch must come first, because every other helper reads mHost.
 */
package com.solberen.android.easyapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import com.solberen.android.easyapp.base.app.EABaseActivity;
import com.solberen.android.easyapp.base.app.EASplashActivity;
import com.solberen.android.easyapp.base.fragments.EAListViewFragment;
import com.solberen.android.easyapp.base.models.EAObject;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import easyappserver.EasyAppServer;

/**
 * Drives KOAB as a user does: launch, choose a tab, wait for rows, tap. Starts the server stand-in once.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EAAppTestCase {

	/**
	 * SERVER is built from this port; tests compare loaded URLs and image sources against SERVER.
	 */
	protected static final int PORT = 18765;
	protected static final String SERVER = "http://127.0.0.1:" + PORT;

	/**
	 * Static, so the server outlives a single test class; the null check in startServer starts it
	 * only once per JVM.
	 */
	protected static EasyAppServer sServer;
	protected EABaseActivity mHost;
	protected ActivityController<EABaseActivity> mHostController;

	@BeforeClass
	public static void startServer() {
		if (sServer == null) {
			// The data directory comes from the easyapp.server.data system property, with a
			// relative default path.
			sServer = EasyAppServer.start(PORT, new File(System.getProperty("easyapp.server.data", "stubs/easyappserver/data")));
		}
	}

	/** Starts the launcher and the host it hands on to, with the launcher's extras. */
	protected EABaseActivity launch(Bundle extras) {
		Intent launchIntent = new Intent(Intent.ACTION_MAIN);
		if (extras != null) {
			launchIntent.putExtras(extras);
		}
		EASplashActivity splash = Robolectric.buildActivity(EASplashActivity.class, launchIntent).create().get();
		// The splash activity only records the intent it starts, so the host is built from that
		// recorded intent and receives the same extras.
		Intent hostIntent = shadowOf(splash).getNextStartedActivity();
		// setup drives the host through creation to a resumed, visible state before it is
		// returned.
		mHostController = Robolectric.buildActivity(EABaseActivity.class, hostIntent).setup();
		mHost = mHostController.get();
		idle();
		return mHost;
	}

	/** The tab titles, in order (Robolectric keeps a TabHost's tabs as specs, not views). */
	protected List<String> tabTitles() {
		List<String> titles = new ArrayList<String>();
		// Returns one entry per module bundle, in bundle order, so an index here matches
		// getModuleBundles. An entry is null where no tab spec has that moduleID.
		for (Bundle module : mHost.getModuleBundles()) {
			titles.add(shadowOf(tabHost()).getSpecByTag(module.getString("moduleID")) == null ? null
					: shadowOf(shadowOf(tabHost()).getSpecByTag(module.getString("moduleID"))).getIndicatorLabel());
		}
		return titles;
	}

	protected void chooseTab(String title) {
		int index = tabTitles().indexOf(title);
		// indexOf gives -1 for an unknown title, which fails here with the title in the message.
		assertTrue("No tab " + title, index >= 0);
		tabHost().setCurrentTabByTag(mHost.getModuleBundles().get(index).getString("moduleID"));
		idle();
	}

	/** The arguments of the module at the given tab, pointed at another module id of the server. */
	protected Bundle module(int tab, String moduleID) {
		// Works on a copy, so the host's own bundle keeps its moduleID. For example, module(3,
		// "906") gives the fourth tab's arguments pointed at module 906.
		Bundle args = new Bundle(mHost.getModuleBundles().get(tab));
		args.putString("moduleID", moduleID);
		return args;
	}

	protected TabHost tabHost() {
		return (TabHost) mHost.findViewById(android.R.id.tabhost);
	}

	protected Fragment current() {
		return mHost.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits, boundedly, until the condition holds. */
	protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
		// The wait is bounded at 60 seconds. A condition that is already true returns at once
		// without idling.
		long deadline = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			assertTrue("Timed out waiting for " + what, System.currentTimeMillis() < deadline);
			// Idling between polls lets work posted from network threads reach the main thread;
			// the short sleep gives those threads time to post it.
			idle();
			Thread.sleep(20);
		}
	}

	protected ListView list() {
		return (ListView) current().getView().findViewById(R.id.fragment_list);
	}

	/** The rows the list shows, once it shows some. */
	protected List<String> rows() throws Exception {
		waitFor("rows", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The view is null before the fragment is created and the adapter is null before
				// data arrives. At least one row is required, so a list that stays empty fails
				// with a timeout.
				return current().getView() != null && list().getAdapter() != null && list().getAdapter().getCount() > 0;
			}
		});
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list().getAdapter();
		for (int i = 0; i < adapter.getCount(); ++i) {
			// The text comes from the fragment's own getRowText, so the current fragment must be
			// an EAListViewFragment.
			rows.add(((EAListViewFragment) current()).getRowText((EAObject) adapter.getItem(i)));
		}
		return rows;
	}

	protected void tap(String row) throws Exception {
		int position = rows().indexOf(row);
		assertTrue("No row " + row, position >= 0);
		// A row view is built for the position and the click passes the position as the id too.
		View view = list().getAdapter().getView(position, null, list());
		list().performItemClick(view, position, position);
		idle();
	}

	protected WebView webView() {
		return (WebView) current().getView().findViewById(R.id.webview);
	}

	/** The HTML a web screen was handed, once it was handed some. */
	protected String html(final WebView webView) throws Exception {
		waitFor("a page", new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only loadDataWithBaseURL counts, so a page opened with a plain URL never ends
				// this wait.
				return shadowOf(webView).getLastLoadDataWithBaseURL() != null;
			}
		});
		ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
		// Only the data of the most recent call is returned.
		return loaded.data;
	}
}
