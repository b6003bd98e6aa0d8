/*
 * Holds the callback type for channel results: each method reports whether its action succeeded,
 * and only the login result also carries account data.
 */
package com.galletra.sdk.channel.formwork;

import com.galletra.sdk.channel.entity.LoginCallbackData;

public interface IChannelSDK {
    /**
     * 渠道 SDK 的结果回调
     */
    interface SDKCallback {
        void onInitResult(boolean success);

        void onLoginResult(boolean success, LoginCallbackData loginInfo);

        void onLogoutResult(boolean success);

        void onExitResult(boolean success);

        void onPayResult(boolean success);

        void onUploadPlayerInfoResult(boolean success);
    }
}
