/*
 * JUnit entry point that is run as a launcher rather than as a check; it asserts nothing of its
 * own. It launches the app, prints the tab titles and can switch to the tab named by the
 * koab.module property. It then prints the current fragment's class along with its rows or the web
 * view's loaded URL. Last, it renders the window into a 480 by 800 PNG. Native graphics mode is
 * used so that drawing produces real pixels in that file.
 */
package com.solberen.android.easyapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solberen.android.easyapp.base.fragments.EAListViewFragment;
import com.solberen.android.easyapp.base.fragments.EAWebViewFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: the start command. Launches KOAB against the server stand-in, opens the module
 * named by -Dkoab.module (default: the first), prints the tabs and what the screen shows,
 * and writes target/koab-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KoabStart extends EAAppTestCase {

	@Test
	public void start() throws Exception {
		launch(null);
		System.out.println("Tabs: " + tabTitles());

		// An empty value leaves the screen shown at launch.
		String module = System.getProperty("koab.module", "");
		if (module.length() > 0) {
			chooseTab(module);
		}
		System.out.println("Showing: " + current().getClass().getSimpleName());

		if (current() instanceof EAListViewFragment) {
			for (String row : rows()) {
				System.out.println("  row: " + row);
			}
		} else if (current() instanceof EAWebViewFragment) {
			// A web fragment may load either a URL or data, and either one ends the wait. Only the
			// URL is printed, and it is null for a page loaded as data.
			waitFor("a page", () -> org.robolectric.Shadows.shadowOf(webView()).getLastLoadedUrl() != null
					|| org.robolectric.Shadows.shadowOf(webView()).getLastLoadDataWithBaseURL() != null);
			System.out.println("  page: " + org.robolectric.Shadows.shadowOf(webView()).getLastLoadedUrl());
		}

		View decor = mHost.getWindow().getDecorView();
		// The window is measured and laid out at exactly the bitmap's size, so the drawing fills
		// the whole image.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screen));
		// FileOutputStream fails if the target directory does not exist.
		try (FileOutputStream out = new FileOutputStream("target/koab-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/koab-screen.png");
	}
}
