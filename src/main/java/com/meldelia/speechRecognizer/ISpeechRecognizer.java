/*
 * Static facade over a single recognizer instance: initialize must run first to install a
 * BaiduSpeechRecognizer, after which each static method forwards to the matching instance method;
 * calling any of them earlier dereferences a null field.
 */
package com.meldelia.speechRecognizer;

public abstract class ISpeechRecognizer {
	private static ISpeechRecognizer mSpeechRecognizerImp;

	public abstract void vStartListening(String amrPath, String pcmPath, int luaCallback);

	public abstract void vStopListening();

	public abstract void vCancelListening();

	public abstract void vDestory();

	public static void startListening(String amrPath, String pcmPath, int luaCallback) {
		mSpeechRecognizerImp.vStartListening(amrPath, pcmPath, luaCallback);
	}

	public static void stopListening() {
		mSpeechRecognizerImp.vStopListening();
	}

	public static void cancelListening() {
		mSpeechRecognizerImp.vCancelListening();
	}

	public static void destory() {
		mSpeechRecognizerImp.vDestory();
	}

	public static void initialize() {
		mSpeechRecognizerImp = new BaiduSpeechRecognizer();
	}
}
