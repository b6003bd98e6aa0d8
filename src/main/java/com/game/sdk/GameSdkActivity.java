/*
 * Base game activity that hides the system bars, lets content reach into display cutouts, reports
 * the status bar height as a string, and turns the back key into a quit confirmation. Subclasses
 * can override sdkexit to replace the dialog, and onKeyDown here always routes back presses
 * through it.
 */
package com.game.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.game.core.GameActivity;
import com.game.core.GameHelper;

import org.cocos2dx.lib.Cocos2dxVideoHelper;

public class GameSdkActivity extends GameActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Immersive sticky flags need API 19 or later and are applied before super.onCreate runs.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) { getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ); // 设置沉浸
            // Cutout modes exist from API 28 on; only the last assignment takes effect, so the
            // window ends in short-edges mode, where content may extend into the cutout on the
            // short sides.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;   //刘海屏默认
                lp.layoutInDisplayCutoutMode =WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;    //刘海屏区域不显示内容
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;   //短边可延伸到刘海区域
                getWindow().setAttributes(lp);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdkexit();
        }
        // Every key, back included, is reported as not handled.
        return false;
    }

    @Override
    public String getBarHeight() {
        Log.d("getBarHeight", "1");
        try {
            // Looks up the platform status_bar_height dimension by name; an id of 0 means it is
            // absent and falls through to "0", as does any exception, so callers always get an
            // integer string in pixels.
            int resourceId = GameHelper.mMainActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                int barHeight = GameHelper.mMainActivity.getResources().getDimensionPixelSize(resourceId);
                Log.e("zhangs3", "getBarHeight:" + Integer.toString(barHeight));
                return Integer.toString(barHeight);
            }
        } catch (Exception e) {
            /* do nothing */
        }
        return "0";
    }

    public  void  addVideoSkp(){
        Cocos2dxVideoHelper.addSkipButton(0);
    }

    @Override
    public void sdkexit(){
        try{
            // The negative button carries the confirm label and quits; the positive button carries
            // the cancel label and, with a null listener, only dismisses the dialog.
            new AlertDialog.Builder(this).setTitle("提示：").setMessage("是否退出").setNegativeButton("確定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            // finish alone would leave the process running; System.exit(0) ends it
                            // right after.
                            System.exit(0);
                        }
                    }
            ).setPositiveButton("取消", null).show();

        }catch(Exception e){
            // If the dialog cannot be built or shown, the failure is only logged and back does
            // nothing.
            Log.i("zhangs3: ",e.toString());
        }
        
    }
    
}
