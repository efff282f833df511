/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the interstitial, full screen over
 * the activity until it is tapped.
 */
package com.meizu.ads.interstitial;

import android.app.Activity;

import com.meizu.ads.StandInAd;

public class InterstitialAd extends StandInAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String blockId, InterstitialAdListener listener) {
        super(activity, blockId, listener);
        this.listener = listener;
    }

    public void showAd() {
        showFullScreen(activity, "Interstitial", 0xFF2E7D32, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
