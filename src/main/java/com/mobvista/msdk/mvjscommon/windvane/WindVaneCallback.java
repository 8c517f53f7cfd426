package com.mobvista.msdk.mvjscommon.windvane;

/**
 * What a WindVaneWebView reports of its page.
 */
public interface WindVaneCallback {

    /** The page asked to close; returning true lets it close, and onClosed follows. */
    boolean onCloseRequested();

    void onClosed();

    void onLoadFinished();

    void onLoadStarted();

    void onMessage(String message);
}
