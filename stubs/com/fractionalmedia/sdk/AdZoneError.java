/* Stand-in for the ad SDK's error codes: E_30400 is a request that names no zone. */
package com.fractionalmedia.sdk;

public enum AdZoneError {
	E_30400, E_30401, E_30402, E_30403, E_30500, E_30501, E_30600, E_30601
}
