/*
 * Stand-in for the Meizu ad SDK, which no registry serves: loads express native ads, as many as
 * the slot asks for, or answers onAdError for an empty block id.
 */
package com.meizu.ads.nativead2;

import android.app.Activity;
import android.text.TextUtils;

import com.meizu.ads.AdSlot;
import com.meizu.ads.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class ExpressNativeAdManager {
    private final Activity activity;
    private final AdSlot slot;
    private final ExpressNativeAd.NativeAdLoadListener listener;

    public ExpressNativeAdManager(Activity activity, AdSlot slot, ExpressNativeAd.NativeAdLoadListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getBlockId())) {
                    listener.onAdError(StandInAd.NO_FILL, StandInAd.NO_FILL_MSG);
                    return;
                }
                List<ExpressNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new ExpressNativeAd(activity, slot.getAcceptedWidthDp()));
                }
                listener.onAdLoaded(ads);
            }
        });
    }
}
