/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the splash ad's callbacks.
 */
package com.meizu.ads.splash;

public interface SplashAdListener {
    void onAdShow();

    void onNoAd(int code, String errMsg);

    void onAdClosed();
}
