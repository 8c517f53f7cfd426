/*
 * Checks the reward video player's close path. The activity is built with a page address in
 * EXTRA_URL, and the web view's chrome client is handed the close that the page's window.close()
 * would cause. After the main looper runs, the web view must be destroyed and detached,
 * ACTION_CLOSED must have been broadcast, and the activity must be finishing with RESULT_OK.
 */
package com.mobvista.msdk.reward.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MVRewardVideoActivityTest {

	@Test
	public void closesWhenThePageAsksTo() {
		String page = "file:///android_asset/reward.html";
		MVRewardVideoActivity activity = Robolectric.buildActivity(MVRewardVideoActivity.class,
				new Intent().putExtra(MVRewardVideoActivity.EXTRA_URL, page)).setup().get();
		// The content view's only child is the web view that onCreate passed to setContentView.
		WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());

		shadowOf(webView).getWebChromeClient().onCloseWindow(webView); // the page's window.close()
		// Runs anything the close queued on the main looper before the checks below.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shadowOf(webView).wasDestroyCalled());
		// A null parent shows that the web view was taken off the screen, not only destroyed.
		assertNull(webView.getParent());
		Intent closeEvent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals(MVRewardVideoActivity.ACTION_CLOSED, closeEvent.getAction());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}
}
