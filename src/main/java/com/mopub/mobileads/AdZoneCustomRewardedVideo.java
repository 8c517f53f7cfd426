/*
 * Adapts an AdZone rewarded ad to MoPub's rewarded-video custom event. Every outcome is reported
 * through MoPubRewardedVideoManager's static methods, keyed by this class and the zone id.
 * checkAndInitializeSdk returns false, and loadWithSdkInitialized reads the zone id and starts an
 * AdZone rewarded request bound to the activity. showVideo displays the ad only once
 * hasVideoAvailable reports it ready. The listener grants the reward and forwards load, failure,
 * click and close events; onInvalidate clears the request and releases the activity.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;
import com.fractionalmedia.sdk.RewardedAdRequestListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;

import java.util.Map;

public class AdZoneCustomRewardedVideo extends CustomEventRewardedVideo {
	private static final String TAG = "MoPub";
    private static final String VERSION = "1.0.0";
	private static final String ADZONE_ID = "adZoneID";
	/**
	 * The zone id from the most recent load; every callback reports under this value, so it must
	 * stay set while a request is live.
	 */
	private String mAdZoneID;
	private Activity mActivity;

	private AdRequest mAdRequest;

	private RewardedAdRequestListener createAdListener() {
		return new RewardedAdRequestListener() {
			@Override
			public void shouldRewardUser() {
				Log.d(TAG, "Reward user ");
				// The reward passed is always MoPubReward.success with an empty label and an
				// amount of 0.
				MoPubRewardedVideoManager.onRewardedVideoCompleted(AdZoneCustomRewardedVideo.class, mAdZoneID, MoPubReward.success("", 0));
			}

			//async load result callback listener
			@Override
			public void OnLoaded(@NonNull AdRequest adRequest) {
				Log.d(TAG, "Rewarded Ad loaded");
				MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(AdZoneCustomRewardedVideo.class, mAdZoneID);
			}


			@Override
			public void OnFailed(@NonNull AdRequest adRequest, AdZoneError adZoneError) {
				Log.d(TAG, adZoneError + " Rewarded Ad failed.");
				MoPubRewardedVideoManager.onRewardedVideoLoadFailure(AdZoneCustomRewardedVideo.class, mAdZoneID, getMoPubError(adZoneError));
			}

			// ad behavior callback
			@Override
			public void OnClicked(@NonNull AdRequest adRequest) {
				Log.d(TAG, "Rewarded Ad clicked");
				MoPubRewardedVideoManager.onRewardedVideoClicked(AdZoneCustomRewardedVideo.class, mAdZoneID);
			}

			// ad behavior callback
			@Override
			public void OnCollapsed(@NonNull AdRequest adRequest) {
				Log.d(TAG, "Rewarded Ad closed");
				MoPubRewardedVideoManager.onRewardedVideoClosed(AdZoneCustomRewardedVideo.class, mAdZoneID);
			}

			// ad behavior callback
			@Override
			public void OnExpanded(@NonNull AdRequest adRequest) {
			}

		};
	}



	@NonNull
	private MoPubErrorCode getMoPubError(AdZoneError adZoneError) {
		MoPubErrorCode moPubError;
		if (adZoneError == null) {
			moPubError = MoPubErrorCode.UNSPECIFIED;
		} else {
			switch (adZoneError) {
				case E_30401:
				case E_30500:
					moPubError = MoPubErrorCode.UNSPECIFIED;
					break;

				case E_30600:
					moPubError = MoPubErrorCode.NO_CONNECTION;
					break;

				case E_30403:
					moPubError = MoPubErrorCode.SERVER_ERROR;
					break;

				case E_30402:
				case E_30501:
				case E_30601:
					moPubError = MoPubErrorCode.INTERNAL_ERROR;
					break;

				case E_30400:
					moPubError = MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
					break;

				default:
					moPubError = MoPubErrorCode.UNSPECIFIED;
					break;
			}
		}
		return moPubError;
	}

	private void requestAdZoneRewarded(@NonNull final String adZoneID) {
		// For an empty or null id, the failure is reported under getAdNetworkId(). That is the ad
		// unit id of any earlier request still held, or an empty string when there is none.
		if (TextUtils.isEmpty(adZoneID)) {
			Log.d(TAG, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.toString() + " AdZone Ad unit ID is null or empty.");
			MoPubRewardedVideoManager.onRewardedVideoLoadFailure(AdZoneCustomRewardedVideo.class, getAdNetworkId(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
		} else {
			Log.d(TAG, "Request Rewarded ad from AdZone custom rewarded, version "+VERSION);
			// Stores the request so that hasVideoAvailable, showVideo and onInvalidate can use it.
			mAdRequest = AdZone.Rewarded(mActivity, adZoneID, createAdListener());
		}
	}

	@Override
    protected boolean checkAndInitializeSdk(
            @NonNull final Activity activity,
            @NonNull final Map<String, Object> localExtras,
            @NonNull final Map<String, String> serverExtras)
            throws Exception {
	    // Returns false to MoPub; no SDK setup is done here.
	    return false;
    }

	@Override
	protected void loadWithSdkInitialized(
            @NonNull final Activity activity,
            @NonNull final Map<String, Object> localExtras,
            @NonNull final Map<String, String> serverExtras) throws Exception {

		// Reset first, so that a load without the key does not reuse the previous zone id.
		mAdZoneID = null;
		mActivity = activity;
		if (serverExtras.containsKey(ADZONE_ID)) {
			mAdZoneID = serverExtras.get(ADZONE_ID);
		}

		requestAdZoneRewarded(mAdZoneID);
	}

	@Override
	protected void showVideo() {
		if (hasVideoAvailable()) {
			Log.d(TAG, "Rewarded Ad available. Showing...");
			// onRewardedVideoStarted is reported right after Show() is called.
			mAdRequest.Show();
			MoPubRewardedVideoManager.onRewardedVideoStarted(AdZoneCustomRewardedVideo.class, mAdZoneID);
		} else {
			// A missing request, or one that is not yet ready, is reported as a load failure with
			// VIDEO_NOT_AVAILABLE.
			MoPubRewardedVideoManager.onRewardedVideoLoadFailure(AdZoneCustomRewardedVideo.class, mAdZoneID, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
			Log.d(TAG, "Rewarded Ad is not available.");
		}
	}

	@Override
	protected boolean hasVideoAvailable() {
		// True only when a request exists and AdZone reports it ready to show.
		return (mAdRequest != null && mAdRequest.isReadyToShow());
	}

	@Override
	@NonNull
	protected String getAdNetworkId() {
		// Falls back to an empty string, so a non-null value is returned even before any request
		// exists.
		return mAdRequest != null ? mAdRequest.getAdUnitID() : "";
	}

	@Override
	@Nullable
	protected LifecycleListener getLifecycleListener() {
		// No lifecycle listener is supplied to MoPub.
		return null;
	}

	@Override
	protected void onInvalidate() {
		if (mAdRequest != null) {
			mAdRequest.clear();
		}

		mAdRequest = null;
		// The activity is released along with the request, so a new load must pass a new one.
		mActivity = null;

	}
}
