package com.mobvista.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Device readings.
 */
public class b {
	/**
	 * The active network's type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ...), or -1 when
	 * there is none.
	 */
	public static int n(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null ? info.getType() : -1;
	}
}
