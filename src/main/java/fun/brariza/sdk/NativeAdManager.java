package fun.brariza.sdk;

import android.app.Activity;
import android.app.Application;

import fun.brariza.sdk.ad.ZAdInterface;
import fun.brariza.sdk.ad.impl.ZAdImpl;

/**
 * Holds the app's ad implementation and what it needs: the Application and the game's activity.
 * The game reaches its ad calls through instance.
 */
public class NativeAdManager {
    public static Application application;
    public static Activity activity;
    public static NativeAdManager instance;

    private final ZAdInterface zAd = new ZAdImpl();

    public ZAdInterface getZAd() {
        return zAd;
    }

    public void hideBanner() {
        zAd.hideBanner();
    }
}
