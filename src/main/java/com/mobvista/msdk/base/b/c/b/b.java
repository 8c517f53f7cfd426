package com.mobvista.msdk.base.b.c.b;

/**
 * The handler of a request's answer.
 */
public interface b {
	/** The answer's body, on success. */
	void a(String result);

	/** What went wrong, on failure. */
	void b(String msg);
}
