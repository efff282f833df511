/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the splash ad. Once loaded it shows
 * at once, full screen over the activity, until it is tapped.
 */
package com.meizu.ads.splash;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.ads.StandInAd;

public class SplashAd {
    private final Activity activity;
    private final String blockId;
    private final SplashAdListener listener;

    public SplashAd(Activity activity, String blockId, SplashAdListener listener) {
        this.activity = activity;
        this.blockId = blockId;
        this.listener = listener;
    }

    public void loadAndShow() {
        StandInAd.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(blockId)) {
                    listener.onNoAd(StandInAd.NO_FILL, StandInAd.NO_FILL_MSG);
                    return;
                }
                StandInAd.fullScreen(activity, "Splash", 0xFFE65100, new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdClosed();
                    }
                });
                listener.onAdShow();
            }
        });
    }
}
