package com.galletra.sdk.channel.ad.listener;

/**
 * 广告事件监听
 */
public interface AdListener {
}
