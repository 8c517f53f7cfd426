/*
 * Immutable video play report. b turns its six values into one form-encoded string through l, with
 * the pairs always in the order key, network, video_length, url, type, bty.
 */
package com.mobvista.msdk.videocommon.b;

import com.mobvista.msdk.base.b.b.l;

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
	 * The report string: name=value pairs joined by '&', values URL-encoded, as a form body.
	 */
	public static String b(a report) {
		l pairs = new l();
		pairs.a("key", report.key);
		pairs.a("network", String.valueOf(report.network));
		pairs.a("video_length", String.valueOf(report.videoLength));
		pairs.a("url", report.url);
		pairs.a("type", String.valueOf(report.type));
		pairs.a("bty", String.valueOf(report.bty));
		return pairs.toString();
	}
}
