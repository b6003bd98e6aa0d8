/*
 * Stand-in for the Cocos2d-x engine's video helper, which is not rebuilt here: it logs the skip
 * button that it is asked for.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxVideoHelper {

    public static void addSkipButton(int index) {
        Log.i("Cocos2dxVideoHelper", "addSkipButton " + index);
    }
}
