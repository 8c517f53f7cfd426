/* Stand-in for the ad SDK's request listener. */
package com.fractionalmedia.sdk;

public interface AdRequestListener {
	void OnLoaded(AdRequest adRequest);

	void OnFailed(AdRequest adRequest, AdZoneError adZoneError);

	void OnClicked(AdRequest adRequest);

	void OnCollapsed(AdRequest adRequest);

	void OnExpanded(AdRequest adRequest);
}
