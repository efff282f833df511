package fun.brariza.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Hands a script to the game engine's JavaScript bridge. A game ships either Cocos or Laya, so
 * each bridge is looked up by name, and the call does nothing where that engine is absent.
 */
public class NativeUtils {
    public static void invokeCocosJS(Activity activity, String script) {
        invoke("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge", "evalString", script);
    }

    public static void invokeLayaJS(Activity activity, String script) {
        invoke("layaair.game.browser.ConchJNI", "RunJS", script);
    }

    private static void invoke(String bridge, String method, String script) {
        try {
            Class.forName(bridge).getMethod(method, String.class).invoke(null, script);
        } catch (ClassNotFoundException e) {
            Log.d("ZJSDK", bridge + " is not in this app");
        } catch (ReflectiveOperationException e) {
            Log.e("ZJSDK", "script failed in " + bridge, e);
        }
    }
}
