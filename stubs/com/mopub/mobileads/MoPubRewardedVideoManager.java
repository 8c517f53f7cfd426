/* Stand-in for the mediation host's rewarded video manager: hands each event to the host's listener. */
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public class MoPubRewardedVideoManager {
	/**
	 * This listener, fed event names as strings, exists only in this stub; MoPub's manager reports
	 * to MoPubRewardedVideoListener methods instead.
	 */
	public interface Listener {
		void onEvent(String event, Class<?> adapter, String adNetworkId, Object detail);
	}

	private static Listener sListener;

	public static void setListener(Listener listener) {
		sListener = listener;
	}

	private static void send(String event, Class<?> adapter, String adNetworkId, Object detail) {
		if (sListener != null) {
			sListener.onEvent(event, adapter, adNetworkId, detail);
		}
	}

	public static void onRewardedVideoLoadSuccess(Class<?> adapter, String adNetworkId) {
		send("loadSuccess", adapter, adNetworkId, null);
	}

	public static void onRewardedVideoLoadFailure(Class<?> adapter, String adNetworkId, MoPubErrorCode errorCode) {
		send("loadFailure", adapter, adNetworkId, errorCode);
	}

	public static void onRewardedVideoStarted(Class<?> adapter, String adNetworkId) {
		send("started", adapter, adNetworkId, null);
	}

	public static void onRewardedVideoClicked(Class<?> adapter, String adNetworkId) {
		send("clicked", adapter, adNetworkId, null);
	}

	public static void onRewardedVideoCompleted(Class<?> adapter, String adNetworkId, MoPubReward reward) {
		send("completed", adapter, adNetworkId, reward);
	}

	public static void onRewardedVideoClosed(Class<?> adapter, String adNetworkId) {
		send("closed", adapter, adNetworkId, null);
	}
}
