/* Stand-in for the ad SDK's entry point: each call starts a request, which loads on the main looper. */
package com.fractionalmedia.sdk;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

public final class AdZone {
	static boolean sFailNext;
	static AdZoneError sNextError;

	/** A test's own call: the next load that names a zone fails with this error, which may be null. */
	public static void failNextLoad(AdZoneError error) {
		sFailNext = true;
		sNextError = error;
	}

	public static AdRequest Banner(WebView webView, String adZoneID, AdRequestListener listener) {
		return new AdRequest(webView.getContext(), webView, adZoneID, listener);
	}

	public static AdRequest Interstitial(Context context, String adZoneID, AdRequestListener listener) {
		return new AdRequest(context, null, adZoneID, listener);
	}

	public static AdRequest Rewarded(Activity activity, String adZoneID, RewardedAdRequestListener listener) {
		return new AdRequest(activity, null, adZoneID, listener);
	}
}
