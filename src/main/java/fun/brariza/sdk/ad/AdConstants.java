/*
 * Static settings for the ad code: environment flags, the Meizu app key and one block id per ad
 * format, reward verification, and analytics and channel values. Until assigned they hold Java
 * defaults: null, false or 0.
 */
package fun.brariza.sdk.ad;

/**
 * The ad settings. AdConfig.init() assigns every field before the ad code reads it.
 */
public class AdConstants {
    public static boolean TEST_ENV;
    public static String APP_PACKAGE_NAME;
    public static int RUN_MODE;
    public static boolean SHOW_SPLASH_IN_RESUME;

    /**
     * An empty key makes AdSDK.init answer onError instead of onSuccess.
     */
    public static String MEIZU_APP_KEY;
    public static String MEIZU_REWARED_VIDEO_AD_ID;
    public static String MEIZU_BANNER_AD_ID;
    public static String MEIZU_INTERSTITIAL_AD_ID;
    public static String MEIZU_SPLASH_AD_ID;
    public static String MEIZU_NATIVE_AD_ID;

    public static boolean REWARDED_VIDEO_NEEDS_SERVER_VERIFY;
    public static String UMENG_APP_KEY;
    public static String CHANNEL;

    public static String RANGERS_APP_LOG_APP_ID;
    public static String RANGERS_APP_LOG_APP_NAME;
    public static String RANGERS_APP_LOG_CHANNEL;
}
