/*
 * The public face of the channel layer: one shared instance that the game initializes with its
 * activity and a result listener; every other call is BaseGameAPI's.
 */
package com.galletra.sdk.channel;

import android.app.Activity;

import com.galletra.sdk.channel.formwork.IChannelSDK;

public class DFPlatformAPI extends BaseGameAPI {
    private static final DFPlatformAPI INSTANCE = new DFPlatformAPI();

    public static DFPlatformAPI getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, ISDKResultListener listener) {
        initSDK(activity, listener);
    }

    /**
     * The game's listener for every SDK result.
     */
    public interface ISDKResultListener extends IChannelSDK.SDKCallback {
    }
}
