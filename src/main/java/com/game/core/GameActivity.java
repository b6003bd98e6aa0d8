/*
 * The engine activity that the game's activities extend: it registers itself with GameHelper so
 * that Lua's calls reach it, and declares the SDK hooks, which do nothing until a subclass with an
 * SDK overrides them.
 */
package com.game.core;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameHelper.mMainActivity = this;
    }

    public String getBarHeight() {
        return "0";
    }

    public void sdkexit() {
    }

    public void sdkInit() {
    }

    public void login() {
    }

    public boolean isSwitchAccount() {
        return false;
    }

    public void switchAccount() {
    }

    public void submitExtraData(String data) {
    }

    public void pay(String data) {
    }

    public String getChannel() {
        return "";
    }

    public void addVideoSkp() {
    }
}
