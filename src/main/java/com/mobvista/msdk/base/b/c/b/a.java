package com.mobvista.msdk.base.b.c.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobvista.msdk.base.b.b.l;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * A POST client on the looper of the thread that makes it: requests run on that looper, and their
 * answers are handed on there.
 */
public class a {
	private final Handler handler = new Handler(Looper.myLooper());
	private boolean quitWhenAnswered;

	public a(Context context) {
	}

	/**
	 * Quits this client's looper once an answer is handed on, so that a thread which prepared a
	 * looper only for this request ends.
	 */
	public void c() {
		quitWhenAnswered = true;
	}

	/**
	 * Queues a POST of the parameters as a form body to the url. The answer's body goes to
	 * answer.a, a failure to answer.b.
	 */
	public void b(final String url, final l params, final b answer) {
		this.handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(params.toString().getBytes("UTF-8"));
					out.close();
					// An error answer (4xx, 5xx) throws here, and is handed on as a failure.
					Scanner body = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
					answer.a(body.hasNext() ? body.next() : "");
					body.close();
				} catch (IOException e) {
					answer.b(e.toString());
				} finally {
					if (quitWhenAnswered) {
						Looper.myLooper().quit();
					}
				}
			}
		});
	}
}
