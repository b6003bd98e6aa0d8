/*
 * Stand-in for the channel's SDK (sign-in, billing, ads), which is not rebuilt here. It answers at
 * once, to every registered callback: init, logout, exit and role upload succeed; login signs in a
 * guest account, kept until logout; pay answers unpaid, as there is no billing; showAd returns a
 * new handler; getLoginUrl passes an address on this machine. Every call is logged under the tag
 * "ChannelSDK", so a run shows what the channel was told.
 */
package com.galletra.sdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;

import com.galletra.sdk.channel.DFPlatformConfiguration;
import com.galletra.sdk.channel.ad.AdDisplayOptions;
import com.galletra.sdk.channel.ad.AdEventHandler;
import com.galletra.sdk.channel.ad.listener.AdListener;
import com.galletra.sdk.channel.entity.GamePlayerInfo;
import com.galletra.sdk.channel.entity.LoginCallbackData;
import com.galletra.sdk.channel.entity.OrderInfo;
import com.galletra.sdk.channel.formwork.IAPI;
import com.galletra.sdk.channel.formwork.IChannelSDK;
import com.galletra.sdk.channel.utils.MethodPasser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;

public class ChannelSDK implements IAPI {
    private static final String TAG = "ChannelSDK";
    /**
     * There is no billing, so a payment is unpaid; nothing outside the tests sets this.
     */
    private static boolean paid;
    private final List<IChannelSDK.SDKCallback> callbacks = new ArrayList<>();
    private boolean debug;
    private String uid;

    private static void log(String message) {
        Log.i(TAG, message);
    }

    private void answer(Consumer<IChannelSDK.SDKCallback> result) {
        for (IChannelSDK.SDKCallback callback : new ArrayList<>(callbacks)) result.accept(callback);
    }

    private static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        log("setDebug " + debug);
    }

    @Override
    public void createSDK(Activity activity) {
        // A new SDK for this activity: the callbacks of an earlier one are dropped.
        callbacks.clear();
        log("createSDK " + activity.getClass().getName());
    }

    @Override
    public void addCallbackListener(IChannelSDK.SDKCallback sdkCallback) {
        callbacks.add(sdkCallback);
    }

    @Override
    public void sdkInit(Activity activity) {
        log("sdkInit debug=" + debug);
        answer(callback -> callback.onInitResult(true));
    }

    @Override
    public void setSDKConfig(DFPlatformConfiguration config) {
        log("setSDKConfig " + config.getContext().getPackageName());
    }

    @Override
    public void sdkLogin() {
        if (uid == null) uid = String.valueOf(10000000 + new Random().nextInt(90000000));
        LoginCallbackData data = new LoginCallbackData();
        data.uid = uid;
        data.uname = "guest" + uid;
        data.ts = String.valueOf(System.currentTimeMillis() / 1000);
        data.sign = digest(data.uid + data.uname + data.ts);
        data.token = UUID.randomUUID().toString();
        log("sdkLogin " + uid);
        answer(callback -> callback.onLoginResult(true, data));
    }

    @Override
    public void getLoginUrl(MethodPasser passer) {
        log("getLoginUrl");
        passer.pass("http://localhost/login");
    }

    @Override
    public void sdkLogout() {
        log("sdkLogout " + uid);
        uid = null;
        answer(callback -> callback.onLogoutResult(true));
    }

    @Override
    public void sdkExit() {
        log("sdkExit");
        answer(callback -> callback.onExitResult(true));
    }

    @Override
    public void sdkPay(OrderInfo order) {
        log("sdkPay " + order.orderId + " " + order.amount + " paid=" + paid);
        answer(callback -> callback.onPayResult(paid));
    }

    @Override
    public void sdkUploadGamePlayerInfo(int eventType, GamePlayerInfo info) {
        log("sdkUploadGamePlayerInfo " + eventType + " " + info.roleName + " " + info.roleLevel + " " + info.roleCreateTime);
        answer(callback -> callback.onUploadPlayerInfoResult(true));
    }

    @Override
    public AdEventHandler showAd(Activity activity, int adType, AdDisplayOptions options, AdListener adPlacementListener) {
        log("showAd " + adType);
        return new AdEventHandler();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        log("onActivityCreate");
    }

    @Override
    public void onActivityStart(Activity activity) {
        log("onActivityStart");
    }

    @Override
    public void onActivityPause(Activity activity) {
        log("onActivityPause");
    }

    @Override
    public void onActivityResume(Activity activity) {
        log("onActivityResume");
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
        log("onActivityNewIntent " + intent.getAction());
    }

    @Override
    public void onActivityStop(Activity activity) {
        log("onActivityStop");
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        log("onActivityDestroy");
    }

    @Override
    public void onActivityRestart(Activity activity) {
        log("onActivityRestart");
    }

    @Override
    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onActivityConfigurationChanged " + newConfig.orientation);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log("onActivitySaveInstanceState");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onActivityRequestPermissionsResult " + requestCode);
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
        log("dispatchTouchEvent " + MotionEvent.actionToString(ev.getAction()));
    }
}
