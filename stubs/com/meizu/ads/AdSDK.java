/*
 * Stand-in for the Meizu ad SDK, which no registry serves: its init. It succeeds for any non-empty
 * app key and fails for an empty one.
 */
package com.meizu.ads;

import android.content.Context;
import android.text.TextUtils;

public class AdSDK {
    public interface InitCallback {
        void onSuccess();

        void onError(int code, String msg);
    }

    public static void init(Context context, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appKey)) {
            callback.onError(-1, "empty app key");
        } else {
            callback.onSuccess();
        }
    }
}
