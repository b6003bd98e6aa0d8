/*
 * Robolectric tests that play the Lua game. Each test launches the manifest's launcher activity
 * through Host and calls GameHelper's static entry points as Lua's bridge would. It then checks
 * the Lua global function calls read through Host.lua() and the channel calls read through
 * Host.channel(). GameHelper posts its actions with runOnUiThread, which runs them at once here
 * because the test runs on the main thread, so results can be asserted on the next line. Each Lua
 * line is a function name, a space, then JSON with code and msg.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.game.core.GameHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The Lua game's calls, made through GameHelper's entry points on the launched activity.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Success reply for sdkInit: code 1 with an empty msg.
     */
    private static final String INIT_OK = "sdkBackInit {\"code\":1,\"msg\":\"\"}";
    /**
     * Reply that every incomplete order must get: code 0 with the rejection message.
     */
    private static final String BAD_ORDER = "xutengSdkPayResult {\"code\":0,\"msg\":\"订单信息不完整，请重新下单\"}";
    /**
     * A complete order; its amount is the string "600", which one check swaps for the number 0 to
     * build an invalid order.
     */
    private static final String ORDER = "{\"orderId\":\"o1\",\"productId\":\"p\",\"productName\":\"n\",\"amount\":\"600\","
            + "\"serverId\":\"1\",\"serverName\":\"s\",\"roleId\":\"r\",\"roleName\":\"A\",\"roleLevel\":3,\"extension\":\"x\"}";

    private static String lastLua() {
        List<String> lua = Host.lua();
        return lua.get(lua.size() - 1);
    }

    /**
     * Logs in and unwraps the account data; the reply's msg is itself JSON text, so the reply is
     * parsed first and then msg.
     */
    private static JSONObject loginData() throws Exception {
        GameHelper.login();
        assertTrue(lastLua().startsWith("sdkBackLogin {\"code\":1,"));
        return new JSONObject(new JSONObject(lastLua().substring("sdkBackLogin ".length())).getString("msg"));
    }

    /** The first word of each call that reached the channel. */
    private static List<String> channelCalls() {
        // Channel log lines begin with the method name, so "sdkPay o1 600 paid=false" becomes
        // "sdkPay".
        return Host.channel().stream().map(call -> call.split(" ")[0]).collect(Collectors.toList());
    }

    @Test
    public void startLaunchesTheImmersiveGameActivity() throws Exception {
        Activity activity = Host.launch().get();
        assertTrue(activity instanceof XutengGameActivity);
        // Masking with the same three flags checks that immersive sticky, fullscreen and hidden
        // navigation are all set, whatever other flags are.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        // The launched activity must have registered itself as GameHelper's target in onCreate.
        assertEquals(activity, GameHelper.mMainActivity);
    }

    @Test
    public void sdkInitAnswersOnceReadyAndReplaysTheLifecycle() throws Exception {
        Host.launch();
        GameHelper.sdkInit();
        GameHelper.sdkInit();
        // The activity resumed before init, yet across two inits the channel must see create,
        // start and resume once each, in that order, while Lua gets two successes.
        assertEquals(Arrays.asList(INIT_OK, INIT_OK), Host.lua());
        assertEquals(Arrays.asList("onActivityCreate", "onActivityStart", "onActivityResume"),
                channelCalls().stream().filter(call -> call.startsWith("onActivity")).collect(Collectors.toList()));
    }

    @Test
    public void loginStartsInitFirstThenSignsIn() throws Exception {
        Host.launch();
        // Login before init only starts init: the sole Lua reply is the init success, so the
        // second login inside loginData is what signs in.
        GameHelper.login();
        assertEquals(Arrays.asList(INIT_OK), Host.lua());
        JSONObject data = loginData();
        for (String key : new String[] {"uid", "uname", "ts", "sign", "token"}) {
            assertFalse(key, data.getString(key).isEmpty());
        }
    }

    @Test
    public void switchAccountLogsOutOnlyAfterInit() throws Exception {
        Host.launch();
        GameHelper.switchAccount();
        assertTrue(Host.lua().isEmpty());
        GameHelper.sdkInit();
        String uid = loginData().getString("uid");
        // After init and a login, switching answers success, and the next login must give a
        // different uid; isSwitchAccount then reports true.
        GameHelper.switchAccount();
        assertEquals("sdkBackSwitchAccount {\"code\":1,\"msg\":\"\"}", lastLua());
        assertNotEquals(uid, loginData().getString("uid"));
        assertTrue(GameHelper.isSwitchAccount());
    }

    @Test
    public void payChecksInitAndTheOrder() throws Exception {
        Host.launch();
        GameHelper.pay(ORDER);
        assertEquals("xutengSdkPayResult {\"code\":0,\"msg\":\"请先登录\"}", lastLua());
        GameHelper.sdkInit();
        // Three invalid orders must each get BAD_ORDER: one with fields missing, one with an empty
        // orderId and one with amount 0.
        for (String bad : new String[] {"{\"orderId\":\"o1\"}", ORDER.replace("\"o1\"", "\"\""), ORDER.replace("\"600\"", "0")}) {
            GameHelper.pay(bad);
            assertEquals(bad, BAD_ORDER, lastLua());
        }
        GameHelper.pay(ORDER);
        // A valid order reaches the channel with its id and amount; because the channel answers
        // unpaid, Lua gets code 0 with an empty msg, unlike the rejections.
        assertEquals("sdkPay o1 600 paid=false", Host.channel().get(Host.channel().size() - 1));
        assertEquals("xutengSdkPayResult {\"code\":0,\"msg\":\"\"}", lastLua());
        // Reflection sets the channel's static paid flag to get a paid answer with code 1; the
        // finally block clears it again because the static flag outlives this test.
        Field paid = Class.forName("com.galletra.sdk.channel.impl.ChannelSDK").getDeclaredField("paid");
        paid.setAccessible(true);
        paid.set(null, true);
        try {
            GameHelper.pay(ORDER);
            assertEquals("xutengSdkPayResult {\"code\":1,\"msg\":\"\"}", lastLua());
        } finally {
            paid.set(null, false);
        }
    }

    @Test
    public void submitExtraDataUploadsRoleEventsOneToFour() throws Exception {
        Host.launch();
        // This upload is sent before init and must not reach the channel.
        GameHelper.submitExtraData("{\"event\":2,\"roleName\":\"A\"}");
        GameHelper.sdkInit();
        GameHelper.submitExtraData("{\"event\":2,\"roleName\":\"A\"}");
        GameHelper.submitExtraData("{\"event\":5,\"roleName\":\"B\"}");
        // Only event 2 is uploaded and event 5 is dropped; roleLevel, absent from the JSON,
        // arrives as 1, and roleCreateTime arrives as 0.
        assertEquals(Arrays.asList("sdkUploadGamePlayerInfo 2 A 1 0"),
                Host.channel().stream().filter(call -> call.startsWith("sdkUpload")).collect(Collectors.toList()));
        GameHelper.submitExtraData("not json");
        assertEquals("角色信息同步未完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAsksBeforeInitAndExitsThroughTheChannelAfter() throws Exception {
        Activity activity = Host.launch().get();
        // Before init, the back key is consumed and opens a confirmation dialog; the label checked
        // sits on its negative button.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's queued work, after which the dialog must be
        // closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        GameHelper.sdkInit();
        // After init, sdkexit must reach the channel's exit and finish the activity.
        GameHelper.sdkexit();
        assertTrue(channelCalls().contains("sdkExit"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gettersAndVideoSkipAnswerLua() throws Exception {
        Activity activity = Host.launch().get();
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertEquals(String.valueOf(activity.getResources().getDimensionPixelSize(id)), GameHelper.getBarHeight());
        assertEquals("xuteng_android", GameHelper.getChannel());
        GameHelper.addVideoSkp();
        // The skip button request is observed through the Cocos2dxVideoHelper log tag, with
        // argument 0.
        assertEquals(Arrays.asList("addSkipButton 0"), Host.logs("Cocos2dxVideoHelper"));
    }

    @Test
    public void activityEventsReachTheChannelFromInitUntilDestroy() throws Exception {
        ActivityController<? extends Activity> controller = Host.launch();
        XutengGameActivity activity = (XutengGameActivity) controller.get();
        GameHelper.sdkInit();
        Intent intent = new Intent("next");
        // Each lifecycle step must be relayed to the channel, and the new intent must also replace
        // the activity's intent.
        controller.pause().stop().restart().newIntent(intent);
        assertEquals(intent, activity.getIntent());
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        activity.onRequestPermissionsResult(2, new String[] {"p"}, new int[] {0});
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        controller.pause().stop().destroy();
        // This touch comes after destroy and must not reach the channel, so exactly one
        // dispatchTouchEvent is logged.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        List<String> calls = channelCalls();
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("onActivityPause", "onActivityStop", "onActivityRestart",
                "onActivityNewIntent", "onActivityResult", "onActivityConfigurationChanged",
                "onActivityRequestPermissionsResult", "dispatchTouchEvent", "onActivityDestroy")));
        assertEquals(calls.indexOf("dispatchTouchEvent"), calls.lastIndexOf("dispatchTouchEvent"));
        // After destroy, pay is refused just as it is before init.
        GameHelper.pay(ORDER);
        assertEquals("xutengSdkPayResult {\"code\":0,\"msg\":\"请先登录\"}", lastLua());
    }
}
