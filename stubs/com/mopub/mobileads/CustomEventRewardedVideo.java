/* Stand-in for the mediation host's rewarded video custom event: only what the adapter overrides. */
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.LifecycleListener;

import java.util.Map;

/**
 * Unlike the host's class, nothing here calls checkAndInitializeSdk and then
 * loadWithSdkInitialized.
 */
public abstract class CustomEventRewardedVideo {
	protected abstract boolean checkAndInitializeSdk(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) throws Exception;

	protected abstract void loadWithSdkInitialized(Activity activity, Map<String, Object> localExtras, Map<String, String> serverExtras) throws Exception;

	protected abstract void showVideo();

	protected abstract boolean hasVideoAvailable();

	protected abstract String getAdNetworkId();

	protected abstract LifecycleListener getLifecycleListener();

	protected abstract void onInvalidate();
}
