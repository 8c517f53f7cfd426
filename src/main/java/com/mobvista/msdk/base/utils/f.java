package com.mobvista.msdk.base.utils;

import android.util.Log;

/**
 * Logging.
 */
public class f {
	public static void d(String tag, String msg) {
		// A null message, such as an exception's, is logged as "null".
		Log.d(tag, String.valueOf(msg));
	}
}
