package com.galletra.sdk.channel.ad;

/**
 * 渠道为一次广告请求返回的句柄
 */
public class AdEventHandler {
}
