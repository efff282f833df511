/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the banner. Once loaded, each show
 * puts its placeholder into the container it was given.
 */
package com.meizu.ads.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.meizu.ads.AdSlot;
import com.meizu.ads.StandInAd;

public class BannerAd extends StandInAd {
    private final ViewGroup container;
    private final BannerAdListener listener;

    public BannerAd(Activity activity, ViewGroup container, AdSlot slot, BannerAdListener listener) {
        super(activity, slot.getBlockId(), listener);
        this.container = container;
        this.listener = listener;
    }

    public void showAd() {
        if (checkReady()) {
            container.removeAllViews();
            container.addView(placeholder(activity, "Banner", 0xFF1565C0),
                    new ViewGroup.LayoutParams(dp(activity, 320), dp(activity, 50)));
            listener.onAdShow();
        }
    }
}
