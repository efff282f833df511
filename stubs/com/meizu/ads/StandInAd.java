/*
 * Stand-in for the Meizu ad SDK, which no registry serves: what its ads share. An ad is
 * answered a moment after it is asked for, on the main thread, as a network answer would come:
 * no fill for an empty block id, else loaded. A shown ad is a solid block that names it.
 */
package com.meizu.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class StandInAd {
    public static final int NO_FILL = 204;
    public static final String NO_FILL_MSG = "no ad for an empty block id";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Activity activity;
    private final String blockId;
    private final AdListener listener;
    private boolean ready;

    protected StandInAd(Activity activity, String blockId, AdListener listener) {
        this.activity = activity;
        this.blockId = blockId;
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        later(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(blockId)) {
                    listener.onNoAd(NO_FILL, NO_FILL_MSG);
                } else {
                    ready = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    protected boolean ready() {
        return ready;
    }

    /** Answers onAdError and false while no ad is loaded. */
    protected boolean checkReady() {
        if (!ready) {
            listener.onAdError(-2, "no ad loaded");
        }
        return ready;
    }

    /** Lays the loaded ad over the whole activity; it is used up, and a tap closes it. */
    protected void showFullScreen(Activity over, String word, int color, Runnable onClosed) {
        if (checkReady()) {
            ready = false;
            fullScreen(over, word, color, onClosed);
            listener.onAdShow();
        }
    }

    public static void later(Runnable answer) {
        MAIN.postDelayed(answer, 100);
    }

    public static TextView placeholder(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        return view;
    }

    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** A tap takes the view off the screen, then runs onClosed. */
    public static void closeOnTap(View view, final Runnable onClosed) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) v.getParent()).removeView(v);
                onClosed.run();
            }
        });
    }

    public static void fullScreen(Activity over, String word, int color, Runnable onClosed) {
        View view = placeholder(over, word, color);
        closeOnTap(view, onClosed);
        over.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
