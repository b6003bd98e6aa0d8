/*
 * Contract that a channel implementation fulfils for the platform layer. Actions such as init,
 * login, logout, exit, pay and role upload return nothing, and their outcome arrives later through
 * each IChannelSDK.SDKCallback given to addCallbackListener. getLoginUrl is different: it answers
 * through a MethodPasser. showAd also differs, because it returns its handler directly. The
 * onActivity methods and dispatchTouchEvent let the host activity relay its lifecycle events,
 * activity results, permission results and touches to the channel.
 */
package com.galletra.sdk.channel.formwork;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.galletra.sdk.channel.DFPlatformConfiguration;
import com.galletra.sdk.channel.ad.AdDisplayOptions;
import com.galletra.sdk.channel.ad.AdEventHandler;
import com.galletra.sdk.channel.ad.listener.AdListener;
import com.galletra.sdk.channel.entity.GamePlayerInfo;
import com.galletra.sdk.channel.entity.OrderInfo;
import com.galletra.sdk.channel.utils.MethodPasser;

/**
 * 渠道实现的全部接口，结果经由 SDKCallback 返回
 */
public interface IAPI {
    void setDebug(boolean debug);

    void createSDK(Activity activity);

    /**
     * Every registered callback, not only the latest, is expected to receive each result, as
     * DFPlatformAPITest checks with a second listener.
     */
    void addCallbackListener(IChannelSDK.SDKCallback sdkCallback);

    void sdkInit(Activity activity);

    void setSDKConfig(DFPlatformConfiguration config);

    void sdkLogin();

    void getLoginUrl(MethodPasser passer);

    void sdkLogout();

    void sdkExit();

    void sdkPay(OrderInfo order);

    void sdkUploadGamePlayerInfo(int eventType, GamePlayerInfo gamePlayerInfo);

    AdEventHandler showAd(Activity activity, int adType, AdDisplayOptions options, AdListener adPlacementListener);

    void onActivityCreate(Activity activity);

    void onActivityStart(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityStop(Activity activity);

    void onActivityDestroy(Activity activity);

    void onActivityRestart(Activity activity);

    void onActivityConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void dispatchTouchEvent(MotionEvent ev);
}
