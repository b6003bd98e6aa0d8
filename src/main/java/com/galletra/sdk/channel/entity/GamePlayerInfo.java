/*
 * Plain role record with public, unchecked fields, so any field may be null or zero.
 */
package com.galletra.sdk.channel.entity;

/**
 * 游戏角色信息
 */
public class GamePlayerInfo {
    public String playerId;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public long roleCreateTime;
}
