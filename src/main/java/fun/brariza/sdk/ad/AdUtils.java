package fun.brariza.sdk.ad;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import fun.brariza.sdk.Config;
import fun.brariza.sdk.NativeAdManager;

public class AdUtils {
    private static final String TAG = "ZJSDK";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Debug output: while Config.LOG_DEBUG is on, logs the message and shows it as a short toast.
     * The message goes through String.format only when arguments are given.
     */
    public static void makeToast(String msg, Object... args) {
        if (!Config.LOG_DEBUG) {
            return;
        }
        final String text = args.length > 0 ? String.format(msg, args) : msg;
        Log.d(TAG, text);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(NativeAdManager.application, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs at once when called on the main thread, else posts it there.
     */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runAfterOnMain(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /**
     * The id of a resource in the app's own package, 0 if there is none.
     */
    public static int getResByName(String type, String name) {
        return NativeAdManager.application.getResources()
                .getIdentifier(name, type, NativeAdManager.application.getPackageName());
    }
}
