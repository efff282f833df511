/*
 * Stand-in for the Laya engine's JavaScript bridge, part of the engine that no registry serves:
 * the script it gets is written to the log.
 */
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static void RunJS(String script) {
        Log.i("ConchJNI", script);
    }
}
