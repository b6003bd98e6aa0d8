/*
 * Thin delegate between the game and the channel layer: every public call goes to the IAPI that
 * ChannelSDKManager.get() returns when the instance is built, and the lifecycle hooks pass
 * straight through. initSDK must come first, because it binds the activity, applies the debug
 * flag, creates the SDK and registers the result callback; login, pay and the rest assume that has
 * happened. The JSON helpers turn order and player strings into entity objects for subclasses.
 */
package com.galletra.sdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.galletra.sdk.channel.ad.AdDisplayOptions;
import com.galletra.sdk.channel.ad.AdEventHandler;
import com.galletra.sdk.channel.ad.listener.AdListener;
import com.galletra.sdk.channel.entity.GamePlayerInfo;
import com.galletra.sdk.channel.entity.OrderInfo;
import com.galletra.sdk.channel.formwork.IAPI;
import com.galletra.sdk.channel.formwork.IChannelSDK;
import com.galletra.sdk.channel.utils.MethodPasser;
import com.galletra.sdk.channel.utils.Util;

class BaseGameAPI {
    protected Activity mainActivity;
    /**
     * Fetched once at construction, and every method shares this one implementation.
     */
    protected IAPI gameAPI = ChannelSDKManager.get();
    /**
     * Only stored here; it reaches the channel during initSDK, so setDebug must be called before
     * init to have any effect.
     */
    private boolean isDebug;

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    protected final void initSDK(Activity activity, IChannelSDK.SDKCallback sdkCallback) {
        // A null activity throws at once, before any state changes.
        if (activity == null) {
            throw new IllegalArgumentException("the init parameter is invalid");
        }
        mainActivity = activity;
        gameAPI.setDebug(isDebug);
        // The SDK is created, then the callback is attached, then init starts, so the callback is
        // already registered when init is started.
        gameAPI.createSDK(activity);
        gameAPI.addCallbackListener(sdkCallback);
        gameAPI.sdkInit(activity);
    }

    /**
     * 设置 SDK 的配置内容，为空时不做设置
     */
    public final void setConfiguration(DFPlatformConfiguration platformConfig){
        // A null configuration is skipped; a non-null one without a Context throws instead of
        // being passed on.
        if(platformConfig != null){
            if(platformConfig.getContext() == null){
                throw new IllegalArgumentException("the DFPlatformConfiguration's Context must not be null");
            }
            gameAPI.setSDKConfig(platformConfig);
        }
    }

    /**
     * 调用渠道 SDK 登录
     */
    public void login() {
        gameAPI.sdkLogin();
    }

    public void getLoginUrl(MethodPasser passer){
        gameAPI.getLoginUrl(passer);
    }

    /**
     * 退出账号时调用
     */
    public void logout() {
        gameAPI.sdkLogout();
    }

    public void exit() {
        gameAPI.sdkExit();
    }

    /**
     * 发起渠道支付
     */
    public void pay(OrderInfo order) {
        gameAPI.sdkPay(order);
    }


    /**
     * 上传游戏玩家信息
     */
    public void uploadGamePlayerInfo(int eventType, GamePlayerInfo gamePlayerInfo) {
        Log.i("uploadGamePlayerInfo","uploadGamePlayerInfo");
        gameAPI.sdkUploadGamePlayerInfo(eventType, gamePlayerInfo);
    }

    /**
     * 将 Json 字符串转化为 OrderInfo 对象，为空时返回 null
     */
    protected OrderInfo getPayObjByJson(String jsonStr) {
        // TextUtils.isEmpty treats null and "" alike, so both return null and callers must check
        // for null.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return Util.json2Obj(jsonStr, OrderInfo.class);
    }

    /**
     * 转化为角色信息Obj
     */
    protected GamePlayerInfo getGamePlayerObjByJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return Util.json2Obj(jsonStr, GamePlayerInfo.class);
    }

    public AdEventHandler showAd(Activity activity, int adType, AdDisplayOptions options, AdListener adPlacementListener) {
        // Returns whatever handler the channel produces for this ad request.
        return gameAPI.showAd(activity, adType, options, adPlacementListener);
    }


    /**
     * Lifecycle hooks are forwarded unchanged; the caller decides when each one runs.
     */
    public void onActivityCreate(Activity activity) {
        gameAPI.onActivityCreate(activity);
    }

    public void onActivityStart(Activity activity) {
        gameAPI.onActivityStart(activity);
    }

    public void onActivityPause(Activity activity) {
        gameAPI.onActivityPause(activity);
    }

    public void onActivityResume(Activity activity) {
        gameAPI.onActivityResume(activity);
    }

    public void onActivityNewIntent(Activity activity, Intent intent) {
        gameAPI.onActivityNewIntent(activity, intent);
    }

    public void onActivityStop(Activity activity) {
        gameAPI.onActivityStop(activity);
    }

    public void onActivityDestroy(Activity activity) {
        gameAPI.onActivityDestroy(activity);
    }

    public void onActivityRestart(Activity activity) {
        gameAPI.onActivityRestart(activity);
    }

    public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
        gameAPI.onActivityConfigurationChanged(activity, newConfig);
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        gameAPI.onActivitySaveInstanceState(activity, outState);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        gameAPI.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onActivityRequestPermissionsResult(Activity activity, int requestCode,
                                                   String[] permissions, int[] grantResults) {
        gameAPI.onActivityRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void addCallbackListener(IChannelSDK.SDKCallback sdkCallback){
        // Registers another callback the same way initSDK does.
        gameAPI.addCallbackListener(sdkCallback);
    }

    public void showToast(Activity activity, String message) {
        Util.showToast(activity, message);
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        // The forward has no return value, so the channel cannot consume the touch.
        gameAPI.dispatchTouchEvent(ev);
    }
}
