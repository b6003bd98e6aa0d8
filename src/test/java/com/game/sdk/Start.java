package com.game.sdk;

import com.game.core.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches the game, and the Lua game plays its SDK calls through GameHelper;
 * each Lua callback that comes back is printed, one a line.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void play() throws Exception {
        Host.launch();
        GameHelper.sdkInit();
        GameHelper.login();
        GameHelper.submitExtraData("{\"event\":1,\"serverId\":\"1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":1}");
        GameHelper.pay("{\"orderId\":\"o1\",\"productId\":\"gem60\",\"productName\":\"60 gems\",\"amount\":600,"
                + "\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":1,\"extension\":\"x\"}");
        GameHelper.switchAccount();
        Host.lua().forEach(System.out::println);
    }
}
