/*
 * Game activity that records itself in NativeAdManager.activity, then calls preInit before init.
 * It needs AppApplication to have set NativeAdManager.instance already, or getZAd throws a
 * NullPointerException.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.ZAdInterface;

/**
 * The game's activity. The ad overlay goes over its content.
 */
public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NativeAdManager.activity = this;
        ZAdInterface zAd = NativeAdManager.instance.getZAd();
        zAd.preInit(this);
        zAd.init(this);
    }
}
