/*
 * Checks the YouAiSDKHelper bridge between the game and its pool SDK channel, using the server
 * from the test base, channel log lines ("[jqgame] ...") and Lua callback lines. Before each test
 * the helper's static isInit flag is reset by reflection and a fresh AppActivity is built, so no
 * initialisation carries over between tests. Most tests call init() first, because the helper
 * passes login, role data and payment to the channel only after initSDK has reported true. The
 * last test clears the config's channelId to check the path where the helper answers Lua itself.
 */
package com.meldelia.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.ldsgj.jq.SdkTestBase;
import com.meldelia.AppActivity;
import com.meldelia.dqdg.xgpush.XgPushUtil;
import com.sybevio.app.sdk.framework.PoolSdkConfig;
import com.sybevio.app.sdk.framework.PoolSdkHelper;
import java.lang.reflect.Field;
import java.util.Properties;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.server.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class PoolSdkTest extends SdkTestBase {
    /**
     * The open id the test server is expected to issue: "jq" plus the first 8 characters of
     * SdkServer.hash over the package name joined to a fixed string, so a hash starting "0123abcd"
     * gives "jq0123abcd".
     */
    private static final String OPEN_ID = "jq" + SdkServer.hash("com.ldsgj.jq" + "a1b2c3d4e5f60718").substring(0, 8);
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void startGame() throws Exception {
        // isInit is static, since the field is set with a null target; without this reset, an
        // earlier test's init would make getIsInitSDK report true too soon.
        Field isInit = YouAiSDKHelper.class.getDeclaredField("isInit");
        isInit.setAccessible(true);
        isInit.set(null, false);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every channel-path test goes through here, so a failed initialisation fails the test at
     * once.
     */
    private void init() {
        YouAiSDKHelper.initSDK();
        assertEquals("true", YouAiSDKHelper.getIsInitSDK());
    }

    @Test
    public void initReplaysEarlyStartAndForwardsLifecycle() {
        // Before initSDK the status is "false" and the activity's onStart has not reached the
        // channel.
        assertEquals("false", YouAiSDKHelper.getIsInitSDK());
        assertFalse(printed("[jqgame] onStart"));
        init();
        assertTrue(printed("初试化信息 code:11"));
        assertTrue(PoolSdkHelper.hasInit);
        // Initialising replays the activity's earlier onStart to the channel exactly once.
        assertEquals(1, countPrinted("[jqgame] onStart"));
        // After init, every lifecycle step of the activity is forwarded to the channel.
        controller.pause().stop().restart().resume();
        assertTrue(printed("[jqgame] onPause"));
        assertTrue(printed("[jqgame] onStop"));
        assertTrue(printed("[jqgame] onRestart"));
        assertTrue(printed("[jqgame] onResume"));
        // Any activity result is forwarded, even for an unrelated request code.
        game.startActivityForResult(new Intent("x"), 5);
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertTrue(printed("[jqgame] onActivityResult"));
    }

    @Test
    public void loginIsCheckedByGameServer() {
        init();
        YouAiSDKHelper.sdkLogin(21);
        // Login runs on the main thread, so the looper is idled; the result reaches Lua only after
        // the game server has checked it.
        shadowOf(Looper.getMainLooper()).idle();
        waitPrinted("[lua] function 21 <- ");
        assertTrue(printed("\"openId\":\"" + OPEN_ID + "\""));
        assertTrue(printed("\"userType\":\"1\""));
        assertTrue(printed("\"xingeToken\":\"" + XgPushUtil.getPushToken() + "\""));
        assertTrue(printed("\"accessId\":\"2100123456\""));
        // Marking the open id banned on the test server fails the check, so Lua gets the failure
        // message with userType 0.
        server.settings.put("banned." + OPEN_ID, "1");
        YouAiSDKHelper.sdkLogin(22);
        shadowOf(Looper.getMainLooper()).idle();
        waitPrinted("[lua] function 22 <- {\"msg\":\"登录校验失败\",\"userType\":\"0\"}");
    }

    @Test
    public void roleThenPayAnswersUnpaidAndRefusedOrderFails() {
        init();
        YouAiSDKHelper.sdkLogin(21);
        shadowOf(Looper.getMainLooper()).idle();
        waitPrinted("[lua] function 21 <- ");
        // Role data with calltype 2 is committed to the channel, with the open id from login used
        // as uid.
        YouAiSDKHelper.submitRoleData("{\"calltype\":\"2\",\"roleid\":\"r1\",\"serverid\":\"s1\",\"servername\":\"一服\",\"rolename\":\"侠客\",\"rolelevel\":\"5\",\"rolectime\":\"1700000000\"}");
        assertTrue(printed("[jqgame] commitRoleInfo uid=" + OPEN_ID + " gameServerId=s1 roleId=r1 roleLev=5 roleName=侠客"));
        assertTrue(printed("上传成功"));
        // Calltype 9 is not passed on to the channel.
        YouAiSDKHelper.submitRoleData("{\"calltype\":\"9\",\"roleid\":\"r2\",\"rolectime\":\"1\"}");
        assertFalse(printed("roleId=r2"));
        // The order goes to the channel with a cpBillNo starting "PO" and partyName 无, since the
        // JSON gives no party; the test channel leaves it unpaid, so payment fails.
        YouAiSDKHelper.sdkPay("{\"amount\":\"6\",\"roleid\":\"r1\",\"rolename\":\"侠客\",\"serverid\":\"s1\",\"goodsId\":\"g1\",\"goodsName\":\"钻石\",\"ratio\":\"10\"}");
        waitPrinted("pay failed");
        assertTrue(printed("[jqgame] pay orderAmount=6 subject=钻石 roleName=侠客 cpBillNo=PO"));
        assertTrue(printed("partyName=无"));
        assertTrue(printed("arg1====unpaid"));
        // A zero amount fails with the amount-error message.
        YouAiSDKHelper.sdkPay("{\"amount\":\"0\",\"roleid\":\"r1\",\"goodsName\":\"钻石\"}");
        waitPrinted("arg1====金额错误");
    }

    @Test
    public void switchLogoutExitAndChannelCalls() {
        init();
        // switchAccount answers through the logout callback registered as 31, with an empty JSON
        // object.
        YouAiSDKHelper.setLogoutCallback(31);
        YouAiSDKHelper.switchAccount(32);
        shadowOf(Looper.getMainLooper()).idle();
        waitPrinted("[lua] function 31 <- {}");
        assertTrue(printed("[jqgame] switch account"));
        // PoolCallFunc picks the channel call from callName.
        YouAiSDKHelper.PoolCallFunc("{\"callName\":\"logout\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(printed("[jqgame] logout"));
        // Both exit calls answer their own callbacks with an empty JSON object.
        YouAiSDKHelper.exitGame(41);
        waitPrinted("[lua] function 41 <- {}");
        YouAiSDKHelper.showExitDialog(42);
        waitPrinted("[lua] function 42 <- {}");
        assertEquals("true", YouAiSDKHelper.isHasExitDialog());
        assertFalse(YouAiSDKHelper.hasChannelCenter());
        YouAiSDKHelper.openChannelCenter();
        YouAiSDKHelper.openForum();
        // 1088 is the channel id expected from this build's config.
        assertEquals("1088", YouAiSDKHelper.getGameChannelId());
        YouAiSDKHelper.openBrowser("{\"openUrl\":\"http://127.0.0.1/forum\"}");
        // openBrowser starts an activity whose data is the openUrl value.
        assertEquals("http://127.0.0.1/forum", shadowOf(game).getNextStartedActivity().getDataString());
        // The video dialog texts and loop flag are passed through and logged with a "[video]"
        // prefix.
        YouAiSDKHelper.setStr("提示", "好", "不");
        YouAiSDKHelper.setIsLoop("true");
        YouAiSDKHelper.setIsShowDialog("false");
        assertTrue(printed("[video] title 提示"));
        assertTrue(printed("[video] ok 好"));
        assertTrue(printed("[video] loop true"));
    }

    @Test
    public void nonChannelBuildAnswersAtOnce() throws Exception {
        Field config = PoolSdkConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        ((Properties) config.get(null)).setProperty("channelId", "");
        // Here init status and exit-dialog queries answer at once, without initSDK.
        assertEquals("true", YouAiSDKHelper.getIsInitSDK());
        assertEquals("false", YouAiSDKHelper.isHasExitDialog());
        assertFalse(YouAiSDKHelper.hasChannelCenter());
        YouAiSDKHelper.initSDK();
        // initSDK and login never reach the channel, and switchAccount answers callback 62
        // directly.
        YouAiSDKHelper.sdkLogin(61);
        YouAiSDKHelper.switchAccount(62);
        waitPrinted("[lua] function 62 <- {}");
        assertFalse(printed("[jqgame] init"));
        assertFalse(printed("[jqgame] login"));
    }
}
