/*
 * Single-method callback through which a channel hands back one string value.
 */
package com.galletra.sdk.channel.utils;

/**
 * 渠道通过它把结果（如登录地址）交给调用方
 */
public interface MethodPasser {
    void pass(String value);
}
