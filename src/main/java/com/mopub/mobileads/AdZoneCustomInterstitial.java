/*
 * Adapts an AdZone interstitial to MoPub's custom-event interstitial contract, which works in two
 * phases. loadInterstitial stores the listener, reads the zone id and starts an AdZone request.
 * Later, showInterstitial displays the ad once AdZone reports it ready. The listener from
 * createAdListener forwards load, failure, click and dismiss events to the stored MoPub listener,
 * and getMoPubError maps failures. After onInvalidate clears the request, showInterstitial reports
 * a failure.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdRequestListener;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;

import java.util.Map;

public class AdZoneCustomInterstitial extends CustomEventInterstitial {
    private CustomEventInterstitialListener mEventListener;
    private AdRequest mAdRequest;
    private Context mContext;
    private static final String TAG = "MoPub";
    private static final String VERSION = "1.0.0";
    private static final String ADZONE_ID = "adZoneID";

    /**
     * Every callback checks mEventListener for null before forwarding to it.
     */
    private AdRequestListener createAdListener() {
        return new AdRequestListener() {
            //async load result callback listener
            @Override
            public void OnLoaded(@NonNull AdRequest adRequest) {
                Log.d(TAG, "Interstitial Ad loaded");
                if (null != mEventListener) {
                    mEventListener.onInterstitialLoaded();
                }
            }

            @Override
            public void OnFailed(@NonNull AdRequest adRequest, AdZoneError adZoneError) {
                Log.d(TAG, adZoneError + " Interstitial Ad failed");
                if (null != mEventListener) {
                    mEventListener.onInterstitialFailed(getMoPubError(adZoneError));
                }
            }

            // ad behavior callback
            @Override
            public void OnClicked(@NonNull AdRequest adRequest) {
                Log.d(TAG, "Interstitial Ad clicked");
                if (null != mEventListener) {
                    mEventListener.onInterstitialClicked();
                }
            }

            // ad behavior callback
            @Override
            public void OnCollapsed(@NonNull AdRequest adRequest) {
                Log.d(TAG, "Interstitial Ad closed");
                if (null != mEventListener) {
                    mEventListener.onInterstitialDismissed();
                }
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

    private void requestAdZoneInterstitial(@NonNull final String adZoneID) {
        // An empty or null id is reported at once as ADAPTER_CONFIGURATION_ERROR. If no listener
        // is set, the else branch runs and AdZone is asked with that empty id.
        if (TextUtils.isEmpty(adZoneID) && mEventListener != null) {
            mEventListener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        } else {
            Log.e(TAG, "Request Interstitial Ad from AdZone custom interstitial, version "+VERSION);
            // The request is stored so that showInterstitial and onInvalidate can reach it later.
            mAdRequest = AdZone.Interstitial(mContext, adZoneID, createAdListener());
        }
    }

    @Override
    protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mContext = context;
        mEventListener = customEventInterstitialListener;

        // A missing key passes null, and the check in requestAdZoneInterstitial treats null the
        // same as an empty id.
        requestAdZoneInterstitial(serverExtras.containsKey(ADZONE_ID) ? serverExtras.get(ADZONE_ID) : null);
    }

    @Override
    protected void onInvalidate() {
        // Clears the request, then nulls the field, so a later showInterstitial takes the failure
        // path.
        if(mAdRequest!=null) {
            mAdRequest.clear();
        }
        mAdRequest = null;
    }

    @Override
    public void showInterstitial() {
        try {
            // Show() is tried only when a request exists and reports that it is ready; the other
            // two branches only log the state.
            if (mAdRequest != null && mAdRequest.isReadyToShow()) {
                if (mAdRequest.Show()) {
                    if (mEventListener != null) {
                        mEventListener.onInterstitialShown();
                    }
                    // Returning here after a successful Show() is the only way to skip the failure
                    // report at the end.
                    return;
                }
            } else if (mAdRequest == null) {
                Log.e(TAG, "Interstitial Ad is in invalid state, failed to Show");
            } else {
                Log.e(TAG, "Interstitial Ad is in invalid state - " + mAdRequest.getAdRequestState().toString() + ", failed to Show");
            }
        } catch (Exception ex) {
            Log.e(TAG, "Failed to show Interstitial Ad, " + ex.getMessage());
        }
        // Reached whenever the ad was not shown: there was no request, it was not ready, Show()
        // returned false, or an exception was thrown.
        if (mEventListener != null) {
            mEventListener.onInterstitialFailed(MoPubErrorCode.UNSPECIFIED);
        }
    }
}
