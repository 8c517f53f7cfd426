package com.mobvista.msdk.base.b.b;

import android.net.Uri;

/**
 * A request's parameters, sent as a form body.
 */
public class l {
	private final Uri.Builder params = new Uri.Builder();

	public void a(String name, String value) {
		params.appendQueryParameter(name, value);
	}

	/**
	 * The form body: name=value pairs joined by '&', URL-encoded.
	 */
	@Override
	public String toString() {
		return params.build().getEncodedQuery();
	}
}
