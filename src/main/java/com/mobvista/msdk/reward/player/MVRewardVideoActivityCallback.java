package com.mobvista.msdk.reward.player;

import com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback;

/**
 * Forwards WindVane close callbacks to the activity; load and message callbacks are deliberately
 * ignored.
 */
final class MVRewardVideoActivityCallback implements WindVaneCallback {

    final MVRewardVideoActivity activity;

    MVRewardVideoActivityCallback(MVRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override // com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback
    public final boolean onCloseRequested() {
        this.activity.releaseWebView();
        return true;
    }

    @Override // com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback
    public final void onClosed() {
        // Both close callbacks release the web view, so releaseWebView runs twice when both fire.
        this.activity.releaseWebView();
        this.activity.sendCloseEvent();
        // Finishing comes last, after the close event is sent.
        this.activity.finishWithResult();
    }

    @Override // com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback
    public final void onLoadFinished() {
    }

    @Override // com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback
    public final void onLoadStarted() {
    }

    @Override // com.mobvista.msdk.mvjscommon.windvane.WindVaneCallback
    public final void onMessage(String str) {
    }
}
