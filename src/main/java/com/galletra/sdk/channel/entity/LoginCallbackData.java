/*
 * Account fields from a successful login, as plain, unchecked public strings.
 */
package com.galletra.sdk.channel.entity;

/**
 * 登录成功后渠道返回的账号信息
 */
public class LoginCallbackData {
    public String uid;
    public String uname;
    public String ts;
    public String sign;
    public String token;
}
