/* Stand-in for the mediation host's error codes: the six that the adapters report. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
	UNSPECIFIED, NO_CONNECTION, SERVER_ERROR, INTERNAL_ERROR, ADAPTER_CONFIGURATION_ERROR, VIDEO_NOT_AVAILABLE
}
