/*
 * Drives the game activity's Java-to-Lua bridges under Robolectric and checks the JSON each bridge
 * hands to a Lua callback through the log lines that printed() inspects. Each test starts from a
 * freshly set-up AppActivity with the main looper drained. It then calls a static bridge (push
 * keys, HTTP DNS, speech, photo, APK download) with a numeric callback id. It waits for the
 * matching "[lua] function <id> <- ..." or "[lua] release <id>" line. Robolectric shadows let the
 * tests fire recognizer callbacks, media info and activity results by hand.
 */
package com.meldelia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import com.ldsgj.jq.SdkTestBase;
import com.meldelia.dqdg.xgpush.XgPushUtil;
import com.meldelia.httpDns.HttpDnsImp;
import com.meldelia.photo.PhotoManager;
import com.meldelia.sdk.YouAiSDKHelper;
import com.meldelia.speechRecognizer.ISpeechRecognizer;
import com.meldelia.utils.ApkUpdate;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class GameBridgesTest extends SdkTestBase {
    /**
     * Kept so a test can walk the activity through pause, stop and destroy after the bridge calls,
     * and check what the activity released.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so the activity's own objects, such as its speech
        // recognizer, exist before any test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        game = controller.get();
        // Idling the main looper runs whatever the activity posted during start-up before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistersWithManifestKeysAndReachesLua() {
        assertEquals("2100123456", XgPushUtil.getAccessId());
        assertEquals("MADEUPSECRETKEY01", XgPushUtil.getSecretKey());
        // The token must be exactly 32 lowercase hex characters.
        assertTrue(XgPushUtil.getPushToken().matches("[0-9a-f]{32}"));
        // Callback 7 must receive a JSON object whose xingeToken equals the token read above.
        YouAiSDKHelper.getXingeMessage(7);
        assertTrue(printed("[lua] function 7 <- "));
        assertTrue(printed("\"xingeToken\":\"" + XgPushUtil.getPushToken() + "\""));
    }

    @Test
    public void httpDnsResolvesAndRewritesUrls() {
        // After initialize, a bare host resolves to its IP.
        HttpDnsImp.initialize("139450");
        assertEquals("127.0.0.1", HttpDnsImp.getIpByHostAsync("localhost"));
        assertEquals("http://127.0.0.1:8080/list?h=localhost", HttpDnsImp.getTargetUrlAsync("http://localhost:8080/list?h=localhost"));
        // A URL with no scheme yields an empty string rather than a rewritten one.
        assertEquals("", HttpDnsImp.getTargetUrlAsync("localhost/list"));
    }

    @Test
    public void speechEventsReachLua() {
        String amr = new File(game.getCacheDir(), "v.amr").getPath();
        // The recognizer is fetched before listening starts, because the activity created it
        // during setup.
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // Lua calls from the GL thread; the recognizer is the one the activity made
        game.runOnGLThread(() -> ISpeechRecognizer.startListening(amr, new File(game.getCacheDir(), "v.pcm").getPath(), 5));
        // startListening runs on the GL thread, so the test polls until the recognizer has an
        // intent; that intent must carry 8000 under the "sample" extra.
        waitFor(() -> recognizer.getLastRecognizerIntent() != null);
        assertEquals(8000, recognizer.getLastRecognizerIntent().getIntExtra("sample", 0));
        // The callbacks are fired in the order a real session produces them, and each must reach
        // Lua function 5 as its own JSON event.
        recognizer.triggerOnReadyForSpeech(new Bundle());
        recognizer.triggerOnRmsChanged(3.5f);
        Bundle words = new Bundle();
        words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好")));
        recognizer.triggerOnPartialResults(words);
        recognizer.triggerOnEndOfSpeech();
        recognizer.triggerOnResults(words);
        // The release line marks the end of the session, so the event lines can be checked
        // directly afterwards.
        waitPrinted("[lua] release 5");
        assertTrue(printed("[lua] function 5 <- {\"event\":\"readyForSpeech\"}"));
        // The rms value arrives as the string "3.5", and partial results arrive as the list's text
        // form "[你好]".
        assertTrue(printed("[lua] function 5 <- {\"event\":\"rmsChanged\",\"rmsdB\":\"3.5\"}"));
        assertTrue(printed("[lua] function 5 <- {\"event\":\"partialResult\",\"resultString\":\"[你好]\"}"));
        assertTrue(printed("{\"event\":\"endOfSpeect\"}"));
        // no PCM was recorded, so no AMR file: the final result carries the words only
        assertTrue(printed("[lua] function 5 <- {\"event\":\"finish\",\"resultString\":\"[你好]\"}"));
        // A second session with callback 6 is started straight from the test thread, with the AMR
        // path also used as the PCM path.
        ISpeechRecognizer.startListening(amr, amr, 6);
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // ERROR_NO_MATCH is sent to Lua as its numeric code 7, written as a string.
        waitPrinted("[lua] function 6 <- {\"event\":\"error\",\"error\":\"7\",\"sdkName\":\"BaiduSdk\"}");
        game.runOnGLThread(ISpeechRecognizer::stopListening);
        game.runOnGLThread(ISpeechRecognizer::cancelListening);
        AtomicBoolean called = new AtomicBoolean();
        // The marker task is posted after stop and cancel, so waiting for it lets them run before
        // the activity is torn down.
        game.runOnGLThread(() -> called.set(true));
        waitFor(called::get);
        controller.pause().stop().destroy();
        // Destroying the activity must also destroy the recognizer it made.
        assertTrue(recognizer.isDestroyed());
    }

    @Test
    public void recordedAmrReportsItsLengthAndFreesThePlayer() throws Exception {
        File amr = new File(game.getCacheDir(), "w.amr");
        new FileOutputStream(amr).close();
        // An empty file is enough, because the shadow media player is told this path lasts 3000
        // ms; the bridge reports that as speechTime 3, in whole seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(amr.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the code creates, so the one used to measure the length can be
        // checked afterwards.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        ISpeechRecognizer.startListening(amr.getPath(), amr.getPath() + ".pcm", 8);
        Bundle words = new Bundle();
        words.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("好")));
        // Results arrive with no earlier events; the bridge still finishes and releases callback
        // 8.
        recognizer.triggerOnResults(words);
        waitPrinted("[lua] release 8");
        assertTrue(printed("\"speechTime\":3"));
        // END state means release() was called on the measuring player after its duration was
        // read.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void cameraPictureIsCroppedAndSavedForLua() throws Exception {
        // The playerId in the JSON names the saved image file.
        PhotoManager.openCamera("{\"playerId\":\"p42\"}", 9);
        Intent camera = shadowOf(game).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries the output URI; the test writes an 8x8 PNG there itself, in
        // place of the camera.
        Uri image = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(image.getPath()));
        // A successful capture must start a crop activity, and a successful crop must leave the
        // image at playerHead/<playerId>.png under the external cache dir.
        shadowOf(game).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(game).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(game).receiveResult(crop, Activity.RESULT_OK, null);
        String saved = new File(game.getExternalCacheDir(), "playerHead/p42.png").getPath();
        assertTrue(new File(saved).exists());
        // Lua receives the path JSON-escaped, with every "/" written as "\/".
        assertTrue(printed("[lua] function 9 <- {\"photoPath\":\"" + saved.replace("/", "\\/") + "\"}"));
    }

    @Test
    public void cancelledCameraOrAlbumPickDoesNothing() {
        PhotoManager.openCamera("{\"playerId\":\"p43\"}", 10);
        // A cancelled capture must start no crop activity.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(game).getNextStartedActivity());
        PhotoManager.openPhotoAlbum("{\"playerId\":\"p43\"}", 10);
        Intent pick = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled album pick likewise starts nothing, and callback 10 is never called for
        // either.
        shadowOf(game).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(printed("[lua] function 10"));
    }

    @Test
    public void apkDownloadReportsProgressThenInstalls() throws Exception {
        // The APK is written to external storage, so the storage is marked mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApkUpdate.downloadApk("{\"url\":\"" + server.base() + "/apk/game.apk\",\"apkName\":\"game.apk\"}", 11);
        waitPrinted("[lua] release 11");
        // The final progress report carries the file size and 100, and exactly one report may
        // carry 50.
        assertTrue(printed("[lua] function 11 <- {\"fileSize\":\"65536\",\"progress\":\"100\"}"));
        assertEquals(1, countPrinted("\"progress\":\"50\""));
        // The install intent is started after the download finishes on another thread, so the test
        // polls for it.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent install = shadowOf(game).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file lands in a youai folder under the external storage root, named by apkName, with
        // all 65536 bytes.
        assertEquals(65536, new File(Environment.getExternalStorageDirectory(), "youai/game.apk").length());

        ApkUpdate.downloadApk("{\"url\":\"http://127.0.0.1:1/none.apk\"}", 12);
        // A port with no listener must make the bridge report connect false to callback 12.
        waitPrinted("[lua] function 12 <- {\"connect\":\"false\"}");

        File viaHttpClient = new File(game.getCacheDir(), "b.apk");
        // The HttpClient path writes to the given file, returns true on success and reports
        // downFileSize.
        assertTrue(ApkUpdate.downloadApkByHttpClient(server.base() + "/apk/b.apk", viaHttpClient, 13));
        assertEquals(65536, viaHttpClient.length());
        waitPrinted("\"downFileSize\":\"65536\"");
    }
}
