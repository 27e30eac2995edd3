/*
 * Bridges the Baidu recognition service to Lua. vStartListening records the output paths and a Lua
 * function handle, then starts the Android SpeechRecognizer on the UI thread. Each listener
 * callback turns its event into a JSON string and posts it to the GL thread for the Lua function.
 * mHasCallback gates every callback, and the handle is released after an error or final result, or
 * on cancel or destroy. On a final result the recorded PCM file is converted to AMR and deleted,
 * and the AMR path and its duration are added to the reply.
 */
package com.meldelia.speechRecognizer;

import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import com.baidu.speech.VoiceRecognitionService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class BaiduSpeechRecognizer extends ISpeechRecognizer implements
		RecognitionListener {
	/**
	 * Bound to Baidu's VoiceRecognitionService through its ComponentName, not the platform's
	 * default recognizer; every call on it except destroy is posted to the UI thread.
	 */
	private SpeechRecognizer mSpeechRecognizer;
	/**
	 * True only while mLuaCallback holds a handle that has not been released; callbacks that
	 * arrive after release, or before any start, return early.
	 */
	private boolean mHasCallback;
	private int mLuaCallback;
	/**
	 * Set by vStartListening and read in onResults; the PCM path is also passed to the service as
	 * the "outfile" extra.
	 */
	private String mAmrPath;
	private String mPcmTempPath;

	public BaiduSpeechRecognizer() {
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(context,
				new ComponentName(context, VoiceRecognitionService.class));
		mSpeechRecognizer.setRecognitionListener(this);
		mHasCallback = false;
	}

	/**
	 * Releases the handle at most once; because the flag is cleared, later calls from error,
	 * result, cancel or destroy return early.
	 */
	private void clearCallback() {
		if (!this.mHasCallback)
			return;
		Cocos2dxLuaJavaBridge.releaseLuaFunction(this.mLuaCallback);
		mHasCallback = false;
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
	}

	@Override
	public void onEndOfSpeech() {
		if (!mHasCallback)
			return;
		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "endOfSpeect");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String paramsStr = jsonObj.toString();
		// The handle is copied into a final local so the posted Runnable uses the value current
		// when the event fired.
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		// The Lua function is invoked on the GL thread, where the Cocos2d-x Lua engine runs, so
		// only the finished JSON string crosses threads.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
			}
		});
	}

	@Override
	public void onError(int errorCode) {
		if (!mHasCallback)
			return;
		// The code is sent as a string, so 7 becomes "7", alongside the event and sdkName keys.
		final String error = Integer.toString(errorCode);
		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "error");
			jsonObj.put("error", error);
			jsonObj.put("sdkName", "BaiduSdk");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String paramsStr = jsonObj.toString();
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
				// An error ends the session, so the handle is released on the GL thread right
				// after the Lua call.
				clearCallback();
			}
		});
	}

	@Override
	public void onEvent(int eventType, Bundle params) {
	}

	@Override
	public void onPartialResults(Bundle partialResults) {
		if (!mHasCallback)
			return;
		ArrayList<String> results = partialResults
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		// The candidate list is joined in Arrays.toString form, so two hypotheses arrive as one
		// string such as "[a, b]" rather than as a JSON array.
		final String resultString = Arrays.toString(results.toArray(new String[0]));
		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "partialResult");
			jsonObj.put("resultString", resultString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String paramsStr = jsonObj.toString();
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
			}
		});
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		if (!mHasCallback)
			return;
		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "readyForSpeech");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String paramsStr = jsonObj.toString();
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
			}
		});
	}

	@Override
	public void onResults(Bundle bundle) {
		if (!mHasCallback)
			return;
		ArrayList<String> results = bundle
				.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		String resultString = Arrays.toString(results.toArray(new String[results.size()]));

		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "finish");
			jsonObj.put("resultString", resultString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Conversion runs on the listener thread before the reply is built, and the PCM file is
		// deleted afterwards whether or not an AMR file was produced.
		AmrEncoder.pcm2Amr(this.mPcmTempPath, this.mAmrPath);
		File pcmFile = new File(this.mPcmTempPath);
		if (pcmFile.exists()) {
			pcmFile.delete();
		}

		if (new File(this.mAmrPath).exists()) {
			MediaPlayer mplayer = null;
			try {

				// filePath is put before the player is touched, so if MediaPlayer throws, the
				// reply still carries filePath but no speechTime.
				jsonObj.put("filePath", this.mAmrPath);
				mplayer = new MediaPlayer();
				mplayer.reset();
				mplayer.setDataSource(this.mAmrPath);
				mplayer.prepare();
				// getDuration is in milliseconds and integer division truncates, so 3700 ms gives
				// 3.
				int time = mplayer.getDuration() / 1000;
				jsonObj.put("speechTime", time);
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The player is released on every path once it has been created.
				if (mplayer != null)
					mplayer.release();
			}
		}

		final String paramsStr = jsonObj.toString();
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
				clearCallback();
			}
		});
	}

	@Override
	public void onRmsChanged(float rmsdB) {
		if (!mHasCallback)
			return;

		// rmsdB is sent as a string, so -2.5f becomes "-2.5".
		final String rmsString = Float.toString(rmsdB);
		JSONObject jsonObj = new JSONObject();// 创建JSONObject对象
		try {
			jsonObj.put("event", "rmsChanged");
			jsonObj.put("rmsdB", rmsString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		final String paramsStr = jsonObj.toString();
		final int luaCallback = this.mLuaCallback;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback,
						paramsStr);
			}
		});
	}

	@Override
	public void vCancelListening() {
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		// The cancel is posted to the UI thread, but the handle is cleared at once on the caller's
		// thread, so callbacks that arrive afterwards fail the mHasCallback check.
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSpeechRecognizer.cancel();
			}
		});
		this.clearCallback();
	}

	@Override
	public void vDestory() {
		// destroy runs directly on the calling thread, while releasing the handle is posted to the
		// GL thread.
		mSpeechRecognizer.destroy();
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				clearCallback();
			}
		});
	}

	@Override
	public void vStartListening(String amrPath, String pcmPath,
			int luaCallback) {
		// Extras read by the Baidu service: the PCM output path, a "sample" value of 8000 and a
		// "vad" value of "input".
		final Intent finalIntent = new Intent();
		finalIntent.putExtra("outfile", pcmPath);
		finalIntent.putExtra("sample", 8000);
		finalIntent.putExtra("vad", "input");
		// State is stored before startListening is posted, so the first callbacks already find the
		// paths and the handle in place.
		this.mAmrPath = amrPath;
		this.mPcmTempPath = pcmPath;
		this.mLuaCallback = luaCallback;
		this.mHasCallback = true;
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSpeechRecognizer.startListening(finalIntent);
			}
		});
	}

	@Override
	public void vStopListening() {
		Cocos2dxActivity context = (Cocos2dxActivity) Cocos2dxActivity
				.getContext();
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSpeechRecognizer.stopListening();
			}
		});
	}
}
