/*
 * Robolectric tests of DFPlatformAPI as a Java caller sees it, all run on the one shared instance.
 * A dynamic proxy records the results that reach listeners. The calls that reached the channel are
 * read back from the logs through Host.channel(). Both are asserted right after each call, so the
 * tests rely on answers arriving synchronously.
 */
package com.galletra.sdk.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galletra.sdk.channel.ad.AdDisplayOptions;
import com.galletra.sdk.channel.entity.GamePlayerInfo;
import com.galletra.sdk.channel.entity.OrderInfo;
import com.game.sdk.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DFPlatformAPI's calls for a Java caller, through the channel that ChannelSDKManager creates.
 */
@RunWith(RobolectricTestRunner.class)
public class DFPlatformAPITest {
    private final DFPlatformAPI api = DFPlatformAPI.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** A listener that records each result as "method argument". */
    private static DFPlatformAPI.ISDKResultListener recorder(List<String> results) {
        // A Proxy implements every SDKCallback method at once, and each of those methods takes the
        // success flag first, so args[0] records it, for example "onLoginResult true".
        return (DFPlatformAPI.ISDKResultListener) Proxy.newProxyInstance(DFPlatformAPITest.class.getClassLoader(),
                new Class<?>[] {DFPlatformAPI.ISDKResultListener.class}, (proxy, method, args) -> {
                    results.add(method.getName() + " " + args[0]);
                    return null;
                });
    }

    @Test
    public void setConfigurationSkipsNullAndNeedsAContext() {
        // A null configuration must be ignored without reaching the channel, while one without a
        // Context must throw; a valid one reaches setSDKConfig, which logs the package name.
        api.setConfiguration(null);
        assertTrue(Host.channel().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> api.setConfiguration(new DFPlatformConfiguration(null)));
        api.setConfiguration(new DFPlatformConfiguration(activity));
        assertEquals(Arrays.asList("setSDKConfig " + activity.getPackageName()), Host.channel());
    }

    @Test
    public void getLoginUrlPassesALocalAddress() {
        String[] url = new String[1];
        api.getLoginUrl(value -> url[0] = value);
        // The assertion message prints the received value if it lacks the local prefix.
        assertTrue(url[0], url[0].startsWith("http://localhost"));
    }

    @Test
    public void showAdReturnsTheChannelsHandler() {
        assertNotNull(api.showAd(activity, 1, new AdDisplayOptions(), null));
    }

    @Test
    public void showToastShowsTheText() {
        api.showToast(activity, "text");
        assertEquals("text", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondCallbackGetsTheResultsToo() {
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        api.init(activity, recorder(first));
        // Init registers the first listener, and the init result lands in first.get(0), so the
        // login result is first.get(1); the second listener, added after init, sees only the
        // login.
        api.addCallbackListener(recorder(second));
        api.login();
        assertEquals("onLoginResult true", first.get(1));
        assertEquals(Arrays.asList("onLoginResult true"), second);
    }

    @Test
    public void jsonBecomesOrderAndPlayerObjects() {
        // Empty or null JSON must give null, not an object with default fields.
        assertNull(api.getPayObjByJson(""));
        assertNull(api.getPayObjByJson(null));
        assertNull(api.getGamePlayerObjByJson(""));
        // Fields present in the JSON, text and numbers alike, must land on the matching fields of
        // the object.
        OrderInfo order = api.getPayObjByJson("{\"orderId\":\"o1\",\"amount\":600,\"roleLevel\":3,\"extension\":\"x\"}");
        assertEquals("o1 600 3 x", order.orderId + " " + order.amount + " " + order.roleLevel + " " + order.extension);
        GamePlayerInfo player = api.getGamePlayerObjByJson("{\"roleName\":\"A\",\"roleLevel\":2,\"roleCreateTime\":99}");
        assertEquals("A 2 99", player.roleName + " " + player.roleLevel + " " + player.roleCreateTime);
    }

    @Test
    public void initNeedsAnActivityAndAppliesTheDebugFlag() {
        List<String> results = new ArrayList<>();
        // A null activity must be rejected with this exact message before any call reaches the
        // channel.
        assertEquals("the init parameter is invalid",
                assertThrows(IllegalArgumentException.class, () -> api.init(null, recorder(results))).getMessage());
        assertTrue(Host.channel().isEmpty());
        api.setDebug(true);
        api.init(activity, recorder(results));
        // A setDebug made before init must be the first call the channel records, and init must
        // report success exactly once.
        assertEquals("setDebug true", Host.channel().get(0));
        assertEquals(Arrays.asList("onInitResult true"), results);
    }
}
