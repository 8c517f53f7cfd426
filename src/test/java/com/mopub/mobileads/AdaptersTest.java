/*
 * Drives the three AdZone adapters through the calls a mediation host makes, on the ad SDK stubs,
 * and compares a log of events. Banner and interstitial events come through proxy host listeners,
 * and rewarded video events come through MoPubRewardedVideoManager's static listener; both append
 * to events in the order they occur. Loads finish only when the main looper is idled, and ads open
 * as Dialogs that tapAndClose taps and dismisses. AdZone.failNextLoad makes the next load fail
 * with a chosen error.
 */
package com.mopub.mobileads;

import static com.mopub.mobileads.MoPubErrorCode.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.mopub.mobileads.CustomEventBanner.CustomEventBannerListener;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The three adapters as the mediation host calls them, on the ad SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
	private static final Map<String, String> ZONE = Map.of("adZoneID", "zone-1");
	private final List<String> events = new ArrayList<>();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private View bannerView;
	private final CustomEventBannerListener bannerHost = host(CustomEventBannerListener.class);
	private final CustomEventInterstitialListener interstitialHost = host(CustomEventInterstitialListener.class);

	{
		// The manager's listener is static, so each test instance sets it again to send events
		// into its own list.
		MoPubRewardedVideoManager.setListener((event, adapter, id, detail) ->
				events.add(event + " " + id + (detail == null ? "" : " " + detail)));
	}

	/** The host's listener: records each call with its first argument. */
	private <T> T host(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
			Object arg = args == null ? "" : args[0];
			if (arg instanceof View) {
				bannerView = (View) arg;
				// Replaced by "view" so that the expected strings do not depend on View.toString.
				arg = "view";
			}
			// trim drops the trailing space of calls without arguments, which turns
			// "onBannerClicked " into "onBannerClicked".
			events.add((method.getName() + " " + arg).trim());
			return null;
		}));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the ad on screen, then closes it. */
	private static void tapAndClose() {
		Dialog ad = ShadowDialog.getLatestDialog();
		// Unlike Example, this expects an ad to have opened: getLatestDialog gives null when none
		// has.
		ad.getWindow().getDecorView().performClick();
		ad.dismiss();
		idle();
	}

	@Test
	public void bannerLoadsAndReportsTapAndClose() {
		AdZoneCustomBanner banner = new AdZoneCustomBanner();
		banner.loadBanner(activity, bannerHost, Map.of(), ZONE);
		idle();
		bannerView.performClick();
		tapAndClose();
		banner.onInvalidate();
		bannerView.performClick();
		// Trace: the load gives onBannerLoaded. A click on the banner makes the SDK report a click
		// and open the ad. The tap on the dialog reports a second click, and the dismissal reports
		// the collapse. After onInvalidate the request is cleared, so the last click adds nothing.
		assertEquals(Arrays.asList("onBannerLoaded view", "onBannerClicked", "onBannerClicked", "onBannerCollapsed"), events);
	}

	@Test
	public void interstitialLoadsShowsAndReportsTapAndClose() {
		AdZoneCustomInterstitial interstitial = new AdZoneCustomInterstitial();
		interstitial.loadInterstitial(activity, interstitialHost, Map.of(), ZONE);
		idle();
		interstitial.showInterstitial();
		tapAndClose();
		assertEquals(Arrays.asList("onInterstitialLoaded", "onInterstitialShown", "onInterstitialClicked", "onInterstitialDismissed"), events);
	}

	@Test
	public void rewardedVideoLoadsShowsAndRewards() throws Exception {
		AdZoneCustomRewardedVideo rewarded = new AdZoneCustomRewardedVideo();
		assertFalse(rewarded.checkAndInitializeSdk(activity, Map.of(), ZONE));
		rewarded.loadWithSdkInitialized(activity, Map.of(), ZONE);
		idle();
		assertTrue(rewarded.hasVideoAvailable());
		rewarded.showVideo();
		tapAndClose();
		rewarded.onInvalidate();
		assertFalse(rewarded.hasVideoAvailable());
		// On dismissal the SDK asks for the reward before it reports the close, so completed, with
		// an empty label and an amount of 0, comes before closed.
		assertEquals(Arrays.asList("loadSuccess zone-1", "started zone-1", "clicked zone-1",
				"completed zone-1 reward '' x0", "closed zone-1"), events);
	}

	@Test
	public void everyAdapterMapsTheAdSdkErrorsByTheSameTable() throws Exception {
		// In the order of AdZoneError: E_30400, E_30401, E_30402, E_30403, E_30500, E_30501, E_30600, E_30601, then null
		AdZoneError[] errors = Arrays.copyOf(AdZoneError.values(), AdZoneError.values().length + 1);
		MoPubErrorCode[] expected = {ADAPTER_CONFIGURATION_ERROR, UNSPECIFIED, INTERNAL_ERROR, SERVER_ERROR,
				UNSPECIFIED, INTERNAL_ERROR, NO_CONNECTION, INTERNAL_ERROR, UNSPECIFIED};
		for (int i = 0; i < errors.length; i++) {
			AdZoneError error = errors[i];
			MoPubErrorCode code = expected[i];
			// Armed again before each adapter, with each load idled at once: finishLoad clears the
			// flag after one failure, so arming once for three queued loads would fail only the
			// first.
			AdZone.failNextLoad(error);
			new AdZoneCustomBanner().loadBanner(activity, bannerHost, Map.of(), ZONE);
			idle();
			AdZone.failNextLoad(error);
			new AdZoneCustomInterstitial().loadInterstitial(activity, interstitialHost, Map.of(), ZONE);
			idle();
			AdZone.failNextLoad(error);
			new AdZoneCustomRewardedVideo().loadWithSdkInitialized(activity, Map.of(), ZONE);
			idle();
			// The message names the error, and gives "null" for the last round.
			assertEquals(String.valueOf(error), Arrays.asList("onBannerFailed " + code, "onInterstitialFailed " + code, "loadFailure zone-1 " + code), events);
			events.clear();
		}
	}

	@Test
	public void aMissingOrEmptyZoneIdIsAConfigurationError() throws Exception {
		new AdZoneCustomBanner().loadBanner(activity, bannerHost, Map.of(), Map.of());
		new AdZoneCustomInterstitial().loadInterstitial(activity, interstitialHost, Map.of(), Map.of("adZoneID", ""));
		new AdZoneCustomRewardedVideo().loadWithSdkInitialized(activity, Map.of(), Map.of());
		idle();
		// The banner's failure comes last even though its load was called first. The double space
		// is the rewarded adapter's empty network id.
		assertEquals(Arrays.asList("onInterstitialFailed ADAPTER_CONFIGURATION_ERROR", "loadFailure  ADAPTER_CONFIGURATION_ERROR",
				"onBannerFailed ADAPTER_CONFIGURATION_ERROR"), events);
	}

	@Test
	public void aShowWithNothingReadyFails() {
		AdZoneCustomInterstitial interstitial = new AdZoneCustomInterstitial();
		interstitial.loadInterstitial(activity, interstitialHost, Map.of(), ZONE);
		interstitial.showInterstitial(); // still loading
		new AdZoneCustomRewardedVideo().showVideo();
		// A show before the load has finished fails the interstitial with UNSPECIFIED. A rewarded
		// adapter that was never loaded reports loadFailure with a null network id and
		// VIDEO_NOT_AVAILABLE.
		assertEquals(Arrays.asList("onInterstitialFailed UNSPECIFIED", "loadFailure null VIDEO_NOT_AVAILABLE"), events);
	}
}
