/*
 * Holds the one channel implementation that BaseGameAPI forwards to.
 */
package com.galletra.sdk.channel;

import com.galletra.sdk.channel.formwork.IAPI;
import com.galletra.sdk.channel.impl.ChannelSDK;

public class ChannelSDKManager {
    private static final IAPI CHANNEL = new ChannelSDK();

    public static IAPI get() {
        return CHANNEL;
    }
}
