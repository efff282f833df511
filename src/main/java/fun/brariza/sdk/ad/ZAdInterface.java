/*
 * The game's ad calls, served by the ZAdImpl that NativeAdManager holds: appInit from the
 * Application, then preInit and init from the game activity, then show, close and load calls per
 * format.
 */
package fun.brariza.sdk.ad;

import android.app.Activity;
import android.app.Application;

/**
 * The game's ad calls, which one ad network's implementation serves.
 */
public interface ZAdInterface {
    void preInit(Activity act);

    void appInit(Application application);

    void init(Activity act);

    Activity getActivity();

    void jumpToSplash();

    void loadRewardedVideo();

    boolean rewardVideoReady();

    void showRewardedVideo(String placementId);

    void showNative();

    void showNative(int adId);

    void showNative(float x, float y);

    void showBanner();

    void showBannerNoDelay();

    void closeBanner();

    void showBannerIfNeeded();

    void hideBanner();

    void showInterstitial();

    void showInterstitialNoDelay();

    void showFullscreenAd();

    /**
     * CSJSplashActivity calls this when its splash closes or finds no ad.
     */
    void entryFromSplash();

    void closeNative();

    void closeInterstitial();
}
