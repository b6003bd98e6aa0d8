/*
 * Connects the Lua game layer to the DFPlatformAPI singleton: Lua calls sdkInit, login, pay,
 * switchAccount and submitExtraData, and each SDK result is posted back to Lua on the GL thread as
 * a named function with a code of 1 or 0 and a message. Initialization is lazy, so the activity
 * lifecycle begins before the SDK exists. The created, started and resumed flags record where the
 * activity is, so those events can be replayed once init runs, and created gates every later
 * forward. ready gates all user actions and is cleared on destroy.
 */
package com.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.game.core.GameHelper;
import com.galletra.sdk.channel.DFPlatformAPI;
import com.galletra.sdk.channel.entity.GamePlayerInfo;
import com.galletra.sdk.channel.entity.LoginCallbackData;
import com.galletra.sdk.channel.entity.OrderInfo;

import org.json.JSONObject;

public class XutengGameActivity extends GameSdkActivity {
    /**
     * initializing blocks a second init call while one is pending; ready holds whether the last
     * init succeeded.
     */
    private boolean initializing;
    private boolean ready;
    /**
     * created means onActivityCreate has been forwarded; started and resumed follow the activity's
     * own lifecycle even before that, for the replay in sdkInit.
     */
    private boolean created;
    private boolean started;
    private boolean resumed;

    /**
     * Lua callbacks must run on the GL thread, so every result is queued there instead of being
     * called directly from the SDK listener.
     */
    private void lua(final String function, final int code, final String message) {
        runOnGLThread(() -> GameHelper.callLuaFunction(function, code, message));
    }

