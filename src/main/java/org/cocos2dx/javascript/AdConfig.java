/*
 * Writes the ad SDK's static settings: logging, package name, Meizu ad ids, the Umeng key and
 * Rangers log fields. Because these are plain static assignments, only reads made after init()
 * runs see these values.
 */
package org.cocos2dx.javascript;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.ad.AdConstants;

public class AdConfig {
    /**
     * Only reassigns static fields with constant values, so a repeat call leaves the same state as
     * a single call.
     */
    public static void init() {
        Config.LOG_DEBUG = true;
        AdConstants.TEST_ENV = false;
        AdConstants.APP_PACKAGE_NAME = "com.ywt.jycjqw1.mz";
        AdConstants.RUN_MODE = 1;
        AdConstants.SHOW_SPLASH_IN_RESUME = true;

        //魅族SDK
        AdConstants.MEIZU_APP_KEY = "YOUR_MEIZU_APP_KEY";
        AdConstants.MEIZU_REWARED_VIDEO_AD_ID = "YOUR_MEIZU_REWARDED_VIDEO_AD_ID";
        AdConstants.MEIZU_BANNER_AD_ID = "YOUR_MEIZU_BANNER_AD_ID";
        AdConstants.MEIZU_INTERSTITIAL_AD_ID = "YOUR_MEIZU_INTERSTITIAL_AD_ID";
        AdConstants.MEIZU_SPLASH_AD_ID = "YOUR_MEIZU_SPLASH_AD_ID";
        AdConstants.MEIZU_NATIVE_AD_ID = "YOUR_MEIZU_NATIVE_AD_ID";

        AdConstants.REWARDED_VIDEO_NEEDS_SERVER_VERIFY = true;
        //友盟统计key
        AdConstants.UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
        AdConstants.CHANNEL = "Umeng";

        //Range log app id
        AdConstants.RANGERS_APP_LOG_APP_ID = "";
        AdConstants.RANGERS_APP_LOG_APP_NAME = "";
        AdConstants.RANGERS_APP_LOG_CHANNEL = "channel";
    }

    /**
     * 微信appId
     */
    public static final String WX_OPEN_APP_ID = "YOUR_WX_OPEN_APP_ID";
}
