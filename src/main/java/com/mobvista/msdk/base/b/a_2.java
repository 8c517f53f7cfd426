package com.mobvista.msdk.base.b;

/**
 * Addresses.
 */
public class a_2 {
	/**
	 * The report server's address. The app sets it before any report is sent.
	 */
	public static String f;
}
