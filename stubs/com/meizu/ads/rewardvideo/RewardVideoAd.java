/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the rewarded video, full screen over
 * the activity until it is tapped, which counts as watched to the end.
 */
package com.meizu.ads.rewardvideo;

import android.app.Activity;

import com.meizu.ads.StandInAd;

public class RewardVideoAd extends StandInAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String blockId, RewardVideoAdListener listener) {
        super(activity, blockId, listener);
        this.listener = listener;
    }

    /** True from a load to the show. */
    public boolean isReady() {
        return ready();
    }

    public void showAd(Activity activity) {
        showFullScreen(activity, "Rewarded video", 0xFF6A1B9A, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed(true);
            }
        });
    }
}
