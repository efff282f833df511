/*
 * Robolectric tests that drive each ZAdInterface call and then check the visible views, the ZJSDK
 * debug log and the logs under the engine bridges' tags. The Meizu classes answer each load with a
 * 100 ms delayed post on the main looper. That post runs only once idle advances the clock, so
 * launch leaves every answer pending and start lets them arrive. Robolectric creates the
 * Application, which runs AdConfig.init, before each test body. An id blanked at the top of a test
 * therefore overrides the configured one for the activity's init.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;
import fun.brariza.sdk.ad.ZAdInterface;
import fun.brariza.sdk.ad.impl.CSJSplashActivity;
import fun.brariza.sdk.ad.impl.ZAdImpl;

/**
 * Each ad call of the bridge, run through the app as Android starts it: the Application from the
 * manifest, then its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {
    private Activity game;

    private ZAdInterface ad() {
        return NativeAdManager.instance.getZAd();
    }

    /** Starts the launcher activity without letting the SDK's answers arrive. */
    private void launch() throws ClassNotFoundException {
        // Resolves the launcher from the manifest rather than naming AppActivity, so the start
        // matches the one Android performs.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, but the delayed ad answers
        // stay queued.
        game = Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the game and lets the ads load. */
    private void start() throws ClassNotFoundException {
        launch();
        // Advancing 1000 ms runs every answer posted 100 ms out, and any further post due within
        // that second.
        idle(1000);
    }

    private static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs each task that falls due, in time
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible view that shows this word, or null. */
    private static View shown(View view, String word) {
        // isShown also needs every ancestor to be visible, so a banner whose container is hidden
        // counts as not shown.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        // Depth-first search; the first match in child order is returned.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View shown(String word) {
        // Starting at the decor view also finds views added over the content with addContentView.
        return shown(game.getWindow().getDecorView(), word);
    }

    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        // Joins every message logged under the tag, one per line, so contains and count search the
        // whole history.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static int count(String text, String part) {
        // A limit of -1 keeps trailing empty pieces, so the pieces minus one give the occurrences:
        // "a,b," split on "," gives 3 pieces, 2 matches. Pattern.quote makes the parentheses in
        // "onNoAd()" literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void configureAndSdkInit_eachAdLoadsUnderTheIdAdConfigSets() throws Exception {
        start();
        // With LOG_DEBUG off, makeToast would log nothing and the checks below could not pass.
        assertTrue(Config.LOG_DEBUG);
        String log = log("ZJSDK");
        assertTrue(log.contains("rewarded #onAdLoaded: YOUR_MEIZU_REWARDED_VIDEO_AD_ID"));
        assertTrue(log.contains("banner #onAdLoaded: YOUR_MEIZU_BANNER_AD_ID"));
        assertTrue(log.contains("InterstitialAd #onAdLoaded: YOUR_MEIZU_INTERSTITIAL_AD_ID"));
        assertTrue(log.contains("native #onAdLoaded: YOUR_MEIZU_NATIVE_AD_ID"));
    }

    @Test
    public void start_joinsTheClassesAndLaysTheOverlayOverTheContent() throws Exception {
        start();
        assertNotNull(NativeAdManager.application);
        assertTrue(NativeAdManager.activity instanceof AppActivity);
        assertTrue(ad() instanceof ZAdImpl);
        ad().showBanner();
        View banner = shown("Banner");
        View content = game.findViewById(android.R.id.content);
        assertEquals(content.getHeight(), ((View) banner.getParent().getParent()).getHeight());
        assertEquals(content.getHeight(), ((View) banner.getParent()).getBottom());
    }

    @Test
    public void sdkInit_failureOnlyTellsOfIt() throws Exception {
        // Blanking the key makes the SDK init call onError when the activity starts. No format may
        // load after that.
        AdConstants.MEIZU_APP_KEY = "";
        start();
        // Only the latest toast is read, so no other toast may follow the init-failure one.
        assertEquals("魅族激励视频广告初始化失败", ShadowToast.getTextOfLatestToast());
        assertFalse(log("ZJSDK").contains("onAdLoaded"));
        assertFalse(ad().rewardVideoReady());
    }

    @Test
    public void rewardedVideo_closeCallsTheGameBackAndLoadsTheNext() throws Exception {
        // Nothing is ready before launch, nor right after it, while the 100 ms answer is still
        // queued.
        assertFalse(ad().rewardVideoReady());
        launch();
        assertFalse(ad().rewardVideoReady());
        idle(1000);
        assertTrue(ad().rewardVideoReady());
        ad().showRewardedVideo("any");
        // A tap closes the video with rewarded set to true. The same script must then appear under
        // both engine bridges' log tags.
        shown("Rewarded video").performClick();
        assertNull(shown("Rewarded video"));
        String call = "window[\"NativeAdCallback\"](true);";
        assertTrue(log("Cocos2dxJavascriptJavaBridge").contains(call));
        assertTrue(log("ConchJNI").contains(call));
        // Showing uses up the loaded ad, so readiness stays false until the next load is answered,
        // which 5200 ms of idle covers.
        assertFalse(ad().rewardVideoReady());
        idle(5200);
        assertTrue(ad().rewardVideoReady());
    }

    @Test
    public void rewardedVideo_noFillRetriesAfterTenSeconds() throws Exception {
        AdConstants.MEIZU_REWARED_VIDEO_AD_ID = "";
        start();
        assertFalse(ad().rewardVideoReady());
        // With a 10 s retry, the first no-fill lands at 100 ms and the retry is asked at 10100 ms
        // and answered at 10200 ms. So the count is still 1 at 10000 ms (1000 + 9000) and 2 at
        // 11000 ms.
        assertEquals(1, count(log("ZJSDK"), "魅族激励视频 onNoAd()"));
        idle(9000);
        assertEquals(1, count(log("ZJSDK"), "魅族激励视频 onNoAd()"));
        idle(1000);
        assertEquals(2, count(log("ZJSDK"), "魅族激励视频 onNoAd()"));
    }

    @Test
    public void banner_showHideRestoreAndClose() throws Exception {
        start();
        // The no-delay show puts the banner up at once and reports an analytics event, read back
        // from the MobclickAgent tag.
        ad().showBannerNoDelay();
        assertNotNull(shown("Banner"));
        assertTrue(log("MobclickAgent").contains("onEvent ZJ: mz_showBannerNoDelay"));
        // After hideBanner, showBanner shows nothing while showBannerIfNeeded restores the banner.
        // closeBanner drops the wish, so after a second nothing brings it back.
        ad().hideBanner();
        ad().showBanner();
        assertNull(shown("Banner"));
        ad().showBannerIfNeeded();
        assertNotNull(shown("Banner"));
        ad().closeBanner();
        assertNull(shown("Banner"));
        idle(1000);
        ad().showBannerIfNeeded();
        assertNull(shown("Banner"));
    }

    @Test
    public void banner_requestBeforeInitIsKept() throws Exception {
        // Asked before the activity exists: nothing shows during start, but the request is kept
        // for showBannerIfNeeded.
        ad().showBannerNoDelay();
        start();
        assertNull(shown("Banner"));
        ad().showBannerIfNeeded();
        assertNotNull(shown("Banner"));
    }

    @Test
    public void interstitial_bannerMakesWayAndComesBackOnlyIfWanted() throws Exception {
        start();
        // An interstitial closed with no banner wanted leaves showBannerIfNeeded nothing to show.
        // With a banner up, the interstitial hides it and its close brings it back.
        ad().showInterstitial();
        shown("Interstitial").performClick();
        idle(1000);
        ad().showBannerIfNeeded();
        assertNull(shown("Banner"));
        ad().showBanner();
        ad().showInterstitial();
        assertNull(shown("Banner"));
        shown("Interstitial").performClick();
        assertNotNull(shown("Banner"));
    }

    @Test
    public void nativeOverlay_showsCentredBesideTheBannerAndReloadsAfterClose() throws Exception {
        start();
        ad().showBanner();
        // Here the no-delay call puts up the native ad, which appears once 100 ms have passed. The
        // banner stays visible beside it.
        ad().showInterstitialNoDelay();
        idle(100);
        View nativeAd = shown("Native ad");
        View overlay = (View) nativeAd.getParent();
        // Centre check: the midpoint of left and right must equal half the overlay width, with
        // integer division on both sides.
        assertEquals(overlay.getWidth() / 2, (nativeAd.getLeft() + nativeAd.getRight()) / 2);
        assertEquals(overlay.getHeight() / 2, (nativeAd.getTop() + nativeAd.getBottom()) / 2);
        assertNotNull(shown("Banner"));
        nativeAd.performClick();
        assertNull(shown("Native ad"));
        // After the tap closes the native ad, a new one is loaded. So at the end the native load
        // is logged twice, once from start and once after the close.
        ad().closeBanner();
        idle(5200);
        ad().showBanner();
        assertNotNull(shown("Banner"));
        assertEquals(2, count(log("ZJSDK"), "native #onAdLoaded"));
    }

    @Test
    public void nativeOverlay_noFillFallsBackToTheInterstitialAndRetries() throws Exception {
        // Without a native fill, the no-delay call falls back to the interstitial, and the banner
        // returns once that is tapped away.
        AdConstants.MEIZU_NATIVE_AD_ID = "";
        start();
        ad().showBanner();
        ad().showInterstitialNoDelay();
        shown("Interstitial").performClick();
        assertNotNull(shown("Banner"));
        assertEquals(1, count(log("ZJSDK"), "模板原生加载失败"));
        // A further 10 s of idle gives one retry, so the native failure message goes from one
        // occurrence to two.
        idle(10000);
        assertEquals(2, count(log("ZJSDK"), "模板原生加载失败"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void nativeBanner_halfTheLandscapeWidthByAQuarterOfThat() throws Exception {
        start();
        ((ZAdImpl) ad()).showNativeBanner();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // The container is found by its content description; its first child is the native banner.
        game.getWindow().getDecorView().findViewsWithText(found, "mBannerContainer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        View nativeBanner = ((ViewGroup) found.get(0)).getChildAt(0);
        assertTrue(nativeBanner.isShown());
        // On a 1280 px wide landscape screen, for example, the banner is expected at 640 by 160,
        // because 640 / 4 is 160.
        int width = game.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(width, nativeBanner.getLayoutParams().width);
        assertEquals(width / 4, nativeBanner.getLayoutParams().height);
    }

    @Test
    public void splash_hidesTheBannerAndGivesItBackAfterTheAd() throws Exception {
        start();
        ad().showBanner();
        // jumpToSplash hides the banner at once and starts CSJSplashActivity. Robolectric only
        // records that intent, so the test builds the activity from it.
        ad().jumpToSplash();
        assertNull(shown("Banner"));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(CSJSplashActivity.class.getName(), intent.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(CSJSplashActivity.class, intent).setup().get();
        idle(1000);
        // The tap closes the splash, which finishes the activity and calls entryFromSplash to
        // bring the banner back.
        shown(splash.getWindow().getDecorView(), "Splash").performClick();
        assertTrue(splash.isFinishing());
        assertNotNull(shown("Banner"));
    }

    @Test
    public void splash_withoutAnAdGoesStraightBackToTheGame() throws Exception {
        // With no splash id the load answers onNoAd after 100 ms, which takes the same way back
        // with no tap.
        AdConstants.MEIZU_SPLASH_AD_ID = "";
        start();
        ad().showBanner();
        ad().jumpToSplash();
        Intent intent = shadowOf(game).getNextStartedActivity();
        Activity splash = Robolectric.buildActivity(CSJSplashActivity.class, intent).setup().get();
        idle(1000);
        assertTrue(splash.isFinishing());
        assertNotNull(shown("Banner"));
    }

    @Test
    public void debugOutput_formatsOnlyWithArgumentsAndOnlyWhileOn() {
        // With an argument the message goes through String.format, so the toast reads "3 ads".
        AdUtils.makeToast("%d ads", 3);
        assertEquals("3 ads", ShadowToast.getTextOfLatestToast());
        // With no arguments the text is used as it is, so the lone % never reaches String.format,
        // which would throw on it.
        AdUtils.makeToast("100%");
        assertEquals("100%", ShadowToast.getTextOfLatestToast());
        assertTrue(log("ZJSDK").contains("100%"));
        // Once LOG_DEBUG is off, makeToast returns before it logs or toasts, so the latest toast
        // stays "100%".
        Config.LOG_DEBUG = false;
        AdUtils.makeToast("quiet");
        assertEquals("100%", ShadowToast.getTextOfLatestToast());
    }
}
