/*
 * Builds a report from a campaign on a new background thread and sends it over HTTP, with a
 * callback that only logs. The first method checks its inputs, gathers the campaign fields,
 * serializes them and passes the string to the second method. The second prepares a looper on the
 * current thread, issues the request, then enters Looper.loop(), which blocks that thread while it
 * runs the looper's message queue.
 */
package com.mobvista.msdk.videocommon.c;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.mobvista.msdk.base.b.a_2;
import com.mobvista.msdk.base.b.b.l;
import com.mobvista.msdk.base.b.c.b.b;
import com.mobvista.msdk.base.b.c.b_2;
import com.mobvista.msdk.base.entity.CampaignEx;
import com.mobvista.msdk.base.utils.f;

public class a {
	private static final String TAG = a.class.getName();
	
	
	public static void a(final Context context, final CampaignEx campaign,final int type,final String sessionId) {
		new Thread() {
			@Override
			public final void run() {
				// A null context, a null campaign, or a null or empty session id drops the report
				// silently; the check runs on the worker thread, so the caller never waits.
				if (context != null && campaign != null && !TextUtils.isEmpty(sessionId)) {
					// Uses the notice URL when it is non-null and otherwise falls back to the
					// click URL.
					com.mobvista.msdk.videocommon.b.a reportData = new com.mobvista.msdk.videocommon.b.a("2000023", com.mobvista.msdk.base.utils.b.n(context), campaign.getVideoLength(), (campaign.getNoticeUrl()!=null?campaign.getNoticeUrl():campaign.getClickURL()), type, campaign.getBty());
					String report = com.mobvista.msdk.videocommon.b.a.b(reportData);
					a(context, report,sessionId);
				}
			}
		}.start();
	}
	
	/**
	 * Sends the report data on the calling thread's looper.
	 */
	public static void a(final Context context,final String data,final String sessionId) {
			if (context != null) {
				if(!TextUtils.isEmpty(data)&&!TextUtils.isEmpty(sessionId)){
					try {
						// Looper.prepare() throws if the thread already has a looper, so this must
						// run on a thread without one, such as the one started above; that
						// exception is caught and logged below.
						Looper.prepare();
						final com.mobvista.msdk.base.b.c.b.a httpPost = new com.mobvista.msdk.base.b.c.b.a(context);
						httpPost.c();
						l requestParameters = b_2.a(data, context,sessionId);
						httpPost.b(a_2.f, requestParameters, new b() {
							@Override
							public final void b(String msg) {
								// The message callback only logs; the result callback below
								// ignores its result.
								f.d(TAG, msg);
							}

							@Override
							public final void a(String result) {
							}
						});
						// Looper.loop() does not return until the looper quits, so the calling
						// thread stays here after the request is issued.
						Looper.loop();
					} catch (Exception e) {
						e.printStackTrace();
						f.d(TAG, e.getMessage());
					}
				}
			}
	}
}
