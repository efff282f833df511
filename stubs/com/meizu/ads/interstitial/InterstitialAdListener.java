/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the interstitial's callbacks.
 */
package com.meizu.ads.interstitial;

import com.meizu.ads.AdListener;

public interface InterstitialAdListener extends AdListener {
    void onAdClosed();
}
