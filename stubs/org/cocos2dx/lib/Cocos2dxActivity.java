/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity with
 * no GL surface, so a task for the GL thread runs on the main thread instead.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
