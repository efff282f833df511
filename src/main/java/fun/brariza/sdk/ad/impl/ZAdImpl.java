/*
 * Connects an ad SDK to a game activity behind ZAdInterface, covering banner, interstitial,
 * rewarded video and template native ads. preInit must run first: it lays a full-screen
 * RelativeLayout over the activity, and the bottom banner frame is that layout's first child. init
 * then starts the SDK, and only on success does it create and load each ad kind. Banner visibility
 * depends on two flags: mBannerShown records that the game asked for a banner, and mBannerHidden
 * records that it is temporarily hidden. Failures and closes schedule reloads on the main thread,
 * and a closed rewarded video reports its result to the game's JavaScript through a
 * NativeAdCallback global.
 */
package fun.brariza.sdk.ad.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.meizu.ads.AdSDK;
import com.meizu.ads.AdSlot;
import com.meizu.ads.banner.BannerAd;
import com.meizu.ads.banner.BannerAdListener;
import com.meizu.ads.interstitial.InterstitialAd;
import com.meizu.ads.interstitial.InterstitialAdListener;
import com.meizu.ads.nativead2.ExpressNativeAd;
import com.meizu.ads.nativead2.ExpressNativeAdManager;
import com.meizu.ads.rewardvideo.RewardVideoAd;
import com.meizu.ads.rewardvideo.RewardVideoAdListener;
import com.umeng.analytics.MobclickAgent;

import fun.brariza.sdk.NativeAdManager;
import fun.brariza.sdk.NativeUtils;
import fun.brariza.sdk.ad.AdConstants;
import fun.brariza.sdk.ad.AdUtils;
import fun.brariza.sdk.ad.ZAdInterface;

import java.util.List;

public class ZAdImpl implements ZAdInterface {
    private InterstitialAd mInterstitialAd;
    private RewardVideoAd mRewardVideoAd;
    private BannerAd mBannerAd;

    /**
     * Full-screen overlay created in preInit. Child 0 is always mBannerContainer, and any later
     * children are native ad views added by showInterstitialNoDelay.
     */
    private RelativeLayout mAdContainer;
    private FrameLayout mBannerContainer;
    private Activity mActivity;
    /**
     * True from showBannerNoDelay until closeBanner, meaning the game wants a banner;
     * showBannerIfNeeded reads it to decide whether to restore one.
     */
    private boolean mBannerShown = false;
    /**
     * Set by hideBanner and cleared by showBannerIfNeeded; while it is true, showBannerNoDelay
     * only records the request and shows nothing.
     */
    private boolean mBannerHidden = false;
    /**
     * Holds the last list delivered by a native load and is reset to null after a load error;
     * showInterstitialNoDelay reads it to choose between a native ad and the interstitial.
     */
    private List<ExpressNativeAd> expressNativeAdList = null;


    @Override
    public void preInit(Activity act) {
        mActivity = act;
        mAdContainer = new RelativeLayout(mActivity);
        mAdContainer.setContentDescription("mAdContainer");
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(mAdContainer, params);

        mBannerContainer = new FrameLayout(mActivity);
        mBannerContainer.setContentDescription("mBannerContainer");

        // Banner 布局
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);

        mAdContainer.addView(mBannerContainer, lp);
        // The frame starts INVISIBLE, so nothing is seen until showBannerNoDelay makes it visible.
        mBannerContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void appInit(Application application) {

    }

