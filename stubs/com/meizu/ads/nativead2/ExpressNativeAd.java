/*
 * Stand-in for the Meizu ad SDK, which no registry serves: one express native ad. Its media view
 * is a placeholder at the accepted width; a tap on it closes the ad.
 */
package com.meizu.ads.nativead2;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meizu.ads.StandInAd;

import java.util.List;

public class ExpressNativeAd {
    public interface NativeAdLoadListener {
        void onAdLoaded(List<ExpressNativeAd> list);

        void onAdError(int code, String errMsg);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onRenderFail(int code, String errMsg);

        void onRenderSuccess();

        void onAdClosed();
    }

    private final TextView mediaView;
    private NativeAdInteractionListener listener;

    ExpressNativeAd(Activity activity, float widthDp) {
        mediaView = StandInAd.placeholder(activity, "Native ad", 0xFFAD1457);
        mediaView.setMinWidth(StandInAd.dp(activity, widthDp));
        mediaView.setMinHeight(StandInAd.dp(activity, widthDp / 2));
        StandInAd.closeOnTap(mediaView, new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void render() {
        listener.onRenderSuccess();
        listener.onAdShow();
    }
}
