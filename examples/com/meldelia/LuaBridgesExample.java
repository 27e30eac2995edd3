/*
 * Plays the Lua side of the game: builds AppActivity with external storage reported as mounted,
 * then calls each static Java bridge in the order a script would, printing a "lua calls" marker
 * before each. Integer arguments are the Lua function handles the bridges answer to. Before a step
 * that depends on an earlier answer, the run waits for the matching "[lua] function N" or release
 * line. The main looper is idled after calls that post UI work. Speech recognizer events are
 * injected through Robolectric's ShadowSpeechRecognizer.
 */
package com.meldelia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import com.ldsgj.jq.SdkTestBase;
import com.meldelia.httpDns.HttpDnsImp;
import com.meldelia.photo.PhotoManager;
import com.meldelia.sdk.YouAiSDKHelper;
import com.meldelia.speechRecognizer.ISpeechRecognizer;
import com.meldelia.utils.ApkUpdate;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Plays the Lua side: starts the game's activity and calls each Java bridge as the game's
 * scripts would. Every "[lua] function N <- ..." line is what Lua received.
 *   mvn -q test -Dtest=LuaBridgesExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgesExample extends SdkTestBase {

    private static void say(String call) {
        System.out.println("== lua calls " + call);
    }

    @Test
    public void run() {
        // Set before the activity is built, so that anything checking storage during setup already
        // sees it mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs whatever setup posted to the main thread before any bridge is called.
        shadowOf(Looper.getMainLooper()).idle();

        say("getXingeMessage");
        YouAiSDKHelper.getXingeMessage(1);
        say("HttpDnsImp");
        HttpDnsImp.initialize("100000");
        // The malformed URL is printed between quotes so that an empty result still shows up as
        // ''.
        System.out.println("== ip " + HttpDnsImp.getIpByHostAsync("localhost") + ", url " + HttpDnsImp.getTargetUrlAsync("http://localhost/api") + ", bad url '" + HttpDnsImp.getTargetUrlAsync("::bad") + "'");

        say("initSDK, sdkLogin");
        // Channel and user type are printed before initSDK, and the init flag right after it, so
        // the effect of init is visible.
        System.out.println("== channel " + YouAiSDKHelper.getGameChannelId() + " userType " + YouAiSDKHelper.getUserType());
        YouAiSDKHelper.initSDK();
        System.out.println("== isInit " + YouAiSDKHelper.getIsInitSDK());
        // Handle 2 is kept for logout; handle 3 gets the login answer, which needs the looper
        // idled before it can arrive.
        YouAiSDKHelper.setLogoutCallback(2);
        YouAiSDKHelper.sdkLogin(3);
        shadowOf(Looper.getMainLooper()).idle();
        waitPrinted("[lua] function 3 <- ");
        say("submitRoleData, sdkPay");
        YouAiSDKHelper.submitRoleData("{\"calltype\":\"1\",\"roleid\":\"r1\",\"serverid\":\"s1\",\"servername\":\"一服\",\"rolename\":\"侠客\",\"rolelevel\":\"5\",\"rolectime\":\"1700000000\"}");
        YouAiSDKHelper.sdkPay("{\"amount\":\"6\",\"roleid\":\"r1\",\"rolename\":\"侠客\",\"serverid\":\"s1\",\"servername\":\"一服\",\"goodsId\":\"g1\",\"goodsName\":\"钻石\",\"ratio\":\"10\"}");
        // sdkPay takes no handle, so the run waits for its printed failure line instead of a Lua
        // answer.
        waitPrinted("pay failed");
        say("switchAccount, showExitDialog");
        YouAiSDKHelper.switchAccount(4);
        shadowOf(Looper.getMainLooper()).idle();
        YouAiSDKHelper.showExitDialog(5);
        waitPrinted("[lua] function 5 <- ");

        say("speech");
        // startListening is run on the GL thread, with both output files in the cache directory
        // and handle 6 for its events.
        game.runOnGLThread(() -> ISpeechRecognizer.startListening(new File(game.getCacheDir(), "v.amr").getPath(), new File(game.getCacheDir(), "v.pcm").getPath(), 6));
        // Events can only be triggered once a recognizer exists and has been given its intent.
        waitFor(() -> shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // the recognizer's events, as the speech service would send them
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        // Readiness is reported first, then error code 7; handle 6 should then get an event whose
        // type is error.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(7);
        waitPrinted("[lua] function 6 <- {\"event\":\"error\"");

        say("openPhotoAlbum");
        PhotoManager.openPhotoAlbum("{\"playerId\":\"p1\"}", 7);
        // Prints whichever activity the album call asked the game activity to start.
        System.out.println("== started " + shadowOf(game).getNextStartedActivity());

        say("downloadApk");
        // Downloads from the test server's base URL; a successful download ends with handle 8
        // being released.
        ApkUpdate.downloadApk("{\"url\":\"" + server.base() + "/apk/game.apk\",\"apkName\":\"game.apk\"}", 8);
        waitPrinted("[lua] release 8");
        // This download has no apkName and a local address on port 1, and its outcome arrives as a
        // function call on handle 9 rather than a release.
        ApkUpdate.downloadApk("{\"url\":\"http://127.0.0.1:1/none.apk\"}", 9);
        waitPrinted("[lua] function 9 <- ");
    }
}
