/*
 * Creates a SplashAd for the configured block id in onCreate and lets its listener decide when to
 * leave. A no-fill and a close both end in backToGame, while onAdShow only writes debug output.
 * The load answers later on the main thread, so onCreate returns before any callback runs.
 */
package fun.brariza.sdk.ad.impl;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.ads.splash.SplashAd;
import com.meizu.ads.splash.SplashAdListener;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;

/**
 * Shows the splash ad, then returns to the game, whose banner comes back if it is still wanted.
 */
public class CSJSplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new SplashAd(this, AdConstants.MEIZU_SPLASH_AD_ID, new SplashAdListener() {
            @Override
            public void onAdShow() {
                AdUtils.makeToast("splash #onAdShow: %s", AdConstants.MEIZU_SPLASH_AD_ID);
            }

            @Override
            public void onNoAd(int code, String errMsg) {
                AdUtils.makeToast("splash #onNoAd: %s code=%d, msg=%s", AdConstants.MEIZU_SPLASH_AD_ID, code, errMsg);
                backToGame();
            }

            @Override
            public void onAdClosed() {
                backToGame();
            }
        }).loadAndShow();
    }

    /**
     * Finishing first means entryFromSplash runs while this activity is already finishing, which
     * the splash tests check with isFinishing.
     */
    private void backToGame() {
        finish();
        NativeAdManager.instance.getZAd().entryFromSplash();
    }
}
