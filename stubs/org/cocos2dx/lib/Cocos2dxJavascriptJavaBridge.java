/*
 * Stand-in for the Cocos2d-x engine's JavaScript bridge, part of the engine that no registry
 * serves: the script it gets is written to the log.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
