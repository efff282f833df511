/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the callbacks that the banner,
 * interstitial and rewarded video listeners share.
 */
package com.meizu.ads;

public interface AdListener {
    void onAdLoaded();

    void onNoAd(int code, String errMsg);

    void onAdShow();

    void onAdClicked();

    void onAdError(int code, String errMsg);
}
