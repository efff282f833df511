/*
 * Stand-in for the Meizu ad SDK, which no registry serves: the banner's callbacks.
 */
package com.meizu.ads.banner;

import com.meizu.ads.AdListener;

public interface BannerAdListener extends AdListener {
    void onAdClosed();
}
