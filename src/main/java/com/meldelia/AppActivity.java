/*
 * Hosts the Cocos2d-x game and connects it to the native helpers. onCreate hands this activity to
 * the SDK, push and photo bridges, then starts push and speech recognition. Each later lifecycle
 * callback calls super first and then forwards to YouAiSDKHelper. Activity results also go to
 * PhotoManager, and onDestroy releases the speech recognizer after the SDK helper.
 */
package com.meldelia;

import android.content.Intent;
import android.os.Bundle;

import com.meldelia.dqdg.xgpush.XgPushUtil;
import com.meldelia.photo.PhotoManager;
import com.meldelia.sdk.YouAiSDKHelper;
import com.meldelia.speechRecognizer.ISpeechRecognizer;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 游戏的Activity：把自己交给各个桥接类，并转发生命周期
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouAiSDKHelper.setActivity(this);
        // The activity is handed over before XgPushUtil.initSDK is called.
        XgPushUtil.setActivity(this);
        XgPushUtil.initSDK();
        PhotoManager.getInstance().setActivity(this);
        ISpeechRecognizer.initialize();
    }

    @Override
    protected void onStart() {
        super.onStart();
        YouAiSDKHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        YouAiSDKHelper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YouAiSDKHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YouAiSDKHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        YouAiSDKHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        // super runs before the helpers are shut down.
        super.onDestroy();
        YouAiSDKHelper.onDestroy();
        ISpeechRecognizer.destory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        YouAiSDKHelper.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YouAiSDKHelper.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both helpers, whatever its request code.
        PhotoManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YouAiSDKHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
