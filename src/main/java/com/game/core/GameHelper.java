/*
 * The bridge between Lua and Java. Lua's Java bridge calls static methods only, so each hook of the
 * main activity has a static entry point here: actions run on the UI thread, getters answer at
 * once. Results go back to Lua as a call of a global function with {"code":..,"msg":..}.
 */
package com.game.core;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class GameHelper {
    public static GameActivity mMainActivity;

    public static void callLuaFunction(String function, int code, String message) {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("msg", message);
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, json.toString());
        } catch (JSONException e) {
            // put only fails on a null key, and the keys are fixed
        }
    }

    private static void onUiThread(Runnable action) {
        mMainActivity.runOnUiThread(action);
    }

    public static void sdkInit() {
        onUiThread(() -> mMainActivity.sdkInit());
    }

    public static void login() {
        onUiThread(() -> mMainActivity.login());
    }

    public static void switchAccount() {
        onUiThread(() -> mMainActivity.switchAccount());
    }

    public static boolean isSwitchAccount() {
        return mMainActivity.isSwitchAccount();
    }

    public static void submitExtraData(String data) {
        onUiThread(() -> mMainActivity.submitExtraData(data));
    }

    public static void pay(String data) {
        onUiThread(() -> mMainActivity.pay(data));
    }

    public static void sdkexit() {
        onUiThread(() -> mMainActivity.sdkexit());
    }

    public static void addVideoSkp() {
        onUiThread(() -> mMainActivity.addVideoSkp());
    }

    public static String getBarHeight() {
        return mMainActivity.getBarHeight();
    }

    public static String getChannel() {
        return mMainActivity.getChannel();
    }
}