    /**
     * Builds the banner object only once, with a slot interval value of 30 passed to the SDK, then
     * requests a load on every call. closeBanner relies on this to fetch a fresh banner for the
     * next show.
     */
    private void initBannerAd() {
        if (mBannerAd == null) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setBlockId(AdConstants.MEIZU_BANNER_AD_ID)
                    .setInterval(30)
                    .build();

            // The SDK renders into mBannerContainer, so changing that frame's visibility is how
            // this class hides and shows the banner.
            mBannerAd = new BannerAd(getActivity(), mBannerContainer, adSlot, new BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    AdUtils.makeToast("[%s] banner #onAdLoaded: %s", Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID);
                }

                @Override
                public void onNoAd(int code, String errMsg) {
                    AdUtils.makeToast(String.format("[%s] #onNoAd: %s code=%d, msg=%s",
                            Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID, code, errMsg));
                }

                @Override
                public void onAdClicked() {
                    AdUtils.makeToast(String.format("[%s] #onAdClicked: %s", Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID));
                }

                @Override
                public void onAdShow() {
                    AdUtils.makeToast(String.format("[%s] #onAdShow: %s ", Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID));
                }

                @Override
                public void onAdClosed() {
                    AdUtils.makeToast(String.format("[%s] #onAdClosed: %s ", Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID));
                }

                @Override
                public void onAdError(int code, String errMsg) {
                    AdUtils.makeToast(String.format("[%s] #onAdError: %s code=%d, msg=%s", Thread.currentThread().getName(), AdConstants.MEIZU_BANNER_AD_ID, code, errMsg));
                }
            });
        }
        mBannerAd.loadAd();
    }

    /**
     * The interstitial reloads after no-fill, error and close, so a load is normally pending.
     * While it is on screen the banner is hidden, and on close it comes back only if the game
     * still wants it.
     */
    private void loadInterstitialAd() {
        if (mInterstitialAd == null) {
            mInterstitialAd = new InterstitialAd(getActivity(), AdConstants.MEIZU_INTERSTITIAL_AD_ID, new InterstitialAdListener() {
                @Override
                public void onAdLoaded() {
                    AdUtils.makeToast("[%s] InterstitialAd #onAdLoaded: %s", Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID);
                }

                @Override
                public void onNoAd(int code, String errMsg) {
                    AdUtils.makeToast(String.format("[%s] #onNoAd: %s code=%d, msg=%s",
                            Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID, code, errMsg));
                    // On no fill the interstitial reloads at once, unlike the rewarded and native
                    // ads, which wait 10 seconds before retrying.
                    mInterstitialAd.loadAd();
                }

                @Override
                public void onAdShow() {
                    AdUtils.makeToast(String.format("[%s] #onAdShow: %s ", Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID));
                    // Goes through hideBanner, so mBannerHidden stays true until onAdClosed calls
                    // showBannerIfNeeded.
                    hideBanner();
                }

                @Override
                public void onAdClicked() {
                    AdUtils.makeToast(String.format("[%s] #onAdClicked: %s", Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID));
                }

                @Override
                public void onAdClosed() {
                    AdUtils.makeToast(String.format("[%s] #onAdClosed: %s ", Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID));
                    showBannerIfNeeded();
                    mInterstitialAd.loadAd();
                }

                @Override
                public void onAdError(int code, String errMsg) {
                    AdUtils.makeToast(String.format("[%s] #onAdError: %s code=%d, msg=%s", Thread.currentThread().getName(), AdConstants.MEIZU_INTERSTITIAL_AD_ID, code, errMsg));
                    mInterstitialAd.loadAd();
                }
            });
            mInterstitialAd.loadAd();
        }
        mInterstitialAd.loadAd();
    }

    @Override
    public void init(final Activity act) {
        mActivity = act;

        AdSDK.init(NativeAdManager.application, AdConstants.MEIZU_APP_KEY, new AdSDK.InitCallback() {
            @Override
            public void onSuccess() {
                AdUtils.makeToast("魅族激励视频广告初始化成功");

                // The rewarded ad must exist before loadRewardedVideo, because that method calls
                // loadAd on it directly.
                mRewardVideoAd = new RewardVideoAd(act, AdConstants.MEIZU_REWARED_VIDEO_AD_ID, rewardVideoAdListener);
                AdUtils.makeToast("魅族激励视频广告初始化");
                loadRewardedVideo();
                initBannerAd();
                loadInterstitialAd();
                loadNativeAd();
            }
            @Override
            public void onError(int code, String msg) {
                // An init failure is only reported and never retried, so no ad loads for the rest
                // of the session.
                AdUtils.makeToast("魅族激励视频广告初始化失败");
            }
        });
    }

    /**
     * Set true when a rewarded load is requested, and false on loaded, no-ad or error; nothing in
     * this class reads it.
     */
    private boolean loading = false;
    /**
     * Single listener shared by the one RewardVideoAd that init creates.
     */
    private RewardVideoAdListener rewardVideoAdListener = new RewardVideoAdListener() {
        @Override
        public void onAdLoaded() {
            loading = false;
            AdUtils.makeToast("魅族激励视频 onAdLoaded()");
            AdUtils.makeToast("[%s] rewarded #onAdLoaded: %s", Thread.currentThread().getName(), AdConstants.MEIZU_REWARED_VIDEO_AD_ID);
        }

        @Override
        public void onNoAd(int code, String errMsg) {
            loading = false;
            AdUtils.makeToast("魅族激励视频 onNoAd() code: " + code + " str: " + errMsg);
            // After no fill it retries every 10000 ms on the main thread until an ad loads.
            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 10000);
        }

        @Override
        public void onAdShow() {
            AdUtils.makeToast("魅族激励视频 onAdShow()");
        }

        @Override
        public void onAdClicked() {
            AdUtils.makeToast("魅族激励视频 onAdClicked()");
        }

        @Override
        public void onAdClosed(boolean rewarded) {
            AdUtils.makeToast("魅族激励视频 onAdClosed() rewarded: " + rewarded);
            // Builds JavaScript that calls window.NativeAdCallback on the next tick, if it is
            // defined, with the boolean concatenated in as a literal; for example, rewarded false
            // yields NativeAdCallback(false).
            final String script = "setTimeout(()=>{\n" +
                    "    if (window[\"NativeAdCallback\"] != null) {\n" +
                    "        window[\"NativeAdCallback\"](" + rewarded + ");\n" +
                    "    }\n" +
                    "},0);";
            Log.d("ZJSDK", script);
            // The same script is passed to both JavaScript bridges in NativeUtils, with mActivity
            // as the context.
            NativeUtils.invokeCocosJS(mActivity, script);
            NativeUtils.invokeLayaJS(mActivity, script);

            // Reloads 5 seconds after close, so the next rewarded video can be ready by the time
            // the game asks.
            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 5000);
        }

        @Override
        public void onAdError(int code, String errMsg) {
            loading = false;
            AdUtils.makeToast("魅族激励视频 onAdError() code: " + code + " str: " + errMsg);
            AdUtils.runAfterOnMain(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideo();
                }
            }, 10000);
        }
    };

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void jumpToSplash() {
        new Throwable().printStackTrace();
        NativeAdManager.instance.hideBanner();
        AdUtils.makeToast("Jump To Splash");
        Intent intent = new Intent(mActivity, CSJSplashActivity.class);
        getActivity().startActivity(intent);
    }

    public void loadNativeBanner() {

    }

    @Override
    public void loadRewardedVideo() {
        loading = true;
        mRewardVideoAd.loadAd();
        AdUtils.makeToast("魅族激励视频广告加载");
    }

    @Override
    public boolean rewardVideoReady() {
        boolean loaded = mRewardVideoAd != null && mRewardVideoAd.isReady();
        AdUtils.makeToast("魅族激励视频广告加载成功？ " + loaded);
        return loaded;
    }

    @Override
    public void showRewardedVideo(String placementId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRewardVideoAd.showAd(mActivity);
            }
        });
    }

    @Override
    public void showNative() {

    }

    @Override
    public void showNative(int adId) {

    }

    @Override
    public void showNative(float x, float y) {

    }

    @Override
    public void showBanner() {
        showBannerNoDelay();
    }

    /**
     * Inflates the native_banner layout, looked up by resource name, into the banner frame. The
     * width is the screen width, halved in landscape, and the height is a quarter of that width:
     * 1920x1080 gives 960x240, and 1080x1920 gives 1080x270.
     */
    public void showNativeBanner() {
        AdUtils.makeToast("showNativeBanner");
        LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
        View view = layoutInflater.inflate(AdUtils.getResByName("layout", "native_banner"), mBannerContainer, false);
        int screenWidthPx = NativeAdManager.activity.getResources().getDisplayMetrics().widthPixels;
        int screenHeightPx = NativeAdManager.activity.getResources().getDisplayMetrics().heightPixels;
        AdUtils.makeToast("显示 Banner screenWidthPx = %d", screenWidthPx);
        if (screenWidthPx > screenHeightPx) {
            screenWidthPx /= 2;
        }
        int adWidthPx = screenWidthPx;
        int adHeightPx = screenWidthPx / 4;
        AdUtils.makeToast("显示 Banner adWidthPx = %d", adWidthPx);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(adWidthPx, adHeightPx);
        mBannerContainer.addView(view, layoutParams);
        mBannerContainer.setVisibility(View.VISIBLE);
    }

    // 魅族 Banner 广告
    @Override
    public void showBannerNoDelay() {
        AdUtils.makeToast("显示 Banner");
        // Records an analytics event for each banner request.
        MobclickAgent.onEvent(NativeAdManager.activity, "ZJ", "mz_showBannerNoDelay");
        // The request is recorded before the hidden check, so a banner asked for while hidden
        // appears later through showBannerIfNeeded.
        mBannerShown = true;
        if (!mBannerHidden) {
            AdUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    // mBannerAd is null until init succeeds; the show is then skipped, but
                    // mBannerShown stays true.
                    if (mBannerAd != null) {
                        AdUtils.makeToast("Banner.showAd()");
                        mBannerAd.showAd();
                        mBannerContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void closeBanner() {
        AdUtils.makeToast("关闭 Banner");
        mBannerShown = false;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mBannerAd != null) {
                    mBannerContainer.setVisibility(View.INVISIBLE);
                    initBannerAd();
                }
            }
        });
    }

    @Override
    public void showBannerIfNeeded() {
        mBannerHidden = false;
        if (mBannerShown) {
            showBanner();
        }
    }

    @Override
    public void hideBanner() {
        AdUtils.makeToast("隐藏 Banner");
        mBannerHidden = true;
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Uses a new manager on each call and asks for one ad with an accepted size of 300 by -2,
     * passed to the SDK as given. Success replaces the list; an error clears it and retries after
     * 10 seconds.
     */
    public void loadNativeAd() {
        AdSlot nativeAdSlot = new AdSlot.Builder()
                .setBlockId(AdConstants.MEIZU_NATIVE_AD_ID)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300f, -2f)
                .build();

        ExpressNativeAdManager expressNativeAdManager = new ExpressNativeAdManager(getActivity(), nativeAdSlot, new ExpressNativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoaded(List<ExpressNativeAd> list) {
                expressNativeAdList = list;
                AdUtils.makeToast("[%s] native #onAdLoaded: %s", Thread.currentThread().getName(), AdConstants.MEIZU_NATIVE_AD_ID);
            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onAdError(int code, String errMsg) {
                AdUtils.makeToast("模板原生加载失败：%d:%s", code, errMsg);
                expressNativeAdList = null;
                AdUtils.runAfterOnMain(new Runnable() {
                    @Override
                    public void run() {
                        loadNativeAd();
                    }
                }, 10000);
            }
        });

        expressNativeAdManager.loadAd();
    }

    @Override
    public void showInterstitial() {
        AdUtils.makeToast("showInterstitial()");
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                AdUtils.makeToast("showInterstitial 插屏");
                mInterstitialAd.showAd();
            }
        });
    }

    @Override
    public void showInterstitialNoDelay() {
        AdUtils.makeToast("showInterstitialNoDelay()");
        AdUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                int count = -1;
                if (expressNativeAdList != null) {
                    count = expressNativeAdList.size();
                }
                AdUtils.makeToast("Express Native Ads load success. %d", count);

                if (count > 0) {
                    ExpressNativeAd expressNativeAd = expressNativeAdList.get(0);
                    // Child 0 of mAdContainer is mBannerContainer: only the views after it are cleared.
                    mAdContainer.removeViews(1, mAdContainer.getChildCount() - 1);
                    expressNativeAd.setInteractionListener(new ExpressNativeAd.NativeAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            AdUtils.makeToast("native #onAdShow");
                        }

                        @Override
                        public void onAdClick() {
                            AdUtils.makeToast("native #onAdClick");
                        }

                        @Override
                        public void onRenderFail(int code, String errMsg) {
                            AdUtils.makeToast("native #onRenderFail : " + code + ", " + errMsg);
                            AdUtils.runAfterOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAd();
                                }
                            }, 10000);
                        }

                        @Override
                        public void onRenderSuccess() {
                            AdUtils.makeToast("native #onRenderSuccess");
                        }

                        @Override
                        public void onAdClosed() {
                            AdUtils.makeToast("#onAdClosed");
                            if (mAdContainer.getChildCount() > 0) {
                                // On close it removes every native view but keeps the banner
                                // frame, then loads a new native ad after 5 seconds.
                                mAdContainer.removeViews(1, mAdContainer.getChildCount() - 1);
                            }
                            AdUtils.runAfterOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAd();
                                }
                            }, 5000);
                        }
                    });
                    if (mAdContainer.getChildCount() > 0) {
                        mAdContainer.removeViews(1, mAdContainer.getChildCount() - 1);
                    }
                    // The media view is detached from any earlier parent because the same ad can
                    // be shown again, and addView throws for a child that already has a parent.
                    View nativeView = expressNativeAd.getMediaView();
                    if (nativeView.getParent() != null) {
                        ((ViewGroup) nativeView.getParent()).removeView(nativeView);
                    }
                    RelativeLayout.LayoutParams adLayout = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    adLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mAdContainer.setVisibility(View.VISIBLE);
                    mAdContainer.addView(nativeView, adLayout);
                    // render runs only after the view is attached; a render failure schedules a
                    // new native load after 10 seconds.
                    expressNativeAd.render();
                } else {
                    // The native view is cleared here as well, so none stays behind the
                    // interstitial.
                    mAdContainer.removeViews(1, mAdContainer.getChildCount() - 1);
                    AdUtils.makeToast("showInterstitial 插屏代替原生");
                    mInterstitialAd.showAd();
                }
            }
        });
    }

    @Override
    public void showFullscreenAd() {

    }

    @Override
    public void entryFromSplash() {
        showBannerIfNeeded();
    }

    @Override
    public void closeNative() {

    }

    @Override
    public void closeInterstitial() {

    }
}
