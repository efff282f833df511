/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the rewarded video's callbacks.
 */
package com.meizu.ads.rewardvideo;

import com.meizu.ads.AdListener;

public interface RewardVideoAdListener extends AdListener {
    void onAdClosed(boolean rewarded);
}
