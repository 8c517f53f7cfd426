package com.mobvista.msdk.reward.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.mobvista.msdk.mvjscommon.windvane.WindVaneWebView;

/**
 * Shows the reward video page whose address comes in the Intent under EXTRA_URL. When the page
 * closes, it broadcasts ACTION_CLOSED to this app and finishes with RESULT_OK.
 */
public class MVRewardVideoActivity extends Activity {
    public static final String EXTRA_URL = "com.mobvista.msdk.reward.player.URL";
    public static final String ACTION_CLOSED = "com.mobvista.msdk.reward.player.CLOSED";

    private WindVaneWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WindVaneWebView(this);
        webView.setWindVaneCallback(new MVRewardVideoActivityCallback(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /** Takes the web view off the screen and destroys it; a second call finds none. */
    void releaseWebView() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    void sendCloseEvent() {
        sendBroadcast(new Intent(ACTION_CLOSED).setPackage(getPackageName()));
    }

    void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
