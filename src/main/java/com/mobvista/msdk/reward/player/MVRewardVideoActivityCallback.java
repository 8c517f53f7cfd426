/*
 * Bridges WindVane web view callbacks to the owning reward video activity: a close request
 * releases the web view, a completed close also reports the close event and ends the activity, and
 * load and message callbacks do nothing.
 */
package com.mobvista.msdk.reward.player;

import com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback;

final class MVRewardVideoActivityCallback implements WindVaneCallback {

    final MVRewardVideoActivity activity;

    MVRewardVideoActivityCallback(MVRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onCloseRequested() {
        this.activity.releaseWebView();
        return true;
    }

    @Override
    public final void onClosed() {
        this.activity.releaseWebView();
        this.activity.sendCloseEvent();
        // Finishing comes last, after the web view is released and the close event is sent.
        this.activity.finishWithResult();
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onMessage(String message) {
    }
}
