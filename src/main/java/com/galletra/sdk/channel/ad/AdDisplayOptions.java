package com.galletra.sdk.channel.ad;

/**
 * 广告展示参数
 */
public class AdDisplayOptions {
}