    @Override
    public void sdkInit() {
        // After a success, repeated calls replay the success callback at once, so Lua can call
        // this freely.
        if (ready) {
            lua("sdkBackInit", 1, "");
            return;
        }
        if (initializing) return;
        initializing = true;
        DFPlatformAPI.getInstance().setDebug(false);
        DFPlatformAPI.getInstance().init(this, new DFPlatformAPI.ISDKResultListener() {
            @Override
            public void onInitResult(boolean success) {
                initializing = false;
                ready = success;
                lua("sdkBackInit", success ? 1 : 0, success ? "" : "SDK 初始化失败，请重试");
            }

            @Override
            public void onLoginResult(boolean success, LoginCallbackData loginInfo) {
                // A failure and a missing payload both report code 0 with a retry message.
                if (!success || loginInfo == null) {
                    lua("sdkBackLogin", 0, "登录未完成，请重新登录");
                    return;
                }
                try {
                    JSONObject json = new JSONObject();
                    json.put("uid", loginInfo.uid);
                    json.put("uname", loginInfo.uname);
                    json.put("ts", loginInfo.ts);
                    json.put("sign", loginInfo.sign);
                    // token 为空时传空字符串
                    json.put("token", loginInfo.token == null ? "" : loginInfo.token);
                    lua("sdkBackLogin", 1, json.toString());
                } catch (Exception e) {
                    lua("sdkBackLogin", 0, "登录信息不完整，请重试");
                }
            }

            @Override
            public void onLogoutResult(boolean success) {
                // Only success reaches Lua; a failed logout shows a toast and Lua gets no
                // callback.
                if (success) {
                    lua("sdkBackSwitchAccount", 1, "");
                } else {
                    Toast.makeText(XutengGameActivity.this, "退出账号未完成，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onExitResult(boolean success) {
                // A successful SDK exit only finishes the activity; unlike the fallback dialog, it
                // does not end the process.
                if (success) finish();
            }

            @Override
            public void onPayResult(boolean success) {
                lua("xutengSdkPayResult", success ? 1 : 0, "");
            }

            @Override
            public void onUploadPlayerInfoResult(boolean success) {
            }
        });
        // The SDK's create hook waits for the first init. Start and resume are then replayed if
        // the activity is already in those states, so the SDK sees the same sequence it would have
        // seen from the beginning. created stays true until onDestroy, so later inits skip this
        // step.
        if (!created) {
            created = true;
            DFPlatformAPI.getInstance().onActivityCreate(this);
            if (started) DFPlatformAPI.getInstance().onActivityStart(this);
            if (resumed) DFPlatformAPI.getInstance().onActivityResume(this);
        }
    }

    @Override
    public void login() {
        // Before a successful init, login only starts init and is not retried, so Lua must call
        // login again after sdkBackInit reports 1.
        if (!ready) {
            sdkInit();
            return;
        }
        DFPlatformAPI.getInstance().login();
    }

    @Override
    public boolean isSwitchAccount() {
        return true;
    }

    @Override
    public void switchAccount() {
        // Does nothing before init; the result arrives through onLogoutResult.
        if (ready) DFPlatformAPI.getInstance().logout();
    }

    @Override
    public void sdkexit() {
        // Once ready, exit goes through the SDK, whose onExitResult finishes the activity;
        // otherwise the inherited confirmation dialog is used.
        if (ready) DFPlatformAPI.getInstance().exit();
        else super.sdkexit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sdkexit();
            // Returns true so back is consumed here.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void submitExtraData(String data) {
        // Ignored without any message before init.
        if (!ready) return;
        try {
            JSONObject json = new JSONObject(data);
            // A missing or non-numeric event throws and ends in the toast below.
            int event = json.getInt("event");
            // 只处理 1 到 4 的角色事件类型
            if (event < 1 || event > 4) return;
            // Optional fields default to empty strings, roleLevel to 1 and roleCreateTime to 0;
            // for example {"event":2,"roleName":"A"} uploads level 1 with creation time 0.
            GamePlayerInfo info = new GamePlayerInfo();
            info.playerId = json.optString("playerId");
            info.serverId = json.optString("serverId");
            info.serverName = json.optString("serverName");
            info.roleId = json.optString("roleId");
            info.roleName = json.optString("roleName");
            info.roleLevel = json.optInt("roleLevel", 1);
            info.roleCreateTime = json.optLong("roleCreateTime", 0);
            DFPlatformAPI.getInstance().uploadGamePlayerInfo(event, info);
        } catch (Exception e) {
            Toast.makeText(this, "角色信息同步未完成", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void pay(String data) {
        // Only init success is checked here, not whether a user is logged in.
        if (!ready) {
            lua("xutengSdkPayResult", 0, "请先登录");
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            OrderInfo info = new OrderInfo();
            // Every getX field is required and throws when absent; only playerId is optional.
            // getLong also accepts numeric strings such as "600".
            info.orderId = json.getString("orderId");
            info.productId = json.getString("productId");
            info.productName = json.getString("productName");
            info.amount = json.getLong("amount");
            info.serverId = json.getString("serverId");
            info.serverName = json.getString("serverName");
            info.roleId = json.getString("roleId");
            info.roleName = json.getString("roleName");
            info.roleLevel = json.getInt("roleLevel");
            info.playerId = json.optString("playerId");
            info.extension = json.getString("extension");
            // An empty orderId or extension, or an amount of 0 or less, goes to the same catch, so
            // Lua gets one failure message for every bad order.
            if (info.orderId.isEmpty() || info.extension.isEmpty() || info.amount <= 0) {
                throw new IllegalArgumentException("Incomplete server order");
            }
            DFPlatformAPI.getInstance().pay(info);
        } catch (Exception e) {
            lua("xutengSdkPayResult", 0, "订单信息不完整，请重新下单");
        }
    }

    @Override
    protected void onStart() {
        // Start and resume forward after super, while pause and stop forward before super, so the
        // SDK hears about each state inside the activity's own span.
        super.onStart();
        started = true;
        if (created) DFPlatformAPI.getInstance().onActivityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (created) DFPlatformAPI.getInstance().onActivityResume(this);
    }

    @Override
    protected void onPause() {
        if (created) DFPlatformAPI.getInstance().onActivityPause(this);
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (created) DFPlatformAPI.getInstance().onActivityStop(this);
        started = false;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (created) DFPlatformAPI.getInstance().onActivityRestart(this);
    }

    @Override
    protected void onDestroy() {
        if (created) DFPlatformAPI.getInstance().onActivityDestroy(this);
        // Clearing both stops all forwarding and user actions after destroy.
        created = false;
        ready = false;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the SDK is told.
        setIntent(intent);
        if (created) DFPlatformAPI.getInstance().onActivityNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (created) DFPlatformAPI.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (created) DFPlatformAPI.getInstance().onActivitySaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (created) DFPlatformAPI.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (created) DFPlatformAPI.getInstance().onActivityRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is shown to the SDK first and then dispatched normally; the SDK's handling
        // cannot stop it.
        if (created) DFPlatformAPI.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getChannel() {
        // Fixed channel identifier reported to the game layer.
        return "xuteng_android";
    }
}
