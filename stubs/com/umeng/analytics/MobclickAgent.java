/*
 * Stand-in for Umeng analytics: an event is written to the log. The served SDK
 * (com.umeng.umsdk:common) can't run here: its classes fail the JVM's verifier, and its init
 * needs Android-only native code.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("MobclickAgent", "onEvent " + eventId + ": " + label);
    }
}
