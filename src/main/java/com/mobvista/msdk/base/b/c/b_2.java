package com.mobvista.msdk.base.b.c;

import android.content.Context;

import com.mobvista.msdk.base.b.b.l;

/**
 * Request parameters.
 */
public class b_2 {
	/**
	 * The parameters of a report: the report data and the session id.
	 */
	public static l a(String data, Context context, String sessionId) {
		l params = new l();
		params.a("data", data);
		params.a("session_id", sessionId);
		return params;
	}
}
