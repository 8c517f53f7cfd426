/*
 * A WebView that forwards its page's events to one WindVaneCallback. A JavaScript interface named
 * WindVane delivers postMessage, a WebViewClient reports when a page starts and finishes loading,
 * and a WebChromeClient turns window.close() into onCloseRequested and then onClosed. Events that
 * arrive before setWindVaneCallback is called are dropped.
 */
package com.mobvista.msdk.mvjscommon.windvane;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that reports its page to a WindVaneCallback. The page's script sends messages through
 * window.WindVane.postMessage(message), and asks to close with window.close().
 */
public class WindVaneWebView extends WebView {
    private WindVaneCallback callback;

    public WindVaneWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        // The page can call postMessage only because of @JavascriptInterface. Methods of this
        // object run on a WebView background thread, not the main thread, so onMessage reaches the
        // callback there.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String message) {
                if (callback != null) {
                    callback.onMessage(message);
                }
            }
        }, "WindVane");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (callback != null) {
                    callback.onLoadStarted();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (callback != null) {
                    callback.onLoadFinished();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                // A callback that returns false keeps the page open, and onClosed is not called.
                if (callback != null && callback.onCloseRequested()) {
                    callback.onClosed();
                }
            }
        });
    }

    public void setWindVaneCallback(WindVaneCallback callback) {
        this.callback = callback;
    }
}
