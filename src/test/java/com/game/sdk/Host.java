package com.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Does the host's part: Android's launch of the manifest's launcher activity, and reading what the
 * Lua bridge and the channel stand-ins logged.
 */
public final class Host {

    public static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        String launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        intent.setClassName(context, launcher);
        return Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), intent).setup();
    }

    /** Each call of a Lua global function, as "function {"code":..,"msg":..}". */
    public static List<String> lua() {
        return logs("Cocos2dxLuaJavaBridge");
    }

    /** Each call that reached the channel. */
    public static List<String> channel() {
        return logs("ChannelSDK");
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
