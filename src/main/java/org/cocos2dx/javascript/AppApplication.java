package org.cocos2dx.javascript;

import android.app.Application;

import fun.brariza.sdk.NativeAdManager;

public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // First, so that nothing reads the settings before they are set.
        AdConfig.init();
        NativeAdManager.application = this;
        NativeAdManager.instance = new NativeAdManager();
        NativeAdManager.instance.getZAd().appInit(this);
    }
}
