package com.mobvista.msdk.videocommon.b;

import android.net.Uri;

/**
 * A video play report.
 */
public class a {
	private final String key;
	private final int network;
	private final int videoLength;
	private final String url;
	private final int type;
	private final int bty;

	public a(String key, int network, int videoLength, String url, int type, int bty) {
		this.key = key;
		this.network = network;
		this.videoLength = videoLength;
		this.url = url;
		this.type = type;
		this.bty = bty;
	}

	/**
	 * The report string: name=value pairs joined by '&', values URL-encoded.
	 */
	public static String b(a report) {
		return new Uri.Builder()
				.appendQueryParameter("key", report.key)
				.appendQueryParameter("network", String.valueOf(report.network))
				.appendQueryParameter("video_length", String.valueOf(report.videoLength))
				.appendQueryParameter("url", report.url)
				.appendQueryParameter("type", String.valueOf(report.type))
				.appendQueryParameter("bty", String.valueOf(report.bty))
				.build().getEncodedQuery();
	}
}
