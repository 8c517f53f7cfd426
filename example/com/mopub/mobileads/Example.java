/*
 * The example, no test: plays each job's caller under Robolectric and prints what comes back.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mobvista.msdk.base.b.a_2;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.reward.player.MVRewardVideoActivity;
import com.mobvista.msdk.videocommon.c.a;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import reportserver.ReportServer;

@RunWith(RobolectricTestRunner.class)
public class Example {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The View last handed to a host listener, that is, the loaded banner. After a failed load it
	 * still holds the previous round's banner, whose request is already cleared, so clicking it
	 * reports nothing.
	 */
	private View banner;

	/** The host's listener: prints each call with its first argument. */
	private <T> T host(Class<T> type) {
		// Every interface method answers null, so this serves only listeners whose methods return
		// void or an object. A primitive return type would throw on unboxing.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			Object arg = args == null ? "" : args[0];
			if (arg instanceof View) {
				banner = (View) arg;
			}
			System.out.println("  " + method.getName() + " " + arg);
			return null;
		}));
	}

	private static void idle() {
		// Runs each task queued on the main looper. The ad SDK finishes its loads there, so every
		// load is followed by this.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the ad on screen, if one is, then closes it. */
	private static void tapAndClose() {
		Dialog ad = ShadowDialog.getLatestDialog();
		// getLatestDialog is null when no ad has opened. After a failed load it is the previous
		// round's dialog, already dismissed, so this check skips it.
		if (ad != null && ad.isShowing()) {
			// A click on the dialog's decor view is the ad SDK's tap, reported as a click.
			ad.getWindow().getDecorView().performClick();
			ad.dismiss();
			idle();
		}
	}

	private static CampaignEx campaign(String noticeUrl, String clickUrl) {
		CampaignEx campaign = new CampaignEx();
		campaign.setVideoLength(30);
		campaign.setNoticeUrl(noticeUrl);
		campaign.setClickURL(clickUrl);
		return campaign;
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Rewarded video events reach the host through this static listener, not through a
		// listener proxy. detail is null for events that carry none, such as loadSuccess.
		MoPubRewardedVideoManager.setListener((event, adapter, id, detail) ->
				System.out.println("  " + event + " " + id + " " + (detail == null ? "" : detail)));
		// Two rounds: one naming zone-1, and one naming no zone, for which AdaptersTest expects
		// every adapter to report ADAPTER_CONFIGURATION_ERROR.
		for (Map<String, String> extras : List.of(Map.of("adZoneID", "zone-1"), Map.<String, String>of())) {
			System.out.println("Server extras " + extras + "\nBanner:");
			AdZoneCustomBanner bannerAdapter = new AdZoneCustomBanner();
			bannerAdapter.loadBanner(activity, host(CustomEventBannerListener.class), Map.of(), extras);
			idle();
			banner.performClick(); // opens the banner's ad, if it loaded
			tapAndClose();
			bannerAdapter.onInvalidate();
			System.out.println("Interstitial:");
			AdZoneCustomInterstitial interstitial = new AdZoneCustomInterstitial();
			interstitial.loadInterstitial(activity, host(CustomEventInterstitialListener.class), Map.of(), extras);
			idle();
			interstitial.showInterstitial();
			tapAndClose();
			interstitial.onInvalidate();
			System.out.println("Rewarded video:");
			AdZoneCustomRewardedVideo rewarded = new AdZoneCustomRewardedVideo();
			// The host's order: initialise first, which AdaptersTest expects to return false, then
			// load.
			rewarded.checkAndInitializeSdk(activity, Map.of(), extras);
			rewarded.loadWithSdkInitialized(activity, Map.of(), extras);
			idle();
			rewarded.showVideo();
			tapAndClose();
			rewarded.onInvalidate();
		}

		System.out.println("Reward video player:");
		MVRewardVideoActivity player = Robolectric.buildActivity(MVRewardVideoActivity.class,
				new Intent().putExtra(MVRewardVideoActivity.EXTRA_URL, "file:///android_asset/reward.html")).setup().get();
		WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		// Hands the chrome client the close that the page's window.close() would cause;
		// MVRewardVideoActivityTest checks what the player does next.
		shadowOf(page).getWebChromeClient().onCloseWindow(page); // the page's window.close()
		idle();
		System.out.println("  close event " + shadowOf(app).getBroadcastIntents().get(0).getAction());
		System.out.println("  result code " + shadowOf(player).getResultCode() + ", finished " + player.isFinishing());

		System.out.println("Video play report:");
		ReportServer server = new ReportServer(); // prints each report it gets
		// The report sender reads its address from a_2.f, so this must point at the server before
		// the first report.
		a_2.f = server.url();
		a.a(app, campaign("http://notice.test/n?id=1", "http://click.test/c?id=1"), 1, "session-1");
		// ReportTest shows that without a notice url the click url is sent as url, and that an
		// empty session id, as below, sends nothing.
		a.a(app, campaign(null, "http://click.test/c?id=2"), 2, "session-2");
		a.a(app, campaign("http://notice.test/n?id=3", null), 1, "");
		server.next(10);
		server.next(10);
		// The two reads above take the two reports that were sent; in ReportTest, next gives null
		// when no report arrives.
		System.out.println("  with an empty session id the server got: " + server.next(2));
		server.stop();
	}
}
