/*
 * Stand-in for the ad SDK's ad request. The load ends on the main looper; the ad on screen is a
 * Dialog: a tap on it is a click, its dismissal closes the ad. A banner's tap opens it.
 */
package com.fractionalmedia.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * No ad is fetched. The load posted to the main looper succeeds for any non-empty zone id, unless
 * AdZone.failNextLoad armed one failure, whose error is then reported even when it is null.
 */
public class AdRequest {
	public enum State { LOADING, LOADED, FAILED, SHOWN, CLEARED }

	private final Context mContext;
	private final WebView mAdView;
	private final String mAdUnitID;
	private final AdRequestListener mListener;
	private State mState = State.LOADING;
	private Dialog mDialog;

	AdRequest(Context context, WebView adView, String adUnitID, AdRequestListener listener) {
		mContext = context;
		mAdView = adView;
		mAdUnitID = adUnitID;
		mListener = listener;
		if (adView != null) {
			adView.setOnClickListener(v -> {
				if (mState != State.CLEARED) {
					mListener.OnClicked(this);
					open();
				}
			});
		}
		new Handler(Looper.getMainLooper()).post(this::finishLoad);
	}

	private void finishLoad() {
		if (mState != State.LOADING) {
			return;
		}
		boolean empty = TextUtils.isEmpty(mAdUnitID);
		if (!empty && !AdZone.sFailNext) {
			mState = State.LOADED;
			mListener.OnLoaded(this);
		} else {
			AdZoneError error = empty ? AdZoneError.E_30400 : AdZone.sNextError;
			AdZone.sFailNext = false;
			mState = State.FAILED;
			mListener.OnFailed(this, error);
		}
	}

	private void open() {
		mState = State.SHOWN;
		TextView ad = new TextView(mContext);
		ad.setText("Ad");
		mDialog = new Dialog(mContext);
		mDialog.setContentView(ad);
		mDialog.getWindow().getDecorView().setOnClickListener(v -> {
			if (mState != State.CLEARED) {
				mListener.OnClicked(this);
			}
		});
		mDialog.setOnDismissListener(d -> {
			if (mState == State.CLEARED) {
				return;
			}
			if (mListener instanceof RewardedAdRequestListener) {
				((RewardedAdRequestListener) mListener).shouldRewardUser();
			}
			mListener.OnCollapsed(this);
		});
		mDialog.show();
		mListener.OnExpanded(this);
	}

	public WebView getAdView() {
		return mAdView;
	}

	public boolean isReadyToShow() {
		return mState == State.LOADED;
	}

	public boolean Show() {
		if (mAdView != null || !isReadyToShow()) {
			return false;
		}
		open();
		return true;
	}

	public State getAdRequestState() {
		return mState;
	}

	public String getAdUnitID() {
		return mAdUnitID;
	}

	public void clear() {
		mState = State.CLEARED;
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
