/* Stand-in for the ad SDK's rewarded request listener: told to reward when the ad closes. */
package com.fractionalmedia.sdk;

public interface RewardedAdRequestListener extends AdRequestListener {
	void shouldRewardUser();
}
