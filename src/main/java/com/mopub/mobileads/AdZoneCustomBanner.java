/*
 * Adapts an AdZone banner to MoPub's custom-event banner contract. loadBanner stores the MoPub
 * listener, reads the zone id from the server extras, creates a WebView and asks AdZone for a
 * banner. The listener built by createAdListener forwards load, failure, click and collapse events
 * to MoPub, and getMoPubError translates failures. Those callbacks read fields set in loadBanner,
 * so loadBanner has to run before any of them fire. onInvalidate clears and drops the request.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebView;

import com.fractionalmedia.sdk.AdRequest;
import com.fractionalmedia.sdk.AdRequestListener;
import com.fractionalmedia.sdk.AdZone;
import com.fractionalmedia.sdk.AdZoneError;

import java.util.Map;

public class AdZoneCustomBanner extends CustomEventBanner {
    private static final String TAG = "MoPub";
    private static final String VERSION = "1.0.0";
    private static final String ADZONE_ID = "adZoneID";
    private CustomEventBannerListener mEventListener;
    private AdRequest mAdRequest;
    private String mAdZoneID;
    private WebView mWebView;
    private Context mContext;

    /**
     * Each callback checks mEventListener for null, because a callback can arrive when no listener
     * has been stored.
     */
    private AdRequestListener createAdListener() {
        return new AdRequestListener() {
            @Override
            public void OnLoaded(@NonNull AdRequest adRequest) {
                Log.i(TAG, "Ad loaded");
                if (null != mEventListener) {
                    // Hands MoPub the view that the AdZone request holds as the banner to display.
                    mEventListener.onBannerLoaded(adRequest.getAdView());
                }
            }

            @Override
            public void OnFailed(@NonNull AdRequest adRequest, AdZoneError adZoneError) {
                Log.e(TAG, adZoneError + " Ad failed");
                if (null != mEventListener) {
                    mEventListener.onBannerFailed(getMoPubError(adZoneError));
                }
            }

            @Override
            public void OnClicked(@NonNull AdRequest adRequest) {
                Log.e(TAG, "Ad clicked");
                if (null != mEventListener) {
                    mEventListener.onBannerClicked();
                }
            }

            @Override
            public void OnCollapsed(@NonNull AdRequest adRequest) {
                Log.d(TAG, "Ad closed");
                if (null != mEventListener) {
                    mEventListener.onBannerCollapsed();
                }
            }

            // Expansion is not reported to MoPub.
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

    private void requestAdZone(@NonNull final String adZoneID) {
        Log.d(TAG, "Request Ad from AdZone custom banner, version "+VERSION);

        // The returned request is kept so that onInvalidate can clear it later.
        mAdRequest = AdZone.Banner(mWebView, adZoneID, createAdListener());
    }

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        mContext = context;
        mEventListener = customEventBannerListener;

        // When the key is absent, mAdZoneID keeps whatever value it already held, which is null on
        // the first load.
        if (serverExtras.containsKey(ADZONE_ID)) {
            mAdZoneID = serverExtras.get(ADZONE_ID);
        }

        // A new WebView is created on every load and passed to AdZone.Banner.
        mWebView = new WebView(context);
        requestAdZone(mAdZoneID);
    }

    @Override
    protected void onInvalidate() {
        // clear() runs only when a request exists; the field is then nulled, so a second
        // invalidate does nothing.
        if(mAdRequest!=null) {
            mAdRequest.clear();
        }
        mAdRequest = null;
    }
}
