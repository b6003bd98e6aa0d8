/*
 * Plain payment order record with public, unchecked fields; amount is a whole number held in a
 * long.
 */
package com.galletra.sdk.channel.entity;

/**
 * 支付订单信息
 */
public class OrderInfo {
    public String orderId;
    public String productId;
    public String productName;
    public long amount;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String playerId;
    public String extension;
}
