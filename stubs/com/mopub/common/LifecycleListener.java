/* Stand-in for the mediation host's activity lifecycle listener: the adapters hand none in. */
package com.mopub.common;

public interface LifecycleListener {
}
