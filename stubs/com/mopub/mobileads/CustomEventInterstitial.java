/* Stand-in for the mediation host's interstitial custom event: only what the adapter overrides. */
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {
	protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras);

	protected abstract void showInterstitial();

	protected abstract void onInvalidate();

	/**
	 * In this stub the listener lacks onLeaveApplication, which MoPub's
	 * CustomEventInterstitialListener declares.
	 */
	public interface CustomEventInterstitialListener {
		void onInterstitialLoaded();

		void onInterstitialFailed(MoPubErrorCode errorCode);

		void onInterstitialShown();

		void onInterstitialClicked();

		void onInterstitialDismissed();
	}
}
