/*
 * Checks the video play report that a.a sends. Before each test a ReportServer starts and a_2.f
 * points at it. nextReport takes the POST body the server received and unpacks its data value, the
 * report string, together with session_id into one Uri for reading pairs. The server stops after
 * each test.
 */
package com.mobvista.msdk.videocommon.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.mobvista.msdk.base.b.a_2;
import com.mobvista.msdk.base.entity.CampaignEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** The video play report, sent to the report server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private ReportServer server;

	@Before
	public void startServer() throws Exception {
		server = new ReportServer();
		// The sender reads its address from a_2.f, so this must be set before any report is sent.
		a_2.f = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static CampaignEx campaign(String noticeUrl, String clickUrl) {
		CampaignEx campaign = new CampaignEx();
		campaign.setVideoLength(30);
		campaign.setNoticeUrl(noticeUrl);
		campaign.setClickURL(clickUrl);
		campaign.setBty(2);
		return campaign;
	}

	/** The report that the server received next, with its session id as "session_id". */
	private Uri nextReport() throws Exception {
		// The body is form-encoded, so parsing it after a "?" makes it a query whose data and
		// session_id can be read decoded.
		Uri form = Uri.parse("?" + server.next(10));
		// The data value is itself a form-encoded string (key=2000023&network=...), so it is
		// parsed again as a query. session_id is appended unencoded, which works for ids such as
		// session-1.
		return Uri.parse("?" + form.getQueryParameter("data") + "&session_id=" + form.getQueryParameter("session_id"));
	}

	@Test
	public void aReportReachesTheServerWithItsSession() throws Exception {
		a.a(context, campaign("http://notice.test/n?id=1&v=a b", "http://click.test/c"), 1, "session-1");
		Uri report = nextReport();
		assertEquals("2000023", report.getQueryParameter("key"));
		// Robolectric's default active network is a mobile one.
		assertEquals(String.valueOf(ConnectivityManager.TYPE_MOBILE), report.getQueryParameter("network"));
		assertEquals("30", report.getQueryParameter("video_length"));
		// The & and the space survive both rounds of encoding, into the report string and then
		// into the form body.
		assertEquals("http://notice.test/n?id=1&v=a b", report.getQueryParameter("url"));
		assertEquals("1", report.getQueryParameter("type"));
		assertEquals("2", report.getQueryParameter("bty"));
		assertEquals("session-1", report.getQueryParameter("session_id"));
	}

	@Test
	public void theClickUrlStandsInForTheNoticeUrlAndNoSessionSendsNothing() throws Exception {
		a.a(context, campaign(null, "http://click.test/c"), 1, "");
		a.a(context, null, 1, "session-2");
		a.a(context, campaign(null, "http://click.test/c"), 1, "session-3");
		// The empty session id and the null campaign send nothing, so the first report to arrive
		// is the one for session-3, with its click url as url.
		Uri report = nextReport();
		assertEquals("http://click.test/c", report.getQueryParameter("url"));
		assertEquals("session-3", report.getQueryParameter("session_id"));
		assertNull(server.next(1));
	}
}
